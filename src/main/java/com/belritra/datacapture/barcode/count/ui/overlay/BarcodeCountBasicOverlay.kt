/*
 * Wraps the native overlay together with the style its indicators use. It holds optional brushes
 * for scanned and unscanned barcodes, and the uiListener setter forwards its listener to the
 * native overlay.
 */
package com.belritra.datacapture.barcode.count.ui.overlay

import com.belritra.datacapture.barcode.count.capture.BarcodeCountBasicOverlayStyle
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlay
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.ui.style.Brush

/**
 * The overlay over its native overlay. Its brushes colour the barcode indicators; a null brush
 * leaves the indicator's default colours.
 */
class BarcodeCountBasicOverlay(
    private val impl: NativeBarcodeCountBasicOverlay,
    val style: BarcodeCountBasicOverlayStyle
) {

    /**
     * Both brushes start null, which leaves the indicators in BarcodeIndicatorViewFactory's
     * default colours until one is set.
     */
    var scannedBrush: Brush? = null
    var unscannedBrush: Brush? = null

    /**
     * Setting it registers the listener on the native overlay through its reversed adapter.
     */
    var uiListener: BarcodeCountBasicOverlayUiListener? = null
        set(value) {
            field = value
            // Setting null passes null to the native overlay, and any other listener is wrapped in
            // a new adapter on every set.
            impl.setUiListener(value?.let { BarcodeCountBasicOverlayUiListenerReversedAdapter(it, this) })
        }

    fun _impl(): NativeBarcodeCountBasicOverlay = impl

    /**
     * Chooses only by the scanned flag; the barcode itself does not affect the result.
     */
    fun brushForBarcode(barcode: TrackedBarcode, scanned: Boolean): Brush? =
        if (scanned) scannedBrush else unscannedBrush
}
