package de.fenmenia.nga.push

import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.push.PushKoinModuleContributor

import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Koin module, extending the default push koin module.
 * */
class FenmeniaPushKoinModuleContributor : KoinModuleContributor {
  /**
   * Declares the default push module as a dependency, so it is set up before this one.
   */
  override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(PushKoinModuleContributor::class.java)

  /**
   * The app's push navigator and checkout-completed handler (branch 17 of UiKoinModuleContributorLambda0 written
   * out; its screens, dialogs and view models come in with their classes).
   */
  override fun module(): Module = org.koin.dsl.module {
    single { FenmeniaPushNavigator(get(), getCoroutineScope(), get()) }
    factory { PushCheckoutCompletedHandler(get(), getConfigFlow(), get(), getCoroutineScope()) } bind
      CheckoutCompletedHandler::class
  }
}
