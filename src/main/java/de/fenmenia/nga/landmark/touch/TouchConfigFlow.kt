/*
 * Wraps an upstream Flow so that each collection sends its values through a configuration-aware
 * collector chosen by classId. collect does no work of its own: it picks a collector type and an
 * integer for it, builds a new wrapper around the downstream collector with the shared
 * FeatureConfiguration, and hands that wrapper to upstream.collect. Nothing is kept between
 * collections, so every collect call builds its own wrapper.
 */
package de.fenmenia.nga.landmark.touch

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import de.fenmenia.nga.push.ConfigFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * classId is fixed at construction, so every collect on one instance uses the same wrapper; any
 * value outside 0 to 28, negatives included, falls to the else branch.
 */
class TouchConfigFlow(
    private val upstream: Flow<Any?>,
    private val configuration: FeatureConfiguration,
    private val classId: Int
) : Flow<Any?> {
  // classId selects which config collector wraps the downstream collector
  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (classId) {
      // Ids 0 through 14 use ConfigCollector, and the integer passed is not the id itself: for
      // example, id 2 passes 3 and id 4 passes 8.
      0 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 0))
      1 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 1))
      2 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 3))
      3 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 5))
      4 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 8))
      5 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 10))
      6 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 12))
      7 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 14))
      8 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 16))
      9 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 18))
      10 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 20))
      11 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 22))
      // The integers step down here: id 12 passes 25 while id 13 passes 24, so a larger id does
      // not always give a larger integer.
      12 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 25))
      13 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 24))
      14 ->
          upstream.collect(
              ConfigCollector(collector, configuration, 28))
      // Ids 15 through 28 and the else branch use ConfigFlowCollector instead, with its own
      // integers: id 15 passes 1 and id 16 passes 3.
      15 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 1))
      16 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 3))
      17 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 5))
      18 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 7))
      19 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 9))
      20 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 11))
      // Id 21 passes 0, between id 20 passing 11 and id 22 passing 14.
      21 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 0))
      22 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 14))
      23 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 16))
      24 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 18))
      25 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 20))
      26 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 22))
      27 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 24))
      // Id 28 passes 26, and any id the branches above do not match passes 28.
      28 ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 26))
      else ->
          upstream.collect(
              ConfigFlowCollector(collector, configuration, 28))
    }
  }
}
