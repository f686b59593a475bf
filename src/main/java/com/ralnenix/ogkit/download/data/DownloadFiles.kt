package com.ralnenix.ogkit.download.data

import android.util.Base64
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Runs the call without blocking; cancelling the coroutine cancels the call.
 */
internal suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    // OkHttp calls back on its own thread, and the coroutine resumes on its own dispatcher.
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            continuation.resume(response)
        }

        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }
    })
}

/**
 * Asks the server (HEAD) what is behind [url]: an attachment or anything but an HTML page is a
 * file; a page is left to the web view.
 */
internal suspend fun DownloadRepository.isFileAtUrl(url: String): Boolean {
    val request = Request.Builder().head().url(url).build()
    // use closes the response. A HEAD answer has no body to read.
    return sessionRepository.getOkHttpClient().newCall(request).await().use { response ->
        val disposition = response.headers["Content-Disposition"]
        val contentType = response.headers["Content-Type"]
        // With neither header the url counts as a page, not a file.
        disposition?.startsWith("attachment", ignoreCase = true) == true ||
            (contentType != null && !contentType.startsWith("text/html", ignoreCase = true))
    }
}

/**
 * Writes the PDF of this `data:application/pdf;base64,...` URL into [folder], named after
 * [filePrefix].
 */
internal fun String.writePdfFile(filePrefix: String, folder: File): File {
    // Everything after the first comma is the payload. A string without a comma is decoded whole.
    val bytes = Base64.decode(substringAfter(','), Base64.DEFAULT)
    // createTempFile adds a unique part to the name and needs a prefix of 3 or more characters, so
    // filePrefix needs at least 2.
    return File.createTempFile("${filePrefix}_", ".pdf", folder).apply { writeBytes(bytes) }
}

/**
 * The file for [filename] and [extension] in [folder]; a name already taken gets a counter, e.g.
 * "invoice-1.pdf".
 */
internal fun resolveDownloadFile(filename: String, extension: String?, folder: File): File {
    var file = File(folder, filename + extension.orEmpty())
    var counter = 1
    // "invoice" with ".pdf" tries invoice.pdf, then invoice-1.pdf, invoice-2.pdf and so on. A null
    // extension adds nothing.
    while (file.exists()) {
        file = File(folder, "$filename-$counter${extension.orEmpty()}")
        counter++
    }
    return file
}
