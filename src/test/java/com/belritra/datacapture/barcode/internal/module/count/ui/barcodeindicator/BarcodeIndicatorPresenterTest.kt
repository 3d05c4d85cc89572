/*
 * Runs the indicator presenter against a real activity's FrameLayout, feeding it frames through
 * the stub engine and a BarcodeCount listener. Each indicator is read back as a child view,
 * through its translation, its width, its background fill and its click. The tests check that
 * indicators appear, move and go as barcodes come and leave, and that a resize moves them. They
 * also check that the overlay's scanned brush is taken when an indicator is made, that taps reach
 * the native overlay, that a repeated frame id is ignored, and that an updated barcode gets a new
 * size.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.barcodeindicator

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.capture.BarcodeCountBasicOverlayStyle
import com.belritra.datacapture.barcode.count.capture.BarcodeCountListener
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSession
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCount
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlay
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeTrackedBarcode
import com.belritra.datacapture.barcode.count.ui.overlay.BarcodeCountBasicOverlay
import com.belritra.datacapture.barcode.count.ui.overlay.BrushBarcodeAction
import com.belritra.datacapture.barcode.count.ui.overlay.OverlayCallbacks
import com.belritra.datacapture.barcode.count.ui.overlay.TapBarcodeAction
import com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay.TrackedBarcodeAugmenter
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.geometry.Size2
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.style.Brush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The data capture view maps frame coordinates at twice their size, and a density of 1 makes the
 * indicators 16 to 32 px.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeIndicatorPresenterTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val backing = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * layout() gives the view its size at once; the stub maps points by width and height, which
     * are 0 before any layout.
     */
    private val dataCaptureView = DataCaptureView(activity, Size2(100, 100)).apply { layout(0, 0, 200, 200) }
    private val nativeOverlay = NativeBarcodeCountBasicOverlay()
    private val host = object : OverlayCallbacks {
        override val overlay = BarcodeCountBasicOverlay(nativeOverlay, BarcodeCountBasicOverlayStyle.DOT)
    }
    private val presenter = BarcodeIndicatorPresenter(
        backing, dataCaptureView, TrackedBarcodeAugmenter.Factory(), BarcodeCountBasicOverlayStyle.DOT,
        BrushBarcodeAction(host), TapBarcodeAction(host)
    )
    private val engine = NativeBarcodeCount()
    /**
     * Passes each session's id and four lists straight to onFrameUpdated; the stub engine lists a
     * scanned barcode it already tracks as updated, a new one as added, and a tracked id missing
     * from the scanned list as removed.
     */
    private val count = BarcodeCount(engine).apply {
        addListener(object : BarcodeCountListener {
            override fun onSessionUpdated(mode: BarcodeCount, session: BarcodeCountSession, data: FrameData) =
                presenter.onFrameUpdated(
                    session.frameSequenceId, session.get_addedTrackedBarcodes(), session.get_removedTrackedBarcodes(),
                    session.get_updatedTrackedBarcodes(), session.get_unscannedTrackedBarcodes()
                )
        })
    }

    // In view coordinates: 40 x 20 px, 4 x 4 px, 80 x 80 px and 20 x 20 px.
    private val b1 = barcode(1, 10f, 10f, 20f, 10f)
    private val b2 = barcode(2, 50f, 50f, 2f, 2f)
    private val b3 = barcode(3, 0f, 60f, 40f, 40f)
    private val b4 = barcode(4, 70f, 0f, 10f, 10f)

    private fun barcode(id: Int, x: Float, y: Float, w: Float, h: Float) =
        NativeTrackedBarcode(id, Quadrilateral(Point(x, y), Point(x + w, y), Point(x + w, y + h), Point(x, y + h)))

    /**
     * Idles the main Looper so that work posted while handling the frame has run before the caller
     * asserts.
     */
    private fun frame(scanned: List<NativeTrackedBarcode>, unscanned: List<NativeTrackedBarcode>) {
        engine.reportFrame(scanned, unscanned)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val views get() = (0 until backing.childCount).map { backing.getChildAt(it) }

    /** Each view's left, top and size: centred on the barcode's top centre, moved down half its size. */
    private fun placed() = views.map { listOf(it.translationX, it.translationY, it.layoutParams.width.toFloat()) }.toSet()

    private fun fill(view: View) = (view.background as GradientDrawable).color!!.defaultColor

    @Test
    fun indicatorsFollowTheTrackedBarcodesAndTheViewSize() {
        presenter.setViewSize(200, 200, 160)
        presenter.start()
        frame(listOf(b1), listOf(b2, b3))
        // b1 spans 40 x 20 px with its top centre at (40, 20), so it gets size 20 and left 40 − 10
        // = 30. b2, at 4 x 4, is raised to 16, and b3, at 80 x 80, is held to 32. Each top equals
        // the barcode's top edge because the two half-size shifts cancel.
        assertEquals(setOf(listOf(30f, 20f, 20f), listOf(94f, 100f, 16f), listOf(24f, 120f, 32f)), placed())
        frame(listOf(b1), listOf(b3, b4))
        // b2 is no longer among the unscanned, so its indicator goes, and b4 gets a new one at
        // (140, 0).
        assertEquals(setOf(listOf(30f, 20f, 20f), listOf(24f, 120f, 32f), listOf(140f, 0f, 20f)), placed())
        frame(listOf(), listOf(b3, b4))
        // With nothing scanned, the engine reports id 1 as removed and b1's indicator goes.
        assertEquals(setOf(listOf(24f, 120f, 32f), listOf(140f, 0f, 20f)), placed())

        dataCaptureView.layout(0, 0, 400, 400)
        presenter.setViewSize(400, 400, 160)
        presenter.updateAugmenterSize()
        // The scale is now 4. b3's top centre (80, 240) gives 80 − 16 = 64, and b4's (300, 0)
        // gives 290, yet b4's width stays 20 though it now spans 40 px. So updateAugmenterSize
        // moves indicators but keeps their sizes.
        assertEquals(setOf(listOf(64f, 240f, 32f), listOf(290f, 0f, 20f)), placed())
        presenter.stop()
        // stop() must take away every indicator view.
        assertEquals(0, backing.childCount)
    }

    @Test
    fun indicatorsTakeTheOverlayBrushAndReportTaps() {
        // The brush is set before b1's indicator is made.
        host.overlay.scannedBrush = Brush(Color.RED, Color.BLUE, 3f)
        presenter.start()
        frame(listOf(b1), listOf(b2))
        host.overlay.scannedBrush = null
        // b1 comes back as updated while the brush is null, and b3 is added.
        frame(listOf(b1, b3), listOf(b2))
        // Children come in the order they were added: b1, b2, b3.
        val (scannedRed, unscanned, scanned) = views
        // b1 keeps the red fill through its update, so the brush is read only when an indicator is
        // made.
        assertEquals(Color.RED, fill(scannedRed))
        // b3, made with no brush, gets the default scanned fill, which must differ from the
        // unscanned one.
        assertNotEquals(fill(scanned), fill(unscanned))

        scannedRed.performClick()
        unscanned.performClick()
        // Each tap is expected to reach the native overlay's list for its own kind, carrying that
        // barcode's identifier.
        assertEquals(listOf(1), nativeOverlay.scannedTaps.map { it.identifier })
        assertEquals(listOf(2), nativeOverlay.unscannedTaps.map { it.identifier })
        // b2 turns scanned; the engine never tracked id 2, so it arrives as added.
        frame(listOf(b1, b2, b3), listOf())
        assertEquals(fill(scanned), fill(views.last()))
    }

    @Test
    fun aFrameDeliveredAgainIsNotReplacedAgain() {
        presenter.start()
        // Calls onFrameUpdated directly to choose the frame id, which the stub engine always
        // increases.
        presenter.onFrameUpdated(1, listOf(TrackedBarcode(b1)), listOf(), listOf(), listOf())
        shadowOf(Looper.getMainLooper()).idle()
        val view = views.single()
        view.translationX = 0f
        // The same id 1 comes again, and the manually set translationX of 0 must survive, so a
        // repeated id re-places nothing.
        presenter.onFrameUpdated(1, listOf(), listOf(), listOf(), listOf())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0f, view.translationX)
        // A new id, even with empty lists, must place b1's indicator back at 30.
        presenter.onFrameUpdated(2, listOf(), listOf(), listOf(), listOf())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30f, view.translationX)
    }

    @Test
    fun anUpdatedBarcodeThatGrowsGetsALargerIndicator() {
        presenter.start()
        frame(listOf(b1), listOf())
        frame(listOf(barcode(1, 10f, 10f, 20f, 14f)), listOf())
        // The update makes b1 40 x 28 px in the view, so its size becomes 28: unlike
        // updateAugmenterSize, an update recomputes the size.
        assertEquals(28, views.single().layoutParams.width)
    }
}
