/*
 * Gives indicator actions read-only access to the overlay through its host.
 */
package com.belritra.datacapture.barcode.count.ui.overlay

/**
 * Implemented by whoever hosts the overlay; the indicator actions read the overlay through it.
 */
interface OverlayCallbacks {

    val overlay: BarcodeCountBasicOverlay
}
