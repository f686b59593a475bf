// Stand-in backend: the shop's files (PDF documents) and product images, built per request from stubs/backend/data.json.
package pl.fenmenia.standin

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object CheckoutRoutes : Routes {
    override fun answer(call: Call): Reply? {
        call.below("files")?.singleOrNull()?.let { name ->
            val file = call.data["files"]?.jsonArray?.map { it.jsonObject }?.firstOrNull { it.text("name") == name }
                ?: return Reply(404, "no such file: $name", "text/plain")
            return Reply(200, pdf(file.text("title")), "application/pdf")
        }
        // images/<styleId>/<n>.png: the product's n-th image, one plain colour from its list
        call.below("images")?.takeIf { it.size == 2 }?.let { (styleId, image) ->
            val colors = call.data["productImages"]?.jsonObject?.get(styleId)?.jsonArray?.map { it.jsonPrimitive.content }
            val color = colors?.getOrNull(image.removeSuffix(".png").toIntOrNull() ?: -1)
                ?: return Reply(404, "no such image: $styleId/$image", "text/plain")
            return Reply(200, png(color.removePrefix("#").toInt(16)), "image/png")
        }
        return null
    }

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content.orEmpty()

    /** A one-page PDF showing [title]. */
    private fun pdf(title: String): ByteArray {
        val text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        val stream = "BT /F1 18 Tf 72 720 Td ($text) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** A small image of one colour. */
    private fun png(rgb: Int): ByteArray {
        val image = BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
