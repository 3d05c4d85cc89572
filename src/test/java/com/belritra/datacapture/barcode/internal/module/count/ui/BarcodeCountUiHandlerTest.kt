/*
 * Checks the button row the UI handler places in a RelativeLayout: the left (list), centre
 * (shutter) and right (exit) buttons are added once however often updateViews runs, take content
 * descriptions, and send clicks to the UiActionListener. A slot that is hidden is removed,
 * relayout sets each button's bottom margin to centre it in a band that depends on the size
 * passed, and enabling is posted to the main Looper, with the sides and the centre set separately.
 * Buttons are found by type, not by index, because removing a slot shifts the indices.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.os.Looper
import android.widget.RelativeLayout
import com.belritra.datacapture.barcode.CenterButton
import com.belritra.datacapture.barcode.LeftButton
import com.belritra.datacapture.barcode.RightButton
import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BarcodeCountUiHandlerTest {

    private val container = RelativeLayout(RuntimeEnvironment.getApplication())
    private val pressed = mutableListOf<String>()
    /**
     * Records each press by name, in order, so the click sequence can be checked at the end.
     */
    private val handler = BarcodeCountUiHandler().apply {
        setContainer(container)
        listener = object : BarcodeCountUiHandler.UiActionListener {
            override fun exitButtonPressed() { pressed += "exit" }
            override fun shutterButtonPressed() { pressed += "shutter" }
            override fun listButtonPressed() { pressed += "list" }
        }
    }

    /**
     * single() throws when a type is missing or appears twice, so every lookup also checks that
     * exactly one such button exists.
     */
    private inline fun <reified T> button(): T =
        (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<T>().single()

    @Test
    fun buttonsAreAddedOnceDescribedAndReachTheListener() {
        handler.updateViews()
        // A second updateViews must not add the buttons again: the count stays at 3.
        handler.updateViews()
        assertEquals(3, container.childCount)
        assertEquals("List", button<LeftButton>().text)
        handler.setLeftDescription("Open list")
        handler.setCenterDescription("Count")
        handler.setRightDescription("Exit counting")
        assertEquals("Open list", button<LeftButton>().contentDescription)
        assertEquals("Count", button<CenterButton>().contentDescription)
        assertEquals("Exit counting", button<RightButton>().contentDescription)
        // Left, centre, right must map in order to list, shutter, exit.
        button<LeftButton>().performClick()
        button<CenterButton>().performClick()
        button<RightButton>().performClick()
        assertEquals(listOf("list", "shutter", "exit"), pressed)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun hiddenSlotIsRemovedAndRelayoutCentresInTheBand() {
        handler.updateViews()
        handler.leftShown = false
        handler.updateViews()
        // Two children, neither a LeftButton: the hidden left slot was taken out rather than only
        // made invisible.
        assertEquals(listOf(false, false), container.run { (0 until childCount).map { getChildAt(it) is LeftButton } })
        handler.relayout(1080, 720, container)
        assertEquals(2, container.childCount)
        // The expected margin is (band − size) / 2. At xhdpi's density of 2 a 1080 x 720 relayout
        // gives a 180 px band: the 140 dp (280 px) centre button gets (180 − 280) / 2 = −50,
        // centring it over the band, and the 40 dp (80 px) right button gets (180 − 80) / 2 = 50.
        assertEquals((180 - pxFromDp(140)) / 2, (button<CenterButton>().layoutParams as RelativeLayout.LayoutParams).bottomMargin)
        assertEquals((180 - pxFromDp(40)) / 2, (button<RightButton>().layoutParams as RelativeLayout.LayoutParams).bottomMargin)
        // A square 720 x 720 relayout expects a 196 dp band, so at density 2 the centre margin is
        // (392 − 280) / 2 = 56.
        handler.relayout(720, 720, container)
        assertEquals((pxFromDp(196) - pxFromDp(140)) / 2, (button<CenterButton>().layoutParams as RelativeLayout.LayoutParams).bottomMargin)
    }

    @Test
    fun enablingIsDeferredAndSplitBetweenSidesAndCentre() {
        handler.updateViews()
        BarcodeCountUiHandler.setEnabledDeferred(handler, false)
        // Still enabled before the Looper runs, so the change is only applied once posted work
        // runs.
        assertTrue(button<LeftButton>().isEnabled)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(button<LeftButton>().isEnabled)
        assertFalse(button<RightButton>().isEnabled)
        // The side setter leaves the centre alone; only setCenterEnabled changes it, and it too
        // waits for the Looper.
        assertTrue(button<CenterButton>().isEnabled)
        BarcodeCountUiHandler.setCenterEnabled(handler, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(button<CenterButton>().isEnabled)
    }
}
