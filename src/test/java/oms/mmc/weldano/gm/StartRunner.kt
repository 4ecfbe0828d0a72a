package oms.mmc.weldano.gm

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.LocalServer
import java.io.File

/**
 * The start command (README): boots the app as a phone would, the manifest's application and then its launcher
 * activity, and takes the steps given in -Dsteps, separated by ';':
 *   tap:TEXT | tap:@id/NAME   touch the view or Compose node showing TEXT (or with that id) at its centre, as a finger
 *                             does, waiting up to 5 s for it to show; what handles the touch there (a list row, a parent) gets it
 *   touch:X,Y                 a finger's tap at the screen's pixel X,Y (of target/start's PNG); the window on top there takes it
 *   swipe:up | swipe:down     a finger drags up (to the later items) or down over the top window, so its list scrolls
 *   type:TEXT | type:@id/NAME=TEXT   type into the focused (or first, or named) field
 *   ime                       press the keyboard's action key (Send, Done, Search) on the focused field
 *   back                      press back
 *   wheel:@id/NAME=VALUE | wheel:TEXT=VALUE   turn the picker wheel with that id (or showing TEXT) to VALUE by drags
 *   link:?modulename=KEY&data=JSON   open the launcher with that ACTION_VIEW link
 *   wait:MS                   let MS milliseconds pass: the main thread runs its frames and starts the screens asked for
 *   open:CLASS                start the declared activity CLASS, as a launcher shortcut or `am start` does
 *   heading:DEG               the phone, lying level and at rest, turns to DEG degrees from north (its sensors report it)
 * The phone has a magnetometer, an accelerometer and an orientation sensor. What is printed and drawn is the top
 * activity's window with that activity's own dialogs and popups; back goes to the top one of those.
 * After each step it prints the current activity, the visible texts and each control with no text (a picture) as
 * `(picture X,Y)`, its centre on the screen, and saves target/start/NN.png when
 * NATIVE graphics are on (the pom turns them on for x86 runs with -Dsteps). Not a test: surefire takes it only
 * when named (-Dtest=StartRunner).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRunner {
    private val phone = Phone().apply { realTime = true }
    private var shot = 0

    @Test
    fun run() {
        println("[start] server ${LocalServer.start()}, application ${phone.app.javaClass.name}")
        phone.startProviders()
        phone.sensors()
        phone.devices()
        val launcher = phone.app.packageManager.getLaunchIntentForPackage(phone.app.packageName)
            ?: return println("[start] the manifest names no launcher activity")
        phone.launch(launcher)
        report("start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> phone.tap(arg)
                "touch" -> arg.split(',').let { phone.touch(it[0].trim().toFloat(), it[1].trim().toFloat()) }
                "swipe" -> phone.swipe(arg)
                "type" -> phone.type(arg)
                "ime" -> phone.ime()
                "back" -> phone.back()
                "wheel" -> phone.wheel(arg)
                "link" -> phone.launch(phone.link(arg))
                "wait" -> phone.pass(arg.toLong())
                "open" -> phone.open(arg)
                "heading" -> phone.heading(arg.toFloat())
                else -> println("[start] unknown step: $step")
            }
            report(step)
        }
    }

    private fun report(step: String) {
        val top = phone.top
        println("[start] -- $step -> ${top?.javaClass?.name ?: "(the app has closed)"}")
        (phone.texts() + phone.pictures().map { "(picture ${it.x},${it.y})" }).forEach { println("[start]    $it") }
        // Without screens (LEGACY graphics, as on Arm) nothing is drawn, so Compose content is laid out as drawing would.
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE" && top != null) save(top) else phone.layOut()
    }

    private fun save(top: Activity) {
        val decor = top.window.decorView
        if (decor.width == 0 || decor.height == 0) return
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val at = IntArray(2)
        phone.roots().forEach { root ->
            root.getLocationOnScreen(at)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val out = File("target/start/%02d.png".format(shot++)).apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start]    screen: $out")
    }
}
