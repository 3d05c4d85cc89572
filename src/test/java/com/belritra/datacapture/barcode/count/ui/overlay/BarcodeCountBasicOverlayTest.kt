/*
 * Checks that exit and list taps raised on the native overlay reach the listener set on the public
 * overlay, in tap order, and that each call passes the public overlay rather than the native one.
 */
package com.belritra.datacapture.barcode.count.ui.overlay

import com.belritra.datacapture.barcode.count.capture.BarcodeCountBasicOverlayStyle
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlay
import org.junit.Assert.assertEquals
import org.junit.Test

class BarcodeCountBasicOverlayTest {

    @Test
    fun appHearsTheExitAndListButtons() {
        val native = NativeBarcodeCountBasicOverlay()
        val overlay = BarcodeCountBasicOverlay(native, BarcodeCountBasicOverlayStyle.DOT)
        val heard = mutableListOf<Pair<String, BarcodeCountBasicOverlay>>()
        overlay.uiListener = object : BarcodeCountBasicOverlayUiListener {
            override fun onExitButtonTapped(overlay: BarcodeCountBasicOverlay) {
                heard += "exit" to overlay
            }

            override fun onListButtonTapped(overlay: BarcodeCountBasicOverlay) {
                heard += "list" to overlay
            }
        }
        // The stub calls whichever native UI listener is set and does nothing when none is, so the
        // list fills only if the public overlay has registered one that forwards to uiListener.
        native.tapExitButton()
        native.tapListButton()
        assertEquals(listOf("exit" to overlay, "list" to overlay), heard)
    }
}
