package de.fenmenia.nga.push.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaScreenEventSink
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaViewModel
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInAnimatedContent
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.CommunicationOptInState
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInViewModel
import de.fenmenia.nga.mybonprix.ui.components.FenmeniaSection
import de.fenmenia.nga.mybonprix.ui.components.Greeting
import de.fenmenia.nga.mybonprix.ui.components.LegalInfoFooter
import de.fenmenia.nga.mybonprix.ui.components.LegalNotesSection
import de.fenmenia.nga.mybonprix.ui.components.MyAccountSection
import de.fenmenia.nga.mybonprix.ui.components.legalNotesEvent
import org.koin.compose.viewmodel.koinViewModel

/**
 * The account screen's content below its top bar (classId 1): greeting or login benefits, the push or newsletter
 * teaser, the account and Fenmenia entries the state enables, the legal entries and the footer. Every click is
 * sent to [model] as its [MyFenmeniaContract.Event].
 */
internal class FenmeniaPushDialogContent(
    private val paddingValues: PaddingValues,
    private val model: MyFenmeniaViewModel,
    private val state: State<MyFenmeniaContract.State>,
    @Suppress("unused") private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        val current = state.value
        val onEvent = remember(model) { MyFenmeniaScreenEventSink(model, 0) }
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
        ) {
            Greeting(current.loginState, current.loginData, current.showLoginBenefits, onEvent, current.specialGreeting)
            CommunicationOptInPromotions()
            MyAccountSection(current.loginState, current.myAccountSectionState, onEvent)
            FenmeniaSection(onEvent)
            LegalNotesSection(current.showImprint, current.showWithdrawal, current.showPrivacyCenter) { screenId ->
                legalNotesEvent(screenId)?.let(onEvent)
            }
            LegalInfoFooter(current.loginState, onEvent)
        }
    }

    /** The push or the newsletter teaser, whichever the opt-in view model asks for. */
    @Composable
    private fun ColumnScope.CommunicationOptInPromotions() {
        val optInModel = koinViewModel<CommunicationOptInViewModel>()
        val optInState = optInModel.state.collectAsState()
        val ask = optInState.value.communicationOptInState.takeIf { optInState.value.enabled }
        AnimatedVisibility(ask is CommunicationOptInState.AskForPushOptIn) {
            CommunicationOptInAnimatedContent(optInModel, optInState, 0)(this)
        }
        AnimatedVisibility(ask is CommunicationOptInState.AskForNewsletterOptIn) {
            CommunicationOptInAnimatedContent(optInModel, optInState, 1)(this)
        }
    }
}
