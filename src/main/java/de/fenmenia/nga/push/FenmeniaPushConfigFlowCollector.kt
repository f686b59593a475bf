/*
 * Forwards nullable feature configurations from an upstream flow to a collector that accepts only
 * non-null ones, and sends the injected default configuration whenever null arrives. Each emit
 * call picks a configuration class from classId and passes it with the value to one of two private
 * helpers. The helper either emits the value itself or logs the class and emits the default. The
 * chosen class changes only the log text, never what is emitted, and no state is kept between
 * calls.
 */
package de.fenmenia.nga.push

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.data.PushPromotionFeatureConfiguration

import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.mybonprix.data.CallCenterFeatureConfig
import de.fenmenia.nga.productfeed.data.FeedFeatureConfig
import de.fenmenia.nga.videofeed.VideoFeedFeatureConfig
import de.fenmenia.nga.voucheroverview.VoucherFeatureConfig
import de.fenmenia.nga.wishlist.WishlistFeatureConfig

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * The three constructor values are fixed for the collector's lifetime. Downstream receives every
 * emission, defaultConfiguration replaces null, and classId only selects which class name the null
 * log message shows, so one collector type serves many configuration flows.
 */
class FenmeniaPushConfigFlowCollector(
  private val downstream: FlowCollector<FeatureConfiguration>,
  private val defaultConfiguration: FeatureConfiguration,
  private val classId: Int
) : FlowCollector<FeatureConfiguration?> {
  /**
   * Each call makes exactly one downstream.emit, and since both are suspend calls the upstream
   * waits until downstream has handled the value. Example: classId 14 with value null logs
   * PushFeatureConfiguration and emits defaultConfiguration, while classId 14 with a non-null
   * value emits that value.
   */
  override suspend fun emit(value: FeatureConfiguration?) {
    // Several ids map to the same class: 1 and 2 both give InboxFeatureConfig, and 3, 4 and 7 to
    // 10 give MyFenmeniaUrlsFeatureConfig. Any id not listed, such as 29 or -1, reaches the else
    // branch and logs WishlistFeatureConfig.
    when (classId) {
      0 -> emitNarrowFlowToWide(
        UrlMappingFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      1 -> emitNarrowFlowToWide(
        InboxFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      2 -> emitNarrowFlowToWide(
        InboxFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      3 -> emitNarrowFlowToWide(
        MyFenmeniaUrlsFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      4 -> emitNarrowFlowToWide(
        MyFenmeniaUrlsFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      5 -> emitNarrowFlowToWide(
        CallCenterFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      6 -> emitNarrowFlowToWide(
        CallCenterFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      7 -> emitNarrowFlowToWide(
        MyFenmeniaUrlsFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      8 -> emitNarrowFlowToWide(
        MyFenmeniaUrlsFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      9 -> emitNarrowFlowToWide(
        MyFenmeniaUrlsFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      10 -> emitNarrowFlowToWide(
        MyFenmeniaUrlsFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      11 -> emitNarrowFlowToWide(
        FeedFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      12 -> emitNarrowFlowToWide(
        FeedFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      13 -> emitNarrowFlowToWide(
        UrlMappingFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      14 -> emitNarrowFlowToWide(
        PushFeatureConfiguration::class,
        value,
        downstream,
        defaultConfiguration
      )
      15 -> emitNarrowFlowToWide(
        PushFeatureConfiguration::class,
        value,
        downstream,
        defaultConfiguration
      )
      16 -> emitNarrowFlowToWide(
        PushPromotionFeatureConfiguration::class,
        value,
        downstream,
        defaultConfiguration
      )
      17 -> emitNarrowFlowToWide(
        PushPromotionFeatureConfiguration::class,
        value,
        downstream,
        defaultConfiguration
      )
      18 -> emitNarrowFlowToWide(
        PushFeatureConfiguration::class,
        value,
        downstream,
        defaultConfiguration
      )
      19 -> emitNarrowFlowToWide(
        PushFeatureConfiguration::class,
        value,
        downstream,
        defaultConfiguration
      )
      20 -> emitNarrowFlowToWide(
        VideoFeedFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      21 -> emitNarrowFlowToWide(
        VideoFeedFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      22 -> emitNarrowFlowToWide(
        BaseUrlFeatureConfiguration::class,
        value,
        downstream,
        defaultConfiguration
      )
      23 -> emitNarrowFlowToWide(
        BaseUrlFeatureConfiguration::class,
        value,
        downstream,
        defaultConfiguration
      )
      24 -> emitNarrowFlowToWide(
        VoucherFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      25 -> emitNarrowFlowToWide(
        VoucherFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      26 -> emitNarrowFlowToWide(
        UrlMappingFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      27 -> emitNarrowFlowToWide(
        UrlMappingFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
      // Id 28 uses the dedicated wishlist helper, which reads downstream and defaultConfiguration
      // from the fields instead of taking them as parameters. Its output and log text match the
      // else branch.
      28 -> emitWishlistConfigStateFlow(value)
      else -> emitNarrowFlowToWide(
        WishlistFeatureConfig::class,
        value,
        downstream,
        defaultConfiguration
      )
    }
  }

  // Passes the received configuration on, falling back to the default instance when none is set
  private suspend fun emitNarrowFlowToWide(
    clazz: KClass<out FeatureConfiguration>,
    value: FeatureConfiguration?,
    downstream: FlowCollector<FeatureConfiguration>,
    defaultConfiguration: FeatureConfiguration
  ) {
    // Only null triggers the fallback. The same defaultConfiguration reference is emitted on every
    // null, so downstream may receive one object repeatedly.
    if (value == null) {
      // Logging is the only trace of a fallback, since downstream receives the default exactly as
      // it would a real value.
      Timber.i("Flow for $clazz (including alternative names) emitting default instance")
      downstream.emit(defaultConfiguration)
    } else {
      // Non-null values pass through as the same reference, with no comparison against the
      // default.
      downstream.emit(value)
    }
  }

  /**
   * Applies the same null-to-default rule as emitNarrowFlowToWide, with the class fixed to
   * WishlistFeatureConfig. It uses the constructor fields directly, so it needs no argument beyond
   * the value.
   */
  private suspend fun emitWishlistConfigStateFlow(value: FeatureConfiguration?) {
    if (value == null) {
      Timber.i("Flow for ${WishlistFeatureConfig::class} (including alternative names) emitting default instance")
      downstream.emit(defaultConfiguration)
    } else {
      downstream.emit(value)
    }
  }
}
