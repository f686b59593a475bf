/*
 * Registers the app's push screens, dialogs, view models, navigator and checkout-completed handler
 * in a Koin module that names the base push contributor as its dependency. Singles give one shared
 * instance per container, and factories build a new one per lookup. bind makes the app classes
 * resolvable under the framework interfaces.
 */
package de.fenmenia.nga.push

import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.push.PushKoinModuleContributor
import com.ralnenix.ogkit.push.ui.LinkToSystemSettingsDialog
import de.fenmenia.nga.push.ui.FenmeniaAskForPushSystemPermissionDialogViewModel
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialog
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialogViewModel
import de.fenmenia.nga.push.ui.FenmeniaPushNavGraphContributor
import de.fenmenia.nga.push.ui.FenmeniaPushViewModel

import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Koin module, extending the default push koin module.
 * */
class FenmeniaPushKoinModuleContributor : KoinModuleContributor {
  /**
   * The base push contributor is the only declared dependency. Every get() below must be satisfied
   * by it or another loaded module, or Koin fails when resolving.
   */
  override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(PushKoinModuleContributor::class.java)

  /**
   * The app's push screens, dialogs, view models, navigator and checkout-completed handler (branch 17 of
   * UiKoinModuleContributorLambda0 written out).
   */
  override fun module(): Module = org.koin.dsl.module {
    // One shared nav graph contributor, also resolvable as NavGraphContributor.
    single { FenmeniaPushNavGraphContributor() } bind NavGraphContributor::class
    // Created once on first lookup. Two constructor arguments come from the container and the
    // scope comes from getCoroutineScope(), so the navigator lives as long as the container.
    single { FenmeniaPushNavigator(get(), getCoroutineScope(), get()) }
    // The dialog type comes as the view model's parameter.
    factory { params ->
      FenmeniaPushViewModel(get(), get(), get(), get(), get(), params.get(), getConfigFlow(), getConfigFlow(), getConfigFlow())
    }
    // Bound to LinkToSystemSettingsDialog, so code asking for the framework dialog type gets this
    // app instance.
    single { FenmeniaLinkToSystemSettingsDialog() } bind LinkToSystemSettingsDialog::class
    // Each lookup builds a new view model, so no dialog state is shared between uses.
    factory { FenmeniaLinkToSystemSettingsDialogViewModel(get()) }
    factory { FenmeniaAskForPushSystemPermissionDialogViewModel(get()) }
    // Builds a fresh handler per lookup, reachable as CheckoutCompletedHandler, and gives it a
    // config flow and a coroutine scope.
    factory { PushCheckoutCompletedHandler(get(), getConfigFlow(), get(), getCoroutineScope()) } bind
      CheckoutCompletedHandler::class
  }
}
