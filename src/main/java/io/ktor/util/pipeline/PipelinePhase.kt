/*
 * Holds a kind code and a name and uses them in several roles: the expected-text message of a
 * parse error, an emoji callback that matches a text range against the name, a tagged log helper,
 * and the result of parse. The kind set at construction decides whether the two-argument
 * constructor adds process ids to the name and which form toString returns. parse reads header
 * bytes from a ParsableByteArray and returns a kind 2 instance named with a codec string, or null.
 */
package io.ktor.util.pipeline

import android.os.Process
import android.text.TextUtils
import android.util.Log

import androidx.emoji2.text.EmojiProcessor
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.media3.common.util.ParsableByteArray

import java.util.IllegalFormatException
import java.util.Locale

import kotlinx.datetime.internal.format.parser.NumberConsumptionError

public class PipelinePhase : EmojiProcessor.EmojiProcessCallback<Any?>, NumberConsumptionError {

    // Selects which form toString() produces.
    @JvmField
    public val kind: Int

    @JvmField
    public val name: String

    public constructor(kind: Int, name: String, flag: Boolean) {
        this.kind = kind
        this.name = name
    }

    /**
     * Kind 5 keeps the name as given; any other kind puts the calling process's uid and pid in
     * front, e.g. uid 10123 and pid 4567 give "UID: [10123]  PID: [4567] name".
     */
    public constructor(name: String, kind: Int) {
        this.kind = kind
        this.name = when (kind) {
            5 -> name
            else -> "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + name
        }
    }

    override fun errorMessage(): String {
        return "expected '" + name + "'"
    }

    /**
     * Formatting only happens when INFO is loggable for the tag, so no work is done while that
     * level is off.
     */
    fun logInfo(format: String, vararg args: Any?) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, formatMessage(name, format, *args))
        }
    }

    override fun handleEmoji(
        sequence: CharSequence,
        start: Int,
        end: Int,
        existingRasterizer: TypefaceEmojiRasterizer
    ): Boolean {
        // A matching range returns false so processing stops there; any other range returns true
        // so it goes on.
        return if (TextUtils.equals(sequence.subSequence(start, end), name)) {
            // Keep the low two cache bits and set the next flag bit.
            existingRasterizer.mCache = existingRasterizer.mCache and 3 or 4
            false
        } else {
            true
        }
    }

    override fun getResult(): Any? {
        return this
    }

    /**
     * Kind 0 prints Phase('name'), kind 4 the bare name, and every other kind, including the 2
     * that parse uses, the default Object form.
     */
    override fun toString(): String = when (kind) {
        0 -> "Phase('$name')"
        4 -> name
        else -> super.toString()
    }

    public companion object {

        private const val TAG = "PlayCore"

        @JvmStatic
        public fun formatMessage(prefix: String, format: String?, vararg args: Any?): String {
            // With no arguments the format is used unchanged; with a bad pattern the error is
            // logged and the raw arguments are appended, e.g. "%d" with "x" gives "prefix : %d
            // [x]".
            var message = format
            if (args.isNotEmpty()) {
                try {
                    message = String.format(Locale.US, format!!, *args)
                } catch (e: IllegalFormatException) {
                    Log.e(TAG, "Unable to format $message", e)
                    message += " [" + TextUtils.join(", ", args) + "]"
                }
            }
            return "$prefix : $message"
        }

        @JvmStatic
        public fun parse(data: ParsableByteArray): PipelinePhase? {
            // Skip the two leading bytes.
            data.skipBytes(2)
            val firstByte: Int = data.readUnsignedByte()
            // Profile is the top seven bits of the first byte, e.g. 0x0A gives profile 5.
            val profile: Int = firstByte shr 1
            val secondByte: Int = data.readUnsignedByte()
            // Level takes the first byte's low bit as bit 5 and the second byte's top five bits
            // below it, so 0x0A then 0x30 gives level 6.
            val level = ((firstByte and 0x01) shl 5) or ((secondByte shr 3) and 0x1F)
            val codecPrefix: String
            // Profiles 4, 5, 7 and 8 map to dvhe, 9 to dvav and 10 to dav1; any other profile
            // returns null.
            if (profile == 4 || profile == 5 || profile == 7 || profile == 8) {
                codecPrefix = "dvhe"
            } else if (profile == 9) {
                codecPrefix = "dvav"
            } else if (profile == 10) {
                codecPrefix = "dav1"
            } else {
                return null
            }
            // Numbers under 10 get a leading zero, so profile 5 and level 6 give "dvhe.05.06".
            val codecs = codecPrefix + (if (profile < 10) ".0$profile" else ".$profile") + if (level < 10)
                ".0$level" else ".$level"

            return PipelinePhase(2, codecs, false)
        }
    }
}
