/*
 * Builds one counting screen and wires the count mode, the overlay and the UI handlers into it,
 * writing each event they report as a line in heard. onCreate stacks the preview and three layers,
 * starts the indicator presenter, and registers the session and overlay listeners before it fills
 * the button and guidance layers. Each session update is logged, and its added, removed, updated
 * and unscanned barcodes go to the presenter for that frame. The bottom buttons reach this class
 * as its UiActionListener: exit and list taps go on to the native overlay, and the shutter emits
 * success feedback.
 */
package com.belritra.datacapture.barcode.example

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.capture.BarcodeCountBasicOverlayStyle
import com.belritra.datacapture.barcode.count.capture.BarcodeCountListener
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSession
import com.belritra.datacapture.barcode.count.feedback.BarcodeCountFeedback
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCount
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlay
import com.belritra.datacapture.barcode.count.ui.overlay.BarcodeCountBasicOverlay
import com.belritra.datacapture.barcode.count.ui.overlay.BarcodeCountBasicOverlayUiListener
import com.belritra.datacapture.barcode.count.ui.overlay.BrushBarcodeAction
import com.belritra.datacapture.barcode.count.ui.overlay.OverlayCallbacks
import com.belritra.datacapture.barcode.count.ui.overlay.TapBarcodeAction
import com.belritra.datacapture.barcode.internal.module.count.ui.BarcodeCountGuidanceHandler
import com.belritra.datacapture.barcode.internal.module.count.ui.BarcodeCountUiHandler
import com.belritra.datacapture.barcode.internal.module.count.ui.barcodeindicator.BarcodeIndicatorPresenter
import com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay.TrackedBarcodeAugmenter
import com.belritra.datacapture.core.common.geometry.Size2
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.ui.DataCaptureView

/**
 * One counting screen built from the library's classes over the engine stand-in: the preview, the
 * barcode indicators, the guidance and the bottom buttons. What the listeners hear goes to [heard].
 */
class ExampleActivity : Activity(), OverlayCallbacks, BarcodeCountUiHandler.UiActionListener {

    /**
     * Public so a host can start observation and report frames into it; count below wraps this
     * same object, so those frames reach the listener registered in onCreate.
     */
    val engine = NativeBarcodeCount()
    /**
     * Events in arrival order, one readable line each; nothing here clears it, so it grows for the
     * life of the activity.
     */
    val heard = mutableListOf<String>()
    /**
     * Overrides OverlayCallbacks, which is how BrushBarcodeAction(this) and TapBarcodeAction(this)
     * reach the overlay. DOT makes the indicators circles.
     */
    override val overlay = BarcodeCountBasicOverlay(NativeBarcodeCountBasicOverlay(), BarcodeCountBasicOverlayStyle.DOT)
    private val count = BarcodeCount(engine)
    val feedback = BarcodeCountFeedback.defaultFeedback()
    /**
     * Internal, not private, so code in the same module can reach its views, such as centerView,
     * and click them.
     */
    internal val buttons = BarcodeCountUiHandler()
    private val guidance = BarcodeCountGuidanceHandler()
    /**
     * Assigned only in onCreate; reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var indicators: FrameLayout
    lateinit var guidanceLayer: FrameLayout
    lateinit var buttonLayer: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preview = DataCaptureView(this, Size2(100, 100))
        indicators = FrameLayout(this)
        guidanceLayer = FrameLayout(this)
        buttonLayer = RelativeLayout(this)
        // Children of a FrameLayout draw in the order they are added, so the preview is at the
        // bottom and the button layer is on top. All four fill the whole screen.
        setContentView(FrameLayout(this).apply {
            listOf(preview, indicators, guidanceLayer, buttonLayer).forEach { addView(it, MATCH_PARENT, MATCH_PARENT) }
        })

        // The presenter places indicators in the indicators layer over the preview and styles them
        // with the overlay's style. It is started before the count listener exists, so it is ready
        // when the first onFrameUpdated call arrives.
        val presenter = BarcodeIndicatorPresenter(
            indicators, preview, TrackedBarcodeAugmenter.Factory(), overlay.style,
            BrushBarcodeAction(this), TapBarcodeAction(this)
        )
        presenter.start()
        count.addListener(object : BarcodeCountListener {
            override fun onSessionUpdated(mode: BarcodeCount, session: BarcodeCountSession, data: FrameData) {
                // The removed list is fetched again inside the log line and once more for the
                // presenter, while added and unscanned are fetched once and reused.
                val added = session.get_addedTrackedBarcodes()
                val unscanned = session.get_unscannedTrackedBarcodes()
                heard += "session ${session.frameSequenceId}: added ${added.map { it.identifier }}, " +
                    "removed ${session.get_removedTrackedBarcodes()}, unscanned ${unscanned.map { it.identifier }}"
                // All four lists go to the presenter together with the frame's sequence id, so it
                // can add, move and drop indicators for that frame.
                presenter.onFrameUpdated(
                    session.frameSequenceId, added, session.get_removedTrackedBarcodes(),
                    session.get_updatedTrackedBarcodes(), unscanned
                )
            }

            override fun onObservationStarted(mode: BarcodeCount) {
                heard += "observation started"
            }
        })
        // The setter registers this on the native overlay through an adapter. The two callbacks
        // only log, and nothing else here reacts to them.
        overlay.uiListener = object : BarcodeCountBasicOverlayUiListener {
            override fun onExitButtonTapped(overlay: BarcodeCountBasicOverlay) {
                heard += "overlay: exit tapped"
            }

            override fun onListButtonTapped(overlay: BarcodeCountBasicOverlay) {
                heard += "overlay: list tapped"
            }
        }

        // Each handler is given its container before updateViews, the same order for the buttons
        // and for the guidance.
        buttons.setContainer(buttonLayer)
        // Makes this activity receive exitButtonPressed, shutterButtonPressed and
        // listButtonPressed.
        buttons.listener = this
        buttons.updateViews()
        guidance.setContainer(guidanceLayer)
        guidance.updateViews()
        // Puts the first guidance text on screen as soon as the screen is created.
        BarcodeCountGuidanceHandler.showGuidanceMessage(guidance, true, "Tap the shutter to count")
    }

    /**
     * Hands the tap to the native overlay rather than calling uiListener directly, so it follows
     * the same route as a tap reported by the overlay itself.
     */
    override fun exitButtonPressed() {
        overlay._impl().tapExitButton()
    }

    /**
     * The feedback object is public, so its success emitCount can be read afterwards to confirm
     * the shutter was handled.
     */
    override fun shutterButtonPressed() {
        feedback.emitSuccess()
        heard += "shutter: success feedback emitted"
    }

    override fun listButtonPressed() {
        overlay._impl().tapListButton()
    }
}
