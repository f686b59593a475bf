package com.ralnenix.ogkit.gallery

import android.content.Context

/**
 * The gallery's media pipeline as its Koin module builds it: a repository over a composer and a data source that
 * share one instance. No screen of the app asks for the repository yet, so these classes hold only what the module
 * hands them.
 */
interface GalleryRepository

class GalleryRepositoryImpl(
    private val mediaComposer: MediaComposerImpl,
    private val mediaDataSource: MediaDataSourceImpl,
) : GalleryRepository

/**
 * The module builds one instance and gives it to both the repository and the composer.
 */
class MediaDataSourceImpl(
    private val context: Context,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
)

/**
 * Takes the Encoder interface, so the module picks its implementation by Android version.
 */
class MediaComposerImpl(
    private val appSettingsDataSource: AppSettingsDataSource,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val encoder: Encoder,
    private val mediaDataSource: MediaDataSourceImpl,
)

/** The app settings the media composer reads. */
interface AppSettingsDataSource

/** The dispatchers the media pipeline runs on. */
interface CoroutineDispatcherProvider

/** Builds the image loader of the gallery's media. */
interface ImageLoaderFactory

/**
 * Declares nothing, as its interface declares nothing.
 */
class ImageLoaderFactoryImpl : ImageLoaderFactory
