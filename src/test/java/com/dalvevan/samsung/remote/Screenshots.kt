package com.dalvevan.samsung.remote

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Draws an activity's window (software canvas, Robolectric NATIVE graphics) into target/screenshots/NAME.png. */
object Screenshots {
    fun save(activity: Activity, name: String): File = save(activity.window.decorView.rootView, name)

    /** A view as it is laid out, e.g. a dialog's or a popup's window (its see-through parts grey, as dimmed). */
    fun save(view: View, name: String): File {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xFF808080.toInt())
        view.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshots.dir", "target/screenshots")).apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
