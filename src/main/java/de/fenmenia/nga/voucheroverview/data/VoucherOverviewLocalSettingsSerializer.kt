package de.fenmenia.nga.voucheroverview.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/**
 * Stores [VoucherOverviewLocalSettings] as JSON; [defaultValue] stands in while no file exists, and an unreadable
 * file raises [CorruptionException] so the store's corruption handler can replace it.
 */
internal class VoucherOverviewLocalSettingsSerializer(
    override val defaultValue: VoucherOverviewLocalSettings,
) : Serializer<VoucherOverviewLocalSettings> {

    override suspend fun readFrom(input: InputStream): VoucherOverviewLocalSettings =
        try {
            Json.decodeFromString(VoucherOverviewLocalSettings.serializer(), input.readBytes().decodeToString())
        } catch (exception: SerializationException) {
            throw CorruptionException("Unreadable voucher overview settings", exception)
        }

    override suspend fun writeTo(t: VoucherOverviewLocalSettings, output: OutputStream) {
        output.write(Json.encodeToString(VoucherOverviewLocalSettings.serializer(), t).encodeToByteArray())
    }
}
