package oms.mmc.weldano.gm

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ContentProviderController
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.PI
import kotlin.math.sin

// The phone's devices beside [Phone]: a finger that turns picker wheels, the permission prompt answered 允许, a gallery
// and a camera that hand back a plain picture, a microphone that hears a steady tone, and a media store.

/** The phone whose devices are on: only it answers what the app asks outside itself (tests answer for themselves). */
private var answering: Phone? = null

/** Turns the devices on: the media store keeps inserted pictures, the microphone hears a steady tone, requests get answers. */
fun Phone.devices() {
    ContentProviderController.of(MediaStoreProvider()).create(MediaStore.AUTHORITY)
    ShadowAudioRecord.setSourceProvider { record -> Tone(record.sampleRate) }
    answering = this
}

/**
 * Answers as the user would what the app asks outside itself and hands the result back to [top]: a runtime permission
 * prompt (允许), a gallery pick and a camera capture (a plain picture). False for what is only opened outside the app.
 */
fun Phone.answer(intent: Intent): Boolean {
    val caller = top ?: return false
    if (answering !== this) return false
    val asked = if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT) ?: intent else intent
    val result = when (asked.action) {
        "android.content.pm.action.REQUEST_PERMISSIONS" -> {
            val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
            shadowOf(app).grantPermissions(*names)
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
        }
        Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK -> Intent().setData(savePicture(picture()))
        MediaStore.ACTION_IMAGE_CAPTURE -> {
            val output = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            if (output == null) Intent().putExtra("data", picture())
            else Intent().also { app.contentResolver.openOutputStream(output)!!.use { picture().compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        }
        else -> return false
    }
    println("[start] answered: ${asked.action}")
    shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, result)
    settle()
    return true
}

/** The picture the gallery and the camera give: one solid shape, a blue disc on grey. */
private fun picture(): Bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply {
    eraseColor(Color.LTGRAY)
    Canvas(this).drawCircle(48f, 48f, 36f, android.graphics.Paint().apply { color = Color.BLUE })
}

/** Saves [bitmap] in the phone's media store, as a gallery holds it; its uri. */
private fun Phone.savePicture(bitmap: Bitmap): Uri {
    val values = ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/png") }
    val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
    app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return uri
}

private fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

private fun NumberPicker.shown(): String = displayedValues?.getOrNull(value - minValue) ?: value.toString()

/**
 * `wheel:@id/NAME=VALUE` or `wheel:TEXT=VALUE`: turns the picker wheel with that id (or showing TEXT) until it shows
 * VALUE, by drags of a finger, so that the wheel's own scroll and change listeners run.
 */
fun Phone.wheel(arg: String) {
    val which = arg.substringBeforeLast('=')
    val value = arg.substringAfterLast('=')
    val id = if (which.startsWith("@id/")) app.resources.getIdentifier(which.removePrefix("@id/"), "id", app.packageName) else 0
    val wheels = roots().reversed().flatMap { views(it) }.filter { it.isShown && it is NumberPicker }.map { it as NumberPicker }
    val wheel = wheels.firstOrNull { if (id != 0) it.id == id else it.shown() == which }
        ?: wheels.firstOrNull { id == 0 && it.shown().contains(which) }
        ?: return println("[start] no wheel: $which")
    val target = wheel.displayedValues?.indexOf(value)?.takeIf { it >= 0 }?.plus(wheel.minValue)
        ?: wheel.displayedValues?.indexOfFirst { it.contains(value) }?.takeIf { it >= 0 }?.plus(wheel.minValue)
        ?: value.toIntOrNull()?.takeIf { wheel.displayedValues == null && it in wheel.minValue..wheel.maxValue }
        ?: return println("[start] the wheel has no $value")
    val at = IntArray(2).also { wheel.getLocationInWindow(it) }
    val x = at[0] + wheel.width / 2f
    repeat(400) {
        if (wheel.value == target) {
            settle()
            return println("[start] the wheel shows ${wheel.shown()}") // it draws its items itself: no text view shows them
        }
        // A finger moving up brings the later items to the middle.
        val up = target > wheel.value
        val (from, to) = (at[1] + wheel.height * if (up) 0.85f else 0.15f) to (at[1] + wheel.height * if (up) 0.15f else 0.85f)
        drag(wheel.rootView, x, from, to) { wheel.value == target }
    }
    println("[start] the wheel stopped at ${wheel.shown()}")
    settle()
}

/** The microphone's sound: a steady 440 Hz tone, read at the rate of the recording, as the sound comes in. */
private class Tone(private val rate: Int) : ShadowAudioRecord.AudioRecordSource {
    private var sample = 0L

    override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
        if (isBlocking) Thread.sleep(sizeInShorts * 1000L / rate)
        for (i in 0 until sizeInShorts) {
            audioData[offsetInShorts + i] = (3000 * sin(2 * PI * 440 * sample++ / rate)).toInt().toShort()
        }
        return sizeInShorts
    }
}

/** The phone's media store: each inserted row is a file the phone keeps, opened for writing and reading by its uri. */
private class MediaStoreProvider : ContentProvider() {
    private val rows = HashMap<Long, Pair<File, ContentValues>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        val file = File(context!!.cacheDir, "media/$id").apply { parentFile!!.mkdirs(); createNewFile() }
        rows[id] = file to ContentValues(values ?: ContentValues())
        return ContentUris.withAppendedId(uri, id)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(rows[ContentUris.parseId(uri)]?.first ?: throw FileNotFoundException("$uri"), ParcelFileDescriptor.parseMode(mode))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) =
        if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0

    override fun getType(uri: Uri): String? = rows[ContentUris.parseId(uri)]?.second?.getAsString(MediaStore.MediaColumns.MIME_TYPE)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
