package de.fenmenia.nga.base

import de.fenmenia.nga.brame.ui.BrameViewModelExternalSyntheticLambda0

import io.ktor.client.HttpClientExternalSyntheticLambda1

import com.ralnenix.ogkit.base.koin.KoinModuleContributor

import org.koin.core.module.Module

class BaseKoinModuleContributor : KoinModuleContributor {
    companion object {
    }

    /**
     * Each Module starts empty and is filled by its lambda before being added, so the list holds
     * four populated modules in this order.
     */
    override fun modules() = buildList {
        add(Module().also { BrameViewModelExternalSyntheticLambda0(12).invoke(it) })
        add(Module().also { HttpClientExternalSyntheticLambda1(8).invoke(it) })
        add(Module().also { HttpClientExternalSyntheticLambda1(16).invoke(it) })
        add(Module().also { HttpClientExternalSyntheticLambda1(19).invoke(it) })
    }
}
