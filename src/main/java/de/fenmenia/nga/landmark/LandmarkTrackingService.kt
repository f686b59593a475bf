/*
 * Turns tracking events from the ogkit tracking API into Landmark records, then hands each record
 * to the repository and to Firebase analytics. The mapping branches on the event's kind: a
 * ClickEvent is keyed on its target, a ViewEvent on its view, and any other event on its name.
 * Each branch yields a list of Landmark.Page or Landmark.Action values, which may be empty, and
 * events that match no case yield an empty list so nothing is recorded. Repository writes are
 * launched as coroutines on the repository's job and dispatcher, while the Firebase call is made
 * directly in the same loop.
 */
package de.fenmenia.nga.landmark

import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.tracking.firebase.FirebaseAnalyticsTrackingService
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The dealer is passed straight to the TrackingService superclass. The repository supplies the
 * job, the dispatcher and writeLandmarkSync used for every write. Firebase receives each landmark
 * as a GenericTrackingEvent named "landmark".
 */
class LandmarkTrackingService(
    val trackingEventMapper: LandmarkTrackingEventMapper,
    dealer: TrackingDealer,
    val repository: LandmarkRepository,
    val firebase: FirebaseAnalyticsTrackingService
) : TrackingService(dealer = dealer) {

    /**
     * The whole landmark list is built before anything is dispatched. If a mapping throws, nothing
     * is written or sent for that event. Mappings can throw through a `!!` on an absent key
     * (NullPointerException), getValue on an absent key (NoSuchElementException), or an `as
     * String` cast on a non-String value (ClassCastException).
     */
    override fun performTrackEvent(trackingEvent: TrackingEvent) {
        // The backslashes in names are escaped Kotlin literals, so "app_navi\\cart" yields the
        // name app_navi\cart. Interpolated templates print an absent parameter as the text null:
        // assortment_entry with id "123" gives app_assortment\123, and with no id it gives
        // app_assortment\null.
        val landmarks: List<Landmark> =
            when (trackingEvent) {
                is ClickEvent -> {
                    // No parameters are removed here; cleanedParams is the event's own map under
                    // another name. Branches that need only some keys pick them with filter or
                    // filterKeys. For example, checkout_buttonExit keeps only "confirmation", and
                    // inAppMessage_close keeps only "id" and "reason".
                    val cleanedParams = trackingEvent.params

                    // Every branch yields either one Landmark.Page or null, and the trailing let
                    // wraps that in a list with nulls dropped, so a click produces zero or one
                    // landmark. A null comes from the else branch, or from
                    // videoFeed_videoDetails_product when productID is absent. The grouped
                    // lastViewedProducts and inbox targets repeat the same target in an inner
                    // when, so the inner else cannot be reached. In the inbox group, filter keeps
                    // at most one entry and mapKeys renames it, so {message_id: "42", foo: "x"}
                    // becomes {id: "42"}. pdp_banderole requires "click" to be a non-null String,
                    // while banderole falls back to an empty name when landmark_value is missing.
                    when (trackingEvent.target) {

                        "mybonprix_buttonLogin" -> Landmark.Page(name = "app_myaccount_login")
                        "mybonprix_buttonLogout" -> Landmark.Page(name = "app_logout")

                        "mybonprix_itemOrderHistory" -> Landmark.Page(name = "app_myaccount_order")
                        "mybonprix_itemMyAccount" -> Landmark.Page(name = "app_myaccount_account")
                        "mybonprix_itemCompany" -> Landmark.Page(name = "app_myaccount_company")
                        "mybonprix_itemPhone" -> Landmark.Page(name = "app_myaccount_phone")
                        "mybonprix_itemContact" -> Landmark.Page(name = "app_myaccount_contact")
                        "mybonprix_itemMyData" -> Landmark.Page(name = "app_myaccount_mydata")
                        "mybonprix_itemDataPrivacy" -> Landmark.Page(name = "app_myaccount_dataProtection")
                        "mybonprix_itemInvoices" -> Landmark.Page(name = "app_myaccount_invoice")
                        "mybonprix_itemGTC" -> Landmark.Page(name = "app_myaccount_GTC")
                        "mybonprix_itemImprint" -> Landmark.Page(name = "app_myaccount_imprint")
                        "mybonprix_itemSocialMedia" -> Landmark.Page(name = "app_myaccount_socialmedia")
                        "mybonprix_itemLegal" -> Landmark.Page(name = "app_myaccount_privacycenter")

                        "mybonprix_itemOverview" -> Landmark.Page(name = "app_myaccount_overview")
                        "mybonprix_settings" -> Landmark.Page(name = "app_myaccount_settings")
                        "mybonprix_help_contactForm" -> Landmark.Page(name = "app_myaccount_contactForm")
                        "mybonprix_help_itemAppFeedback" -> Landmark.Page(name = "app_myaccount_appFeedback")

                        "mybonprix_settings_itemPushSettings" -> Landmark.Page(name = "app_notificationSettings")
                        "mybonprix_settings_itemAccountDeletion" -> Landmark.Page(name = "app_myaccount_accountDeletion")

                        "mybonprix_inbox" -> Landmark.Page(name = "app_inbox")

                        "ftue_firstScreen_buttonToShop" -> Landmark.Page(name = "onboarding\\skip_login")
                        "ftue_firstScreen_buttonLogin" -> Landmark.Page(name = "onboarding\\login_myaccount")
                        "ftue_firstScreen_buttonRegister" -> Landmark.Page(name = "onboarding\\login_newaccount")

                        "countrychange_dialog_positive" -> Landmark.Page(name = "app_urlDifferentTenant_changeTo\\${cleanedParams["locale"]}")
                        "countrychange_dialog_neutral" -> Landmark.Page(name = "app_urlDifferentTenant_goToBrowser")
                        "countrychange_dialog_negative" -> Landmark.Page(name = "app_urlDifferentTenant_cancel")

                        "pushNotifications_prePush_yes" -> Landmark.Page(name = "app_pushPreConsent\\yes")
                        "pushNotifications_prePush_no" -> Landmark.Page(name = "app_pushPreConsent\\cancel")
                        "pushOptIn_legalLink" -> Landmark.Page(name = "app_pushPreConsent_privacy")

                        "assortment_entry" -> Landmark.Page(name = "app_assortment\\${cleanedParams["id"]}")
                        "countrySelection" -> Landmark.Page(name = "app_changeCountryTo\\${cleanedParams["locale"]}")

                        "productfeed_share" -> Landmark.Page(name = "app_productfeed_share", params = mapOf("articleId" to cleanedParams["articleId"]!!, "index" to cleanedParams["index"]!!))
                        "productfeed_article" -> Landmark.Page(name = "app_productfeed_article\\${cleanedParams["articleId"]}")
                        "productfeed_wishlist" -> Landmark.Page(name = "app_productfeed_addToWishlist", params = mapOf("articleId" to cleanedParams["articleId"]!!, "index" to cleanedParams["index"]!!))

                        "navigation_shop" -> Landmark.Page(name = "app_navi\\home")
                        "navigation_assortment" -> Landmark.Page(name = "app_navi\\assortment")
                        "navigation_wishlist" -> Landmark.Page(name = "app_navi\\wishlist")
                        "navigation_cart" -> Landmark.Page(name = "app_navi\\cart")
                        "navigation_profile" -> Landmark.Page(name = "app_navi\\mybonprix")

                        "checkout_buttonExit" ->
                            Landmark.Page(
                                name = "app_checkoutModal_buttonExit",
                                params = cleanedParams.filterKeys { it == "confirmation" }
                            )

                        "checkout_confirmExit" -> Landmark.Page(name = "app_checkoutModal_confirmExit")
                        "checkout_cancelExit" -> Landmark.Page(name = "app_checkoutModal_cancelExit")

                        "pushNotifications_settings_checkbox_yes" -> Landmark.Page(name = "app_pushsettings_toggle\\yes")
                        "pushNotifications_settings_checkbox_no" -> Landmark.Page(name = "app_pushsettings_toggle\\no")
                        "pushNotifications_settings_moreInformation" -> Landmark.Page(name = "app_pushsettings_legalnote")
                        "pushNotifications_settings_moreInformation_openedText_legalLink" -> Landmark.Page(name = "app_pushsettings_privacy")

                        "appbar_videoFeed" -> Landmark.Page(name = "app_videoFeed", params = mapOf("name" to "native_videoFeed", "entry" to "app_appbarLink"))
                        "banderole" -> Landmark.Page(name = cleanedParams["landmark_value"] as String? ?: "", params = mapOf("origin" to "app"))
                        "videoFeed" -> Landmark.Page(name = "app_videoFeed", params = mapOf("interactionType" to cleanedParams["interactionType"]).filterNotNullValues())

                        "videoFeed_videoDetails_product" -> (cleanedParams["productID"] as String?)?.let { Landmark.Page(name = "app_videofeed_article\\$it") }
                        "videoFeed_videoDetails_changeView" -> Landmark.Page(name = "app_aop_changeView", params = mapOf("state" to cleanedParams["state"]).filterNotNullValues())

                        "pdp_banderole" -> Landmark.Page(name = cleanedParams["click"]!! as String, params = mapOf("origin" to "app", "linkUrl" to cleanedParams["linkUrl"]).filterNotNullValues())
                        "inAppMessage_close" ->
                            Landmark.Page(
                                name = "app_inAppMessage_close",
                                params = cleanedParams.filter { it.key == "id" || it.key == "reason" }
                            )

                        "lastViewedProducts_clickItem" -> Landmark.Page(name = "rvi_ada")

                        "lastViewedProducts_delete", "lastViewedProducts_addToWishlist", "lastViewedProducts_removeFromWishlist" ->
                            Landmark.Page(
                                name = when (trackingEvent.target) {
                                    "lastViewedProducts_delete" -> "rvi_delete"
                                    "lastViewedProducts_addToWishlist" -> "rvi_addtowishlist"
                                    "lastViewedProducts_removeFromWishlist" -> "rvi_wishlist_remove"
                                    else -> throw IllegalStateException("This shouldn't be possible")
                                },
                                params = cleanedParams.filter { it.key == "origin" }
                            )

                        "inbox_overview_openMessage", "inbox_message_click", "inbox_message_delete" ->
                            Landmark.Page(
                                name = when (trackingEvent.target) {
                                    "inbox_overview_openMessage" -> "app_inboxMessage"
                                    "inbox_message_click" -> "app_inboxMessage_finish"
                                    "inbox_message_delete" -> "app_inboxMessage_delete"
                                    else -> throw IllegalStateException("This shouldn't be possible")
                                },
                                // message_id is reported under the key "id"
                                params = cleanedParams.filter { it.key == "message_id" }.mapKeys { "id" }
                            )

                        else -> null
                    }.let { listOf(it).filterNotNull() }
                }
                is ViewEvent -> {
                    // The suppression only silences an IDE inspection and has no effect at
                    // runtime. Every branch returns its list directly, and "ftue" is the only one
                    // that yields two landmarks, a View action followed by a Page, which are
                    // dispatched in that order. The inbox, wishlist, cart and lastViewedProducts
                    // maps pass possibly-null values through without filterNotNullValues.
                    // inbox_message and assortment_root_entry use getValue, so a missing "unread",
                    // "date" or "id" throws. For countrychange_dialog, appLinkUrl is form-encoded
                    // with URLEncoder as UTF-8, so "a b/c" becomes "a+b%2Fc". countrySelection and
                    // pushNotifications_prePush translate only the listed origin values, and any
                    // other origin maps to null. For inAppMessage, the fixed layer_view entry is
                    // joined with just the id and presentationStyle keys, so the two maps never
                    // share a key.
                    @Suppress("LiftReturnOrAssignment")
                    when (trackingEvent.view) {

                        "mybonprix" -> listOf(Landmark.Page(name = "app_mybonprix", category = "myaccount"))
                        "mybonprixHelp" -> listOf(Landmark.Page(name = "app_ssservices", category = "myaccount"))
                        "mybonprix_social" -> listOf(Landmark.Page(name = "app_myaccount_socialmedia", category = "myaccount"))
                        "mybonprix_settings" -> listOf(Landmark.Page(name = "app_myaccount_settings", category = "myaccount"))

                        "banderole" -> listOf(Landmark.Action.View(value = trackingEvent.params["view"]!! as String, params = mapOf("origin" to "app")))

                        "inbox" -> listOf(Landmark.Page(name = "app_inboxOverview", category = "myaccount", params = mapOf("type" to trackingEvent.params["type"], "deeplinkUrl" to trackingEvent.params["deeplinkUrl"])))
                        "inbox_message" -> listOf(
                            Landmark.Page(
                                name = "app_inboxMessageDetail",
                                category = "myaccount",
                                params = mapOf("new" to trackingEvent.params.getValue("unread"), "date" to trackingEvent.params.getValue("date"), "deeplinkUrl" to trackingEvent.params["deeplinkUrl"], "tracking_id" to trackingEvent.params["tracking_id"])
                            )
                        )

                        "ftue" ->
                            listOf(
                                Landmark.Action.View(
                                    value = "onboarding\\firstScreen",
                                    params = emptyMap()
                                ),
                                Landmark.Page(name = "app_onboarding", category = null)
                            )

                        "wishlist" ->
                            listOf(
                                Landmark.Page(
                                    name = "wishlist",
                                    params = mapOf("type" to trackingEvent.params["type"], "deeplinkUrl" to trackingEvent.params["deeplinkUrl"])
                                )
                            )

                        "cart" ->
                            listOf(
                                Landmark.Page(
                                    name = "order",
                                    params = mapOf("type" to trackingEvent.params["type"], "deeplinkUrl" to trackingEvent.params["deeplinkUrl"])
                                )
                            )

                        "checkout" -> listOf(Landmark.Action.View("app_checkoutModal", params = emptyMap()))
                        "checkout_exit" -> listOf(Landmark.Action.View("app_checkoutModal_exit", params = trackingEvent.params.filter { it.key == "reason" }))

                        "pushNotifications_settings" -> listOf(Landmark.Page(name = "app_pushsettings", category = "myaccount", params = trackingEvent.params.filter { it.key == "deeplinkUrl" }))

                        "countrychange_dialog" ->
                            listOf(
                                Landmark.Action.View(
                                    value = "app_urlDifferentTenant",
                                    params = mapOf("url" to (trackingEvent.params["appLinkUrl"] as String?)?.let { URLEncoder.encode(it, "utf-8") }).filterNotNullValues()
                                )
                            )
                        "countrySelection" -> listOf(
                            Landmark.Action.View(
                                value = "app_changeCountry",
                                params = mapOf("origin" to when (trackingEvent.params["origin"] as String?) {
                                    "ftue" -> "onboarding"
                                    "ftue_fallback" -> "onboarding_fallback"
                                    "mybonprix" -> "mybonprix"
                                    else -> null
                                }).filterNotNullValues()
                            )
                        )

                        "videoFeed" -> listOf(Landmark.Page(name = "app_videoFeed", category = "app_beta"))
                        "videoFeed_videoDetails" -> listOf(Landmark.Page(name = "app_videoFeed", category = "article_overview"))

                        "productfeed" -> listOf(
                            Landmark.Page(
                                params = mapOf(
                                    "device" to "app",
                                    "articleId" to trackingEvent.params["articleId"],
                                    "index" to trackingEvent.params["index"]
                                ).filterNotNullValues(),
                                name = "app_productFeed",
                                category = "app_beta"
                            )
                        )

                        "lastViewedProducts" -> listOf(Landmark.Page(name = "recently_viewed_items", category = "personalization", params = mapOf("type" to trackingEvent.params["type"], "deeplinkUrl" to trackingEvent.params["deeplinkUrl"])))
                        "assortment_root_entry" -> listOf(Landmark.Page(name = "app_assortmentChannel", params = mapOf("categoryId" to trackingEvent.params.getValue("id"))))

                        "pushNotifications_prePush" -> listOf(
                            Landmark.Action.View(
                                value = "app_pushPreConsent",
                                params = mapOf(
                                    "origin" to when (trackingEvent.params["origin"] as String?) {
                                        "appStart" -> "appStart"
                                        "reavailability" -> "reavailability"
                                        "orderConfirmation" -> "orderConfirmation"
                                        else -> null // no other parameter values are taken into account
                                    }
                                ).filterNotNullValues()
                            )
                        )

                        "inAppMessage" ->
                            listOf(
                                Landmark.Action.View(params = mapOf("layer_view" to "app_inAppMessage") + trackingEvent.params.filter { it.key == "id" || it.key == "presentationStyle" })
                            )

                        else -> listOf()
                    }
                }
                else ->
                    when (trackingEvent.name) {
                        "app_start", "environmentChange" ->
                            when {
                                // A subject-less when takes its first true condition. This branch
                                // therefore applies only when both storeFlavor and
                                // playServicesAvailable are present. The later casts and `!!` run
                                // only after both values have been checked as non-null. A present
                                // value that is not a String fails the `as String?` check itself
                                // with a ClassCastException.
                                trackingEvent.params["storeFlavor"] as String? != null &&
                                    trackingEvent.params["playServicesAvailable"] as String? != null ->
                                    listOf(
                                        Landmark.Action.View(
                                            value = "Action",
                                            params = mapOf(
                                                "appStoreFlavor" to trackingEvent.params["storeFlavor"] as String,
                                                "appPlayServicesAvailable" to trackingEvent.params["playServicesAvailable"]!!
                                            ).filterNotNullValues()
                                        )
                                    )

                                // This branch is reached only when the storeFlavor and
                                // playServicesAvailable pair is incomplete. For example,
                                // storeFlavor "x" with deviceLocale "de_DE" and no
                                // playServicesAvailable gives one View whose params hold
                                // devicelocale "de_DE". The key is reported in lowercase, unlike
                                // the incoming deviceLocale.
                                trackingEvent.params["deviceLocale"] as String? != null ->
                                    listOf(
                                        Landmark.Action.View(
                                            params = mapOf("devicelocale" to trackingEvent.params["deviceLocale"]).filterNotNullValues()
                                        )
                                    )

                                else -> listOf<Landmark>()
                            }

                        "sharing" ->
                            (trackingEvent.params["packageName"] as String?)?.let {
                                // The package name is appended after a backslash, so "pkg.name"
                                // gives the page app_shareproduct\pkg.name. When packageName is
                                // absent, the elvis operator returns an empty list.
                                listOf(Landmark.Page(name = "app_shareproduct\\$it"))
                            } ?: listOf()

                        "videoFeed_videoViewed" ->
                            if (trackingEvent.params["index"] as String? == null || trackingEvent.params["videoID"] as String? == null) {
                                // A video view is recorded only when both index and videoID are
                                // present. If either one is missing, the event is dropped without
                                // a landmark.
                                listOf<Landmark>()
                            } else {
                                // Both values are known to be non-null here, so the `as String`
                                // casts can only fail on a value of another type. No value
                                // argument is passed, so Landmark.Action.View uses whatever
                                // default it declares.
                                listOf(Landmark.Action.View(params = mapOf("videoID" to trackingEvent.params["videoID"] as String, "index" to trackingEvent.params["index"] as String)))
                            }

                        "adjustInitialization" -> listOf(Landmark.Page(params = trackingEvent.params))

                        "touch" -> listOf(Landmark.Action.Touch)
                        else -> listOf()
                    }
            }

        // A new CoroutineScope is built for each landmark from the repository's job plus its
        // dispatcher, so every launched write is a child of repository.job. Cancelling that job
        // cancels writes that have not finished yet. launch returns immediately, so writes can
        // finish in any order and after this method has returned.
        landmarks.forEach { landmark ->
            CoroutineScope(repository.job + repository.dispatcher).launch {
                // The write runs on repository.dispatcher inside the launched coroutine rather
                // than on the thread that called performTrackEvent.
                repository.writeLandmarkSync(landmark)
            }
            // The Firebase event is sent right after the write is launched, so Firebase may
            // receive a landmark before the repository has stored it. Adding the "type" pair to
            // attributes replaces any existing "type" key with landmark.name. Because this runs
            // once per landmark, a "ftue" view sends two Firebase events.
            firebase.trackEvent(GenericTrackingEvent("landmark", (landmark.attributes + ("type" to landmark.name)).filterNotNullValues()))
        }
    }
}
