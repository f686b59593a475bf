package de.fenmenia.nga

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.CheckoutKoinModuleContributor
import com.ralnenix.ogkit.network.NetworkKoinModuleContributor
import com.ralnenix.ogkit.onboarding.OnboardingKoinModuleContributor
import com.ralnenix.ogkit.push.PushKoinModuleContributor
import com.ralnenix.ogkit.search.ui.SearchUiKoinModuleContributor
import com.ralnenix.ogkit.web.WebKoinModuleContributor
import de.fenmenia.nga.brame.ui.BrameViewModelExternalSyntheticLambda0
import de.fenmenia.nga.consent.ConsentKoinModuleContributor
import de.fenmenia.nga.inbox.FenmeniaInboxKoinModuleContributor
import de.fenmenia.nga.push.FenmeniaPushKoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Contributes the app's own bindings (branch 3 of [BrameViewModelExternalSyntheticLambda0]) and
 * pulls the listed contributors into the graph so their modules are loaded together with this one.
 */
internal class FenmeniaKoinModuleContributor: KoinModuleContributor {
    /**
     * Each entry names another contributor whose module this one relies on; removing an entry
     * drops that contributor's bindings from whatever this contributor brings in.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        NetworkKoinModuleContributor::class.java,
        SearchUiKoinModuleContributor::class.java,
        WebKoinModuleContributor::class.java,
        CheckoutKoinModuleContributor::class.java,
        PushKoinModuleContributor::class.java,
        FenmeniaPushKoinModuleContributor::class.java,
        OnboardingKoinModuleContributor::class.java,
        BaseKoinModuleContributor::class.java,
        FenmeniaInboxKoinModuleContributor::class.java,
        ConsentKoinModuleContributor::class.java,
    )

    override fun module(): Module {
        return module {
            BrameViewModelExternalSyntheticLambda0(3).invoke(this)
        }
    }

    companion object
}
