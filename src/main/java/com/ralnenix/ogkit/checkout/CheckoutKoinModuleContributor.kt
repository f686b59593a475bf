package com.ralnenix.ogkit.checkout

import androidx.activity.ComponentActivity
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class CheckoutKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module {
        return org.koin.dsl.module {
            // Taken from the app-wide OgkitConfig on first request.
            single<OgkitConfig.Checkout> { get<OgkitConfig>().requireConfig<OgkitConfig.Checkout>() }
            single<CheckoutTracker> { CheckoutTracker(appConfig = get(), logger = get()) }
            // nullSafe lets a JSON null become a null Date instead of reaching the RFC 3339
            // adapter.
            single<Moshi> {
                Moshi.Builder()
                    .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                    .build()
            }
            singleOf(::CheckoutUrlValidator)
            singleOf(::CheckoutMapper)
            // Definitions below live as long as the CheckoutActivity scope and are created once
            // per scope, so parameters given on later lookups are ignored.
            scope(named<CheckoutActivity>()) {
                scoped { (args: CheckoutRouterArgs) -> CheckoutRouter(checkoutScope = this, checkoutArgs = args.checkoutArgs, activity = args.activity) }
                // This one takes a ComponentActivity, not CheckoutRouterArgs, so callers must pass
                // the activity as parameter.
                scoped { (activity: ComponentActivity) -> CheckoutContextResolver(activity = activity) }
                scoped { (args: CheckoutRouterArgs) -> CheckoutFinishCallback(callForwarder = args.callForwarder, logger = get()) }
                // The same args are forwarded to every dependency, since scoped definitions need
                // them on first creation.
                scoped { (args: CheckoutRouterArgs) -> CheckoutCloseHandler(checkoutScope = this, checkoutArgs = args.checkoutArgs, checkoutRouter = get{ parametersOf(args) }, checkoutFinishCallback = get{ parametersOf(args) }, activity = args.activity) }
                scoped { (args: CheckoutRouterArgs) -> CheckoutBackHandler(activity = args.activity, callForwarder = args.callForwarder) }
                scoped { (args: CheckoutRouterArgs) -> CheckoutEventHandler(closeHandler = get{ parametersOf(args) }, checkoutFinishCallback = get{ parametersOf(args) }, checkoutRouter = get{ parametersOf(args) }, backHandler = get{ parametersOf(args) }, scanQrHandler = get{ parametersOf(args) }, upselling = get{ parametersOf(args) }) }
                scoped { (args: CheckoutRouterArgs) -> CheckoutEventEntryPoint(flattenRouter = get{ parametersOf(args) }, flattenUrlHandler = get{ parametersOf(args) }, flattenEventHandler = get{ parametersOf(args) }, cameraRequestor = get{ parametersOf(args) }) }
                scoped { (args: CheckoutRouterArgs) -> CheckoutJsCallbackEntryPoint(flattenRouter = get{ parametersOf(args) }, flattenEventHandler = get{ parametersOf(args) }) }
                scoped { (arg: CheckoutRouterArgs) -> CheckoutNavigator(checkoutScope = this, checkoutDeeplinkHandler = get{ parametersOf(arg) }, fragmentManager = arg.fragmentManager) }
            }
        }
    }
}
