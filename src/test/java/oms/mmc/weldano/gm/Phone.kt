package oms.mmc.weldano.gm

import activity.result.LifecycleRegistrar
import android.app.Activity
import android.app.Application
import app.archive.ContactArchiveManager
import app.util.ClickDebounceUtil
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.hardware.Sensor
import android.hardware.SensorManager
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import coil.Coil
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.wz.platform.home.manager.PreInitApplicationManager
import com.wz.platform.pay.user.SettlementManager
import fortune.ui.FortunePayHelper
import oms.mmc.actresult.core.ActResultLifecycleCallbacks
import oms.mmc.app.MMCApplication
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ContentProviderController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import user.UserSession
import java.lang.reflect.Modifier
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.math.cos
import kotlin.math.sin

/**
 * The phone's part in the start command and the start tests: starts activities as they ask, runs the main thread,
 * closes finished activities, and finds views and Compose nodes by text to tap, type into or read.
 */
class Phone {
    val app get() = RuntimeEnvironment.getApplication()
    val stack = ArrayList<ActivityController<out Activity>>()
    val top: Activity? get() = stack.lastOrNull()?.get()

    init {
        // What earlier tests left in this process, which the app's fresh start on a phone does not find:
        // the app's click debounce keeps the last click's time, while each test's clock starts again;
        ClickDebounceUtil::class.java.field("lastClickTime").setLong(null, 0L)
        // the settlement manager (one per process) keeps the first activity, handlers and records it was handed;
        renew(SettlementManager.instance, SettlementManager())
        // the user session (one per process) keeps an earlier test's sign-in: it is read again from this phone's storage, as the app's start does;
        UserSession.getInstance().register(app)
        // the archive manager (one per process) keeps the archives, the chosen one and the listeners of earlier tests' screens;
        renew(ContactArchiveManager.instance, ContactArchiveManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
        // a month subscription bought in an earlier test counts as subscribed for the rest of the process;
        FortunePayHelper::class.java.field("isNatStart").setBoolean(null, false)
        // the app registers its activity-result helpers once a process: after an earlier test's app did, this one went without;
        val callbacks = Application::class.java.field("mActivityLifecycleCallbacks").get(app) as List<*>
        if (app is MMCApplication && callbacks.none { it is ActResultLifecycleCallbacks }) {
            LifecycleRegistrar::class.java.field("registered").setBoolean(null, false)
            LifecycleRegistrar.register(app)
        }
        // ARouter (one per process) keeps the application it was first started with (an earlier test's) and the services it
        // made for it, so its routes start activities on a dead application: forgotten (its destroy works in debug mode),
        // so that ARouter.init takes this phone's;
        ARouter.openDebug()
        runCatching { ARouter.getInstance() }.getOrNull()?.destroy()
        // the app's start (its SDKs, ARouter among them) runs once a process: an earlier test's application had it;
        PreInitApplicationManager::class.java.field("coreInitDone").setBoolean(null, false)
        PreInitApplicationManager::class.java.field("adInitDone").setBoolean(null, false)
        // Glide and Coil (one per process) keep the application and the picture routing of the test that first used them;
        Glide.tearDown()
        Coil.reset()
        // nineoldandroids keeps its running animations per thread: an earlier test's, whose next frame Robolectric dropped,
        // held back this test's (a screen's entry animation never ended);
        com.nineoldandroids.animation.ValueAnimator::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == ThreadLocal::class.java }
            .forEach { (it.apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove() }
        // Compose's main dispatcher waits for the message and frame it posted, which Robolectric dropped at the last test's end.
        if ((AndroidUiDispatcher::class.java.field("Main\$delegate").get(null) as Lazy<*>).isInitialized()) {
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            fun field(name: String) = AndroidUiDispatcher::class.java.field(name)
            val callback = field("dispatchCallback").get(main)
            synchronized(field("lock").get(main)) {
                if (field("scheduledTrampolineDispatch").getBoolean(main)) (field("handler").get(main) as Handler).post(callback as Runnable)
                if (field("scheduledFrameDispatch").getBoolean(main)) main.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
            }
        }
    }

    private fun Class<*>.field(name: String) = getDeclaredField(name).apply { isAccessible = true }

    /** A one-per-process [current] object takes the fields of a [fresh] one, as a fresh process would make it. */
    private fun <T : Any> renew(current: T, fresh: T) = current.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
        .forEach { it.isAccessible = true; it.set(current, it.get(fresh)) }

    /** With it the background (the server stand-in's answers, image loads) gets all of [pass]'s time, as on a phone. */
    var realTime = false

    /** Lets [ms] milliseconds pass on the main thread and in the background (the server stand-in's answers). */
    fun pass(ms: Long) {
        repeat((ms / 50).toInt().coerceAtLeast(1)) {
            Thread.sleep(if (realTime) 50 else 10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            settle() // as a phone does: an activity asked for starts at once and gets the rest of the time
        }
    }

    /** As a phone does at start: creates the manifest's content providers with their declared info (Robolectric leaves them to the host). */
    fun startProviders() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            ContentProviderController.of(Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).create(it)
        }
    }

