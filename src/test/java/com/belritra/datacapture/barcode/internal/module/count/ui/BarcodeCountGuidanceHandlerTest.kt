/*
 * Drives the guidance handler's static show methods against a real FrameLayout under Robolectric,
 * idling the main Looper after each call so that any work it posts has run before the asserts.
 * Primary and secondary messages share the one primary view and differ only in hint state. The
 * guidance message adds and removes a SecondaryGuidanceView as a second child. The tertiary
 * message shows a TertiaryGuidanceView that hides itself once time passes. The second test turns
 * scanning and guidance off and expects every message to be dropped without its completion lambda
 * running.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.SecondaryGuidanceView
import com.belritra.datacapture.barcode.TertiaryGuidanceView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BarcodeCountGuidanceHandlerTest {

    private val container = FrameLayout(RuntimeEnvironment.getApplication())
    /**
     * setContainer must come before updateViews, which puts the primary view into this container
     * as child 0.
     */
    private val handler = BarcodeCountGuidanceHandler().apply { setContainer(container) }
    /**
     * Counts completion lambdas that have run; a dropped message must leave it unchanged.
     */
    private var finished = 0

    /**
     * idle() runs only tasks that are due now; the tertiary message's timeout needs idleFor to
     * move the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun hintGuidanceAndBarcodeMessageReachTheirViews() {
        handler.updateViews()
        val primary = handler.primaryView!!
        assertEquals(primary, container.getChildAt(0))
        BarcodeCountGuidanceHandler.showPrimaryMessage(handler, true, "Move closer") { finished++ }
        idle()
        assertEquals(listOf(HintState.MoveCloser, "Move closer", View.VISIBLE), listOf(primary.hintState, primary.text, primary.visibility))
        // The secondary message reuses the primary view, switching its hint to MoveAway and
        // replacing the text.
        BarcodeCountGuidanceHandler.showSecondaryMessage(handler, true, "Move away") { finished++ }
        idle()
        assertEquals(listOf(HintState.MoveAway, "Move away", View.VISIBLE), listOf(primary.hintState, primary.text, primary.visibility))
        BarcodeCountGuidanceHandler.showPrimaryMessage(handler, false, "") { finished++ }
        idle()
        // Hiding with false and empty text gives Hidden and GONE; finished is 3 because each of
        // the three calls ran its lambda.
        assertEquals(listOf(HintState.Hidden, View.GONE, 3), listOf(primary.hintState, primary.visibility, finished))

        // No lambda is passed here; the guidance view is expected as child 1, after the primary
        // view.
        BarcodeCountGuidanceHandler.showGuidanceMessage(handler, true, "Tap to count")
        idle()
        assertEquals("Tap to count", (container.getChildAt(1) as SecondaryGuidanceView).text)
        BarcodeCountGuidanceHandler.showGuidanceMessage(handler, false, "")
        idle()
        // Hiding removes the guidance view outright, leaving only the primary view.
        assertEquals(1, container.childCount)

        BarcodeCountGuidanceHandler.showTertiaryMessage(handler, true, "Counted")
        idle()
        val message = container.getChildAt(1) as TertiaryGuidanceView
        assertEquals(listOf("Counted", View.VISIBLE), listOf(message.text, message.visibility))
        // The message stays VISIBLE until the clock moves; 500 ms on, it must be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, message.visibility)
    }

    @Test
    fun disabledFlagsDropMessagesWithoutFinishing() {
        handler.updateViews()
        handler.isScanningEnabled = false
        handler.isGuidanceEnabled = false
        BarcodeCountGuidanceHandler.showPrimaryMessage(handler, true, "Move closer") { finished++ }
        BarcodeCountGuidanceHandler.showSecondaryMessage(handler, true, "Move away") { finished++ }
        BarcodeCountGuidanceHandler.showGuidanceMessage(handler, true, "Tap to count") { finished++ }
        BarcodeCountGuidanceHandler.showTertiaryMessage(handler, true, "Counted") { finished++ }
        idle()
        // 0 means no dropped message ran its lambda, the hint stays Hidden, and one child means
        // neither the guidance nor the tertiary view was ever added.
        assertEquals(listOf(0, HintState.Hidden, 1), listOf(finished, handler.primaryView!!.hintState, container.childCount))
        handler.updateViews()
        // With both flags off, updateViews also removes the primary view, leaving the container
        // empty.
        assertEquals(0, container.childCount)
    }
}
