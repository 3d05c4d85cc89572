/*
 * Receives the overlay's exit and list taps, each with the overlay that reported it.
 */
package com.belritra.datacapture.barcode.count.ui.overlay

interface BarcodeCountBasicOverlayUiListener {

    fun onExitButtonTapped(overlay: BarcodeCountBasicOverlay)

    fun onListButtonTapped(overlay: BarcodeCountBasicOverlay)
}
