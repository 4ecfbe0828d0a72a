/*
 * Uses reflection on every generated binding class, with class names taken from the source file
 * names. For each class it calls the static inflate(LayoutInflater) and checks that the binding's
 * one TextView field is filled. The fixed count of 525 makes any added or removed binding fail
 * here.
 */
package oms.mmc.weldano.gm

import android.view.LayoutInflater
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /** Every view-binding class inflates its layout and finds the text view that it binds. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // The relative path resolves against the test's working directory; if the directory is
        // absent, list() returns null and !! throws.
        val names = File("src/main/java/oms/mmc/weldano/gm/databinding").list()!!.map { it.removeSuffix(".java") }
        assertEquals(525, names.size)
        for (name in names) {
            val cls = Class.forName("oms.mmc.weldano.gm.databinding.$name")
            val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            // single() throws unless there is exactly one public field of type TextView.
            val text = cls.fields.single { it.type == TextView::class.java }.get(binding)
            // The class name is the message, so a failure names its binding.
            assertEquals(name, true, text is TextView)
        }
    }
}
