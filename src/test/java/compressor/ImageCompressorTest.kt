/*
 * Writes a noisy photo at full JPEG quality, compresses it at quality 30, and checks that the
 * result is smaller and lies under the app's cache directory while the source file keeps its size.
 */
package compressor

import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageWriteParam
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageCompressorTest {

    @Test
    fun aPhotoCompressedToAQualityComesOutSmallerAndTheOriginalStays() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.filesDir, "photo.jpg")
        val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        // A seeded random fills every pixel with noise, so the quality-1 file is large and
        // identical on each run, which leaves room for quality 30 to shrink it.
        val random = Random(7)
        for (x in 0 until 200) for (y in 0 until 200) image.setRGB(x, y, random.nextInt(0xFFFFFF))
        val writer = ImageIO.getImageWritersByFormatName("jpg").next()
        // compressionQuality only takes effect in ImageIO's explicit compression mode; 1f is the
        // highest quality.
        val param = writer.defaultWriteParam.apply { compressionMode = ImageWriteParam.MODE_EXPLICIT; compressionQuality = 1f }
        ImageIO.createImageOutputStream(photo).use { writer.output = it; writer.write(null, IIOImage(image, null, null), param) }
        val size = photo.length()

        val compressed = ImageCompressor.create(app, photo).withQuality(30).compress()!!

        assertTrue("${compressed.length()} < $size", compressed.length() < size)
        // The original's length is compared with the size read before compression, so the source
        // must be left as it was.
        assertEquals(size, photo.length())
        assertTrue(compressed.path.startsWith(app.cacheDir.path))
    }
}
