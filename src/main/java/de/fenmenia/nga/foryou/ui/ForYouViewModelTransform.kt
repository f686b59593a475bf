/*
 * Turns each array of latest values from a combined flow into a result chosen by an integer kind.
 * Each branch reads fixed positions and casts them to the types it expects, so callers must pass
 * values in that order and number. A position holding another type throws ClassCastException, and
 * a short array throws an index error. Kinds 0 to 4 have their own branches, and any other kind
 * falls to the opt-in branch.
 */
package de.fenmenia.nga.foryou.ui

import androidx.work.impl.constraints.ConstraintsState
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.customer.LoginState
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.data.PushOptInState
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.customer.CustomerLoginResource
import de.fenmenia.nga.engagementUI.EngagementFeatureConfig
import de.fenmenia.nga.foryou.data.ForYouFeatureConfig
import de.fenmenia.nga.mybonprix.data.MyFenmeniaFeatureConfig
import de.fenmenia.nga.mybonprix.data.MyFenmeniaOptInsFeatureConfig
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract
import de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaData

@Suppress("UNCHECKED_CAST")
object ForYouViewModelTransform {
    /**
     * A kind outside 0 to 4, including a negative one, takes the else branch, so the value layout
     * must match that branch.
     */
    fun transform(kind: Int, values: Array<Any?>): Any = when (kind) {
        0 -> { // applies the login state to the value of the loading state
            val os = values
            // Position 0 holds the loading state and position 1 the login state. One mapper is
            // built per emission and applied to whatever value the state carries. Loading carries
            // no value and passes through unchanged.
            val wrap = ForYouViewModelLoginMapper(os[1] as LoginState)
            when (val loadingState = (os[0] as LoadingState)) {
                LoadingState.Loading -> LoadingState.Loading
                is LoadingState.Loaded -> LoadingState.Loaded(wrap(loadingState.value))
                is LoadingState.Refreshing -> LoadingState.Refreshing(wrap(loadingState.value))
                is LoadingState.Partial -> LoadingState.Partial(wrap(loadingState.value))
            }
        }
        1 -> { // first constraint state that is not met, otherwise met
            // Once the accumulator is not met it is kept, so the first unmet state wins and later
            // values are not cast. For example, [met, unmet A, unmet B] gives unmet A. An empty
            // array gives met.
            values.fold<Any?, ConstraintsState>(ConstraintsState.ConstraintsMet) { acc, state ->
                if (acc != ConstraintsState.ConstraintsMet) acc else state as ConstraintsState
            }
        }
        2 -> { // flattens all combined lists into one
            // Every element must be a list, and order is kept: [[a, b], [c]] gives [a, b, c].
            values.flatMap { it as List<*> }
        }
        // Index layout: 0 login, 1 MyFenmenia config, 2 customer result, 3 URLs, 4 bonus points, 5
        // data, 6 inbox, 7 For You, 8 engagement. An empty URL turns its entry off.
        3 -> { // builds the MyFenmenia screen state
            val os = values
            // A failed customer result gives a null name through getOrNull. Bonus points are
            // truncated by toInt, so 12.7 becomes 12. For You needs both its own flag and
            // showForYou.
            MyFenmeniaContract.State(
                loginState = os[0] as LoginState,
                customerName = (os[2] as Either<*>).getOrNull() as CustomerLoginResource?,
                loginBenefits = (os[1] as MyFenmeniaFeatureConfig).logInBenefits,
                inboxEnabled = (os[6] as InboxFeatureConfig).isEnabled,
                privacyCenterEnabled = (os[3] as MyFenmeniaUrlsFeatureConfig).privacyCenter.isNotEmpty(),
                imprintEnabled = (os[3] as MyFenmeniaUrlsFeatureConfig).imprint.isNotEmpty(),
                revocationEnabled = (os[3] as MyFenmeniaUrlsFeatureConfig).withdrawal.isNotEmpty(),
                myAccountSectionState = MyFenmeniaContract.MyAccountSectionState(
                    engagementEnabled = (os[8] as EngagementFeatureConfig).isEnabled,
                    loginEnabled = (os[3] as MyFenmeniaUrlsFeatureConfig).myAccount.isNotEmpty(),
                    createdAccountEnabled = (os[3] as MyFenmeniaUrlsFeatureConfig).myAccountData.isNotEmpty(),
                    invoicesEnabled = (os[3] as MyFenmeniaUrlsFeatureConfig).invoices.isNotEmpty(),
                    orderHistoryEnabled = (os[3] as MyFenmeniaUrlsFeatureConfig).orderHistory.isNotEmpty(),
                    forYouEnabled = (os[7] as ForYouFeatureConfig).isEnabled && (os[1] as MyFenmeniaFeatureConfig).showForYou,
                ),
                bonusPoints = (os[4] as Number).toInt(),
                specialGreetingEnabled = (os[5] as MyFenmeniaData).useSpecialGreeting,
            )
        }
        4 -> { // tenant, URL config and login state as one triple
            val os = values
            // Only positions 0 to 2 are read, and any further values are ignored.
            Triple(os[0] as Tenant, os[1] as MyFenmeniaUrlsFeatureConfig, os[2] as LoginState)
        }
        else -> { // communication opt-in state paired with the MyFenmenia data
            val os = values
            // Layout: 0 MyFenmenia data, 1 push opt-in state, 2 login, 4 opt-ins config, 5 push
            // config; position 3 is never read. The push prompt appears only when the combined
            // opt-in is false and push is enabled. The result is a pair.
            CommunicationOptInContract.State(
                enabled = (os[4] as MyFenmeniaOptInsFeatureConfig).isEnabled,
                pushOptInEnabled = (os[4] as MyFenmeniaOptInsFeatureConfig).enablePush,
                newsletterOptInEnabled = (os[4] as MyFenmeniaOptInsFeatureConfig).enableNewsletter,
                loginState = os[2] as LoginState,
                communicationState = if (!(os[1] as PushOptInState).combinedOptInState &&
                    (os[4] as MyFenmeniaOptInsFeatureConfig).enablePush
                ) CommunicationOptInContract.CommunicationOptInState.AskForPushOptIn else null,
                deliveryStatusItemEnabled = (os[5] as PushFeatureConfiguration).deliveryStatusItemEnabled,
            ) to (os[0] as MyFenmeniaData)
        }
    }
}
