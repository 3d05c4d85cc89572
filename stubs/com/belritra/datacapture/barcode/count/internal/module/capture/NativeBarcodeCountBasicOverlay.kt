// Stand-in for the native engine's basic overlay: it reports the exit and list button taps to its
// UI listener and records the barcode taps it is told of.
package com.belritra.datacapture.barcode.count.internal.module.capture

class NativeBarcodeCountBasicOverlay {

    private var uiListener: NativeBarcodeCountBasicOverlayUiListener? = null
    val scannedTaps = mutableListOf<NativeTrackedBarcode>()
    val unscannedTaps = mutableListOf<NativeTrackedBarcode>()

    fun setUiListener(listener: NativeBarcodeCountBasicOverlayUiListener?) {
        uiListener = listener
    }

    fun tapExitButton() {
        uiListener?.onExitButtonTapped(this)
    }

    fun tapListButton() {
        uiListener?.onListButtonTapped(this)
    }

    fun didTapScannedBarcode(barcode: NativeTrackedBarcode) {
        scannedTaps += barcode
    }

    fun didTapUnscannedBarcode(barcode: NativeTrackedBarcode) {
        unscannedTaps += barcode
    }
}
