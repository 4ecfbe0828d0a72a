// Stand-in for the app's picture hosts (img.example, img-cdn.example, ...), answered by LocalServer: a request for a
// picture (a path ending .png, .jpg, .jpeg, .gif or .webp) gets a plain PNG placeholder: one solid rounded rectangle
// filling it, its colour taken from the picture's name (so different pictures are told apart), its size the name's
// WIDTHxHEIGHT (as in "...-750x114.png") when it has one, else 200x200.
package stub.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal object PictureCalls {
    private val kinds = setOf("png", "jpg", "jpeg", "gif", "webp")
    private val sized = Regex("""(\d{1,4})x(\d{1,4})\.\w+$""")

    fun handles(path: String) = path.substringAfterLast('/').substringAfterLast('.', "").lowercase() in kinds

    fun answer(path: String): ByteArray {
        val name = path.substringAfterLast('/')
        val (w, h) = sized.find(name)?.destructured?.let { (a, b) -> a.toInt().coerceAtLeast(1) to b.toInt().coerceAtLeast(1) }
            ?: (200 to 200)
        val colour = Color.HSBtoRGB((name.hashCode() and 0xffff) / 65536f, 0.5f, 0.85f)
        val r = minOf(w, h) / 5
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until h) for (x in 0 until w) {
            val dx = maxOf(r - x, x - (w - 1 - r), 0)
            val dy = maxOf(r - y, y - (h - 1 - r), 0)
            if (dx * dx + dy * dy <= r * r) image.setRGB(x, y, colour)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
