package oms.mmc.weldano.gm

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stub.server.LocalServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): boots the app as a phone would, the manifest's application and then its launcher
 * activity, and takes the steps given in -Dsteps, separated by ';':
 *   tap:TEXT | tap:@id/NAME   click the view or Compose node showing TEXT (or with that id)
 *   type:TEXT | type:@id/NAME=TEXT   type into the focused (or first, or named) field
 *   back                      press back
 *   link:?modulename=KEY&data=JSON   open the launcher with that ACTION_VIEW link
 *   wait:MS                   let MS milliseconds pass
 * After each step it prints the current activity and the visible texts, and saves target/start/NN.png when
 * NATIVE graphics are on (the pom turns them on for x86 runs with -Dsteps). Not a test: surefire takes it only
 * when named (-Dtest=StartRunner).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRunner {
    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shot = 0

    @Test
    fun run() {
        println("[start] server ${LocalServer.start()}, application ${app.javaClass.name}")
        startProviders()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: return println("[start] the manifest names no launcher activity")
        launch(launcher)
        report("start")
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> tap(arg)
                "type" -> type(arg)
                "back" -> back()
                "link" -> launch(link(arg))
                "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong())).also { settle() }
                else -> println("[start] unknown step: $step")
            }
            report(step)
        }
    }

    /** As a phone does at start: creates the manifest's content providers (Robolectric leaves them to the host). */
    @Suppress("UNCHECKED_CAST")
    private fun startProviders() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    private fun link(arg: String): Intent {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val uri = Uri.parse(if (arg.startsWith("?")) "${app.packageName}://open$arg" else arg)
        return Intent(Intent.ACTION_VIEW, uri).setComponent(launcher.component)
    }

    private fun launch(intent: Intent) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        val cls = name?.let { runCatching { Class.forName(it).asSubclass(Activity::class.java) }.getOrNull() }
        if (cls == null) {
            println("[start] opened outside the app: $intent")
            return
        }
        stack.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(controller)
        controller.setup()
        settle()
    }

    /** Runs what is due on the main thread, starts the activities asked for and closes the finished ones. */
    private fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            val top = stack.lastOrNull()
            when {
                next != null -> return launch(next)
                top != null && top.get().isFinishing -> {
                    stack.removeAt(stack.size - 1)
                    top.pause().stop().destroy()
                    stack.lastOrNull()?.restart()?.resume()
                }
                else -> return
            }
        }
    }

    /** The shown windows, bottom first: the current activity's, then its dialogs and popups. */
    private fun roots(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        val decor = stack.lastOrNull()?.get()?.window?.decorView
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown }.sortedBy { if (it === decor) 0 else 1 }
    }

    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun composeNodes(root: View) = all(root).filter { it.isShown && it is RootForTest }
        .flatMap { nodes((it as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }

    private fun textOf(n: SemanticsNode): String? =
        (n.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text })?.takeIf { it.isNotBlank() }

    private fun texts(): List<String> = roots().flatMap { root ->
        all(root).filter { it.isShown && it is TextView }.mapNotNull { (it as TextView).text?.toString()?.takeIf { t -> t.isNotBlank() } } +
            composeNodes(root).mapNotNull { textOf(it) }
    }

    private fun idOf(arg: String) = app.resources.getIdentifier(arg.removePrefix("@id/"), "id", app.packageName)

    private fun tap(arg: String) {
        for (root in roots().reversed()) {
            val views = all(root).filter { it.isShown }
            val view = if (arg.startsWith("@id/")) views.firstOrNull { it.id == idOf(arg) }
            else views.filterIsInstance<TextView>().let { tv -> tv.firstOrNull { it.text.toString() == arg } ?: tv.firstOrNull { it.text.contains(arg) } }
            if (view != null) {
                var v: View? = view
                while (v != null && !v.isClickable) v = v.parent as? View
                (v ?: view).performClick()
                return settle()
            }
            val node = composeNodes(root).let { ns -> ns.firstOrNull { textOf(it) == arg } ?: ns.firstOrNull { textOf(it)?.contains(arg) == true } }
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return settle() }
        }
        println("[start] nothing to tap: $arg")
    }

    private fun type(arg: String) {
        val named = arg.startsWith("@id/") && arg.contains('=')
        val text = if (named) arg.substringAfter('=') else arg
        for (root in roots().reversed()) {
            val fields = all(root).filter { it.isShown && it is EditText }.map { it as EditText }
            val field = if (named) fields.firstOrNull { it.id == idOf(arg.substringBefore('=')) }
            else fields.firstOrNull { it.hasFocus() } ?: fields.firstOrNull()
            if (field != null) {
                field.setText(text)
                return settle()
            }
            composeNodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
                ?.config?.getOrNull(SemanticsActions.SetText)?.action?.let { it(AnnotatedString(text)); return settle() }
        }
        println("[start] no field to type into")
    }

    private fun back() {
        val root = roots().lastOrNull() ?: return
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
    }

    private fun report(step: String) {
        val top = stack.lastOrNull()?.get()
        println("[start] -- $step -> ${top?.javaClass?.name ?: "(the app has closed)"}")
        texts().forEach { println("[start]    $it") }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE" && top != null) save(top)
    }

    private fun save(top: Activity) {
        val decor = top.window.decorView
        if (decor.width == 0 || decor.height == 0) return
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val at = IntArray(2)
        roots().forEach { root ->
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