    fun link(arg: String): Intent {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val uri = Uri.parse(if (arg.startsWith("?")) "${app.packageName}://open$arg" else arg)
        return Intent(Intent.ACTION_VIEW, uri).setComponent(launcher.component)
    }

    fun launch(intent: Intent) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        val cls = name?.let { runCatching { Class.forName(it).asSubclass(Activity::class.java) }.getOrNull() }
        if (cls == null) {
            if (answer(intent)) return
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
    fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            val top = stack.lastOrNull()
            // one that finished under the screen it started (a splash that goes on to Home) closes too
            val under = stack.dropLast(1).firstOrNull { it.get().isFinishing }
            when {
                next != null -> return launch(next)
                under != null -> stack.remove(under).also { under.stop().destroy() }
                top != null && top.get().isFinishing -> {
                    stack.removeAt(stack.size - 1)
                    top.pause().stop().destroy()
                    // As the phone does: a screen started for a result hands its result back to its caller.
                    stack.lastOrNull()?.get()?.let { caller ->
                        val finished = shadowOf(top.get())
                        runCatching { shadowOf(caller).receiveResult(top.get().intent, finished.resultCode, finished.resultIntent) }
                    }
                    stack.lastOrNull()?.restart()?.resume()
                }
                else -> return
            }
        }
    }

    /** The shown windows, bottom first: the top activity's, then its own dialogs and popups. */
    fun roots(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        val top = top ?: return emptyList()
        val decor = top.window?.decorView
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }
            .filter { it.isShown && (it === decor || owner(it) === top) }.sortedBy { if (it === decor) 0 else 1 }
    }

    /** The activity a dialog's or popup's window was made from (an activity's own window has a DecorContext). */
    private fun owner(root: View): Activity? {
        var c: Context? = root.context
        while (c is ContextWrapper) c = if (c is Activity) return c else c.baseContext
        return null
    }

    /** As a launcher shortcut or `am start` does: starts the declared activity [name] in a new task. */
    fun open(name: String) = launch(Intent().setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensorTypes = intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION)

    /** Registers the sensors a phone has (Robolectric's sensor manager starts with none). */
    fun sensors() = sensorTypes.forEach { shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(it)) }

    /** Feeds the readings of a phone lying level and at rest with its top pointing at [degrees] from magnetic north. */
    fun heading(degrees: Float) {
        val a = Math.toRadians(degrees.toDouble())
        val readings = mapOf(
            Sensor.TYPE_ACCELEROMETER to floatArrayOf(0f, 0f, SensorManager.GRAVITY_EARTH),
            // the field's horizontal part points north (seen turned by -degrees on the phone), its vertical part down
            Sensor.TYPE_MAGNETIC_FIELD to floatArrayOf((-30 * sin(a)).toFloat(), (30 * cos(a)).toFloat(), -40f),
            Sensor.TYPE_ORIENTATION to floatArrayOf(degrees, 0f, 0f),
        )
        repeat(30) { // at rest: a reading every 20 ms, so that smoothed headings settle
            readings.forEach { (type, values) ->
                val sensor = sensorManager.getDefaultSensor(type) ?: return@forEach
                shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values.clone()).setTimestamp(System.nanoTime()).build()
                )
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        settle()
    }

    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun composeNodes(root: View) = all(root).filter { it.isShown && it is RootForTest }
        .flatMap { nodes((it as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }

    private fun textOf(n: SemanticsNode): String? =
        (n.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text })?.takeIf { it.isNotBlank() }

    /** The controls a finger reaches that have no text of their own or beneath it (pictures), each as its centre on the screen. */
    fun pictures(): List<Point> = roots().let { it.drop(it.indexOfLast { r -> modal(r) }.coerceAtLeast(0)) }.flatMap { root ->
        val at = IntArray(2).also { root.getLocationOnScreen(it) }
        val views = all(root).filter { v -> v.isShown && v.hasOnClickListeners() && all(v).none { it.isShown && it is TextView && it.text.isNotBlank() } }
            .mapNotNull { v -> Rect().takeIf { v.getGlobalVisibleRect(it) }?.let { it.centerX() to it.centerY() } }
        val composed = all(root).filter { it.isShown && it is RootForTest }.flatMap { host -> // within its view's shown part
            val seen = Rect().takeIf { host.getGlobalVisibleRect(it) } ?: return@flatMap emptyList()
            nodes((host as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
                .filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).none { textOf(it) != null } }
                .mapNotNull { n -> n.boundsInWindow.takeIf { !it.isEmpty }?.center?.let { it.x.toInt() to it.y.toInt() } }.filter { (x, y) -> seen.contains(x, y) }
        }
        (views + composed).map { (x, y) -> Point(x + at[0], y + at[1]) }.distinct()
    }

    /** Lays out the windows' Compose content as a frame's drawing does (the phone's [pass] runs frames but draws none). */
    fun layOut() = roots().flatMap(::all).filterIsInstance<ViewRootForTest>()
        .forEach { it.javaClass.getMethod("measureAndLayout", Boolean::class.java).invoke(it, true) }

    fun texts(): List<String> = roots().flatMap { root ->
        all(root).filter { it.isShown && it is TextView }.mapNotNull { (it as TextView).text?.toString()?.takeIf { t -> t.isNotBlank() } } +
            composeNodes(root).mapNotNull { textOf(it) }
    }

    private fun idOf(arg: String) = app.resources.getIdentifier(arg.removePrefix("@id/"), "id", app.packageName)

    /** In [realTime] the user waits up to 5 s for [arg] to show (a screen that is still opening) before tapping it. */
    fun tap(arg: String) {
        repeat(if (realTime) 50 else 1) { if (tapShown(arg)) return else if (realTime) pass(100) }
        println("[start] nothing to tap: $arg")
    }

    private fun tapShown(arg: String): Boolean {
        for (root in roots().reversed()) {
            val views = all(root).filter { it.isShown }
            val view = if (arg.startsWith("@id/")) views.firstOrNull { it.id == idOf(arg) }
            else views.filterIsInstance<TextView>().let { tv -> tv.firstOrNull { it.text.toString() == arg } ?: tv.firstOrNull { it.text.contains(arg) } }
            if (view != null) {
                // its clickable parent takes the click when no finger can reach it (scrolled away, no size, covered)
                val click = {
                    var v: View? = view
                    while (v != null && !v.isClickable) v = v.parent as? View
                    (v ?: view).performClick()
                }
                val seen = Rect()
                if (view.getGlobalVisibleRect(seen)) return true.also { touch(root, view, seen.exactCenterX(), seen.exactCenterY(), click) }
                click()
                return true.also { settle() }
            }
            // Of the nodes with that text, the one that can be tapped (a title may read as its button does).
            val node = composeNodes(root).let { ns -> ns.filter { textOf(it) == arg }.let { m -> m.firstOrNull { clickable(it) } ?: m.firstOrNull() }
                ?: ns.firstOrNull { textOf(it)?.contains(arg) == true } } ?: continue
            val click = {
                var n: SemanticsNode? = node
                while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
                n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
            }
            val host = all(root).firstOrNull { v -> v.isShown && v is RootForTest && nodes(v.semanticsOwner.unmergedRootSemanticsNode).any { it.id == node.id } }
            val seen = node.boundsInWindow
            if (!seen.isEmpty && host != null) return true.also { touch(root, host, seen.center.x, seen.center.y, click) }
            if (clickable(node)) return true.also { click(); settle() }
        }
        return false
    }

    /** `touch:X,Y`: a finger's tap at the screen's pixel ([x], [y]) (target/start's PNG): the window on top there takes it. */
    fun touch(x: Float, y: Float) {
        val at = IntArray(2)
        val root = roots().lastOrNull { r ->
            r.getLocationOnScreen(at)
            Rect(at[0], at[1], at[0] + r.width, at[1] + r.height).contains(x.toInt(), y.toInt()) || modal(r)
        } ?: return println("[start] no window at $x,$y")
        touch(root, null, x - at[0], y - at[1]) {}
    }

    /** A window that takes every touch (a dialog); one that is not (a popup) lets a touch beside it through to the one below. */
    private fun modal(root: View) = ((root.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and (FLAG_NOT_TOUCH_MODAL or FLAG_NOT_FOCUSABLE) == 0

    /** `swipe:up` or `swipe:down`: a finger drags up (to the later items) or down over the middle of the top window. */
    fun swipe(way: String) {
        val root = roots().lastOrNull() ?: return
        val (from, to) = root.height * 0.85f to root.height * 0.15f
        if (way == "down") drag(root, root.width / 2f, to, from) else drag(root, root.width / 2f, from, to)
        settle()
    }

    /**
     * A finger's drag in the window of [root] from ([x], [from]) to ([x], [to]) in 40 moves a frame apart, until [done];
     * it rests before it lifts, so a list or wheel stops where the finger left it rather than flings.
     */
    fun drag(root: View, x: Float, from: Float, to: Float, done: () -> Boolean = { false }) {
        val frame = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        fun pass(ms: Long) { // the main thread's frames: what is due runs, and the window is drawn (scrolls animate in draw)
            repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); root.draw(frame) }
        }
        val down = SystemClock.uptimeMillis()
        fun move(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            .apply { source = InputDevice.SOURCE_TOUCHSCREEN }.also { root.dispatchTouchEvent(it) }.recycle()
        var y = from
        move(MotionEvent.ACTION_DOWN, y)
        for (i in 1..40) {
            if (done()) break
            y += (to - from) / 40
            pass(16)
            move(MotionEvent.ACTION_MOVE, y)
        }
        pass(400)
        move(MotionEvent.ACTION_MOVE, y)
        move(MotionEvent.ACTION_UP, y)
        pass(1000)
    }

    /**
     * A finger's tap at ([x], [y]) in the window of [root]: the view or node there takes the touch. Where another
     * view there takes it instead of [target] or a parent of it (an overlay, a bar over a bar), [click] stands in.
     */
    private fun touch(root: View, target: View?, x: Float, y: Float, click: () -> Any?) {
        val down = SystemClock.uptimeMillis()
        val event = { action: Int -> MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN } }
        root.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))
        val taker = touchTargets(root).lastOrNull()
        if (target != null && taker != null && taker !in generateSequence(target) { it.parent as? View } && target !in generateSequence(taker) { it.parent as? View }) {
            root.dispatchTouchEvent(event(MotionEvent.ACTION_CANCEL))
            println("[start] ${taker.javaClass.name} lies over the tapped view: it is clicked directly")
            click()
            return settle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the finger rests a moment
        root.dispatchTouchEvent(event(MotionEvent.ACTION_UP))
        // after it lifts, a list shows the row pressed before it clicks it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 50L))
        settle()
    }

    /** The views that took the current touch, from [root] down (each group's first touch target). */
    private fun touchTargets(root: View): List<View> = generateSequence(root) { g ->
        (g as? ViewGroup)?.let { firstTouchTarget.get(it) }?.let { touchTargetChild.get(it) as View }
    }.drop(1).toList()

    private val firstTouchTarget = ViewGroup::class.java.field("mFirstTouchTarget")
    private val touchTargetChild = Class.forName("android.view.ViewGroup\$TouchTarget").field("child")

    private fun clickable(n: SemanticsNode) = generateSequence(n) { it.parent }.any { it.config.getOrNull(SemanticsActions.OnClick) != null }

    fun type(arg: String) {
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

    /** Presses the keyboard's action key (Send, Done, Search) on the focused (or first) field. */
    fun ime() {
        for (root in roots().reversed()) {
            val fields = all(root).filter { it.isShown && it is EditText }.map { it as EditText }
            val field = fields.firstOrNull { it.hasFocus() } ?: fields.firstOrNull()
            if (field != null) {
                field.onEditorAction((field.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != EditorInfo.IME_ACTION_UNSPECIFIED } ?: EditorInfo.IME_ACTION_DONE)
                return settle()
            }
            val nodes = composeNodes(root).filter { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            (nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: nodes.firstOrNull())
                ?.config?.getOrNull(SemanticsActions.OnImeAction)?.action?.let { it(); return settle() }
        }
        println("[start] no field for the keyboard's action key")
    }

    fun back() {
        val root = roots().lastOrNull() ?: return
        root.findFocus()?.clearFocus() // a phone in touch mode has no focused view to take the key first
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
    }

}
