/*
 * Drives ExampleActivity under Robolectric as a host would. It reports two frames through the
 * activity's engine and prints each indicator's position, size and fill. It then clicks the
 * shutter, the first button and the first indicator, and prints the buttons, the guidance texts,
 * the heard log and the feedback and tap counts. The main looper is idled after each frame, so any
 * work posted to it runs before the views are read.
 */
package com.belritra.datacapture.barcode.example

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeTrackedBarcode
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Plays the host: starts the example screen, reports two frames through the engine stand-in,
 * clicks the shutter, the list button and an indicator, and prints what the screen holds and what
 * the listeners heard. Not part of the test run; the README's example command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRunner {

    /**
     * Builds a 20 by 10 box with its top-left corner at (x, y). For example, barcode(1, 10f, 10f)
     * has corners (10,10), (30,10), (30,20) and (10,20), which puts its top centre at (20,10) in
     * frame coordinates.
     */
    private fun barcode(id: Int, x: Float, y: Float) =
        NativeTrackedBarcode(id, Quadrilateral(Point(x, y), Point(x + 20, y), Point(x + 20, y + 10), Point(x, y + 10)))

    /**
     * Child views in index order, which for these layers is the order they were added.
     */
    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun run() {
        // setup() takes the activity through create, start and resume, so onCreate has built every
        // layer before the test touches them.
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        // Runs everything queued on the main looper; without this, work posted while a frame was
        // handled may not have reached the views yet.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        val printIndicators = { frame: String ->
            println("$frame indicators:")
            activity.indicators.children().forEach {
                // Expects every indicator background to be a GradientDrawable with a colour set,
                // as BarcodeIndicatorViewFactory makes them; any other background fails the cast
                // or the !!. The fill prints as eight hex digits of ARGB.
                val fill = (it.background as GradientDrawable).color!!.defaultColor
                println("  at (${it.translationX}, ${it.translationY}), ${it.layoutParams.width} px, fill #%08X".format(fill))
            }
        }
        activity.engine.startObservation()
        // Frame 1 has id 1 scanned and ids 2 and 3 unscanned.
        activity.engine.reportFrame(listOf(barcode(1, 10f, 10f)), listOf(barcode(2, 50f, 20f), barcode(3, 20f, 60f)))
        idle()
        printIndicators("frame 1")
        // Id 1 moves 2 px to the right and id 2 is now scanned. Measured against frame 1's scanned
        // ids, 2 is added, 1 is updated and nothing is removed, and id 4 is the only unscanned
        // one.
        activity.engine.reportFrame(listOf(barcode(1, 12f, 10f), barcode(2, 50f, 20f)), listOf(barcode(4, 60f, 70f)))
        idle()
        printIndicators("frame 2")

        // The three clicks happen before anything below is printed, so the log, the feedback count
        // and the native tap list include all of them.
        activity.buttons.centerView!!.performClick()
        activity.buttonLayer.children().first().performClick()
        activity.indicators.children().first().performClick()
        println("buttons: " + activity.buttonLayer.children().map { "${it.javaClass.simpleName} '${(it as TextView).text}'" })
        println("guidance: " + activity.guidanceLayer.children().map { (it as TextView).text }.filter { it.isNotEmpty() })
        println("heard:")
        activity.heard.forEach { println("  $it") }
        println("success feedback emitted ${activity.feedback.success.emitCount} time(s)")
        println("native overlay scanned taps: ${activity.overlay._impl().scannedTaps.map { it.identifier }}")
    }
}
