/*
 * Downloads a URL into a "downloads" folder under the app cache and returns the result as an
 * Either instead of throwing. URLs starting with the app marker are not fetched: their content is
 * taken from the in-memory downloadData map and written with the configured file prefix. Other
 * URLs are fetched with the session's OkHttp client. The constructor deletes the folder, so files
 * from earlier repository instances do not survive. downloadData must hold an entry before
 * downloadFile is called with that marker URL.
 */
package com.ralnenix.ogkit.download.data

import android.content.Context
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.download.DownloadFeatureConfig
import com.ralnenix.ogkit.network.SessionRepository
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.buffer
import okio.sink

class DownloadRepository(
    val sessionRepository: SessionRepository,
    val context: Context,
    val featureConfig: Flow<DownloadFeatureConfig>,
) {

    private suspend fun writePdfUrlContentsToFile(url: String): File {
        // Each entry is removed when it is used, so it can be written only once. A second call for
        // the same URL throws, and downloadFile turns that into an Error.
        val pdfContents = downloadData.remove(url)
            ?: throw IllegalStateException("No URL found for $url")
        // The folder is recreated here because init deletes it. The mkdir result is ignored, so an
        // existing folder is fine.
        val downloadFolder = File(context.cacheDir, "downloads").apply { mkdir() }
        val filePrefix = featureConfig.first().filePrefix
        return withContext(ioDispatcher) {
            pdfContents.writePdfFile(
                filePrefix,
                downloadFolder
            )
        }
    }

    suspend fun downloadFile(url: String, requestedFileType: String?): Either<File> {
        return try {
            val result = withContext(ioDispatcher) {
                if (url.startsWith(CHAT_DOWNLOADS_CUSTOM_PATH_MARKER)) {
                    return@withContext writePdfUrlContentsToFile(url)
                }

                val client = sessionRepository.getOkHttpClient()
                val request = Request.Builder().get().url(url).build()
                val response = client.newCall(request).await()

                return@withContext response.use {
                    check(it.isSuccessful) { "Download failed with HTTP status ${it.code}" }
                    // Because .* is greedy, this captures everything up to the last quote in the
                    // header. For example, attachment; filename="report.v2.pdf" yields
                    // report.v2.pdf, and a missing header or no match gives "file".
                    val pattern = Regex("(filename=\")(.*)(\")")
                    val contentDisposition = it.headers["Content-Disposition"]
                    val filenameWithExtension = contentDisposition
                        ?.let(pattern::find)
                        ?.groupValues
                        ?.getOrNull(2)
                        ?: "file"

                    val downloadFolder = File(context.cacheDir, "downloads").apply { mkdir() }

                    val extension: String?
                    val filename = when {
                        filenameWithExtension.contains(".") -> {
                            // The split happens at the first dot, so "report.v2.pdf" becomes the
                            // name "report" and the extension ".v2.pdf".
                            val split = filenameWithExtension.split(".", limit = 2)
                            extension = ".${split[1]}"
                            split[0]
                        }

                        // The header must be exactly "application/pdf". A value with extra
                        // parameters, such as a charset, falls through to the requested type.
                        it.headers["Content-Type"] == "application/pdf" ||
                                requestedFileType == "application/pdf" -> {
                            extension = ".pdf"
                            filenameWithExtension
                        }

                        else -> {
                            extension = null
                            filenameWithExtension
                        }
                    }

                    withContext(ioDispatcher) {
                        // The resolved file's canonical path must lie under the download folder,
                        // so a header name containing "../" that escapes the folder fails here.
                        resolveDownloadFile(filename, extension, downloadFolder)
                            .also { file -> requireInsideFolder(file, downloadFolder) }
                    }.also { file ->
                        val sink = withContext(ioDispatcher) { file.sink().buffer() }
                        // The body is copied while response.use still holds the response open, and
                        // the response is closed afterwards.
                        sink.writeAll(it.body.source())
                        sink.close()
                    }
                }
            }
            Either.Success(result)
        } catch (exception: Throwable) {
            // Every Throwable becomes an Error, including a non-2xx status check and a path that
            // fails requireInsideFolder.
            Either.Error(exception.toOGKitError())
        }
    }

    private fun requireInsideFolder(file: File, folder: File) {
        // The trailing separator stops a sibling folder such as "downloads2" from passing the
        // prefix test.
        val folderPath = folder.canonicalPath + File.separator
        require(file.canonicalPath.startsWith(folderPath)) {
            "Download file must be located inside the download folder"
        }
    }

    suspend fun isActuallyAFile(url: String): Either<Boolean> {
        return try {
            // Marker URLs count as files without any network call and without checking whether
            // downloadData holds them.
            val result = if (url.startsWith(CHAT_DOWNLOADS_CUSTOM_PATH_MARKER)) {
                true
            } else {
                withContext(ioDispatcher) { isFileAtUrl(url) }
            }
            Either.Success(result)
        } catch (exception: Throwable) {
            Either.Error(exception.toOGKitError())
        }
    }

    companion object {
        private const val CHAT_DOWNLOADS_CUSTOM_PATH_MARKER = "app://download/data/"
    }

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Maps marker URLs to content that writePdfUrlContentsToFile consumes. It is a plain
     * LinkedHashMap with no synchronization.
     */
    val downloadData = LinkedHashMap<String, String>()

    init {
        // cleanup potential leftovers when creating a new repository
        val downloadFolder = File(context.cacheDir, "downloads")
        if (downloadFolder.exists())
            // This runs on the thread that constructs the repository.
            downloadFolder.deleteRecursively()
    }
}
