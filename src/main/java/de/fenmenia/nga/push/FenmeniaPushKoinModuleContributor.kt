package de.fenmenia.nga.push

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.push.PushKoinModuleContributor

import org.koin.core.module.Module

/**
 * Koin module, extending the default push koin module.
 * */
class FenmeniaPushKoinModuleContributor : KoinModuleContributor {
  /**
   * Declares the default push module as a dependency, so it is set up before this one.
   */
  override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(PushKoinModuleContributor::class.java)

  /**
   * Empty on purpose; this contributor adds no bindings of its own.
   */
  override fun module(): Module = org.koin.dsl.module {}
}
