/*
 * Turns a tap on a tracked barcode into a call on the owner overlay's internal implementation,
 * unwrapping the barcode first.
 */
package com.belritra.datacapture.barcode.count.ui.overlay

import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode

internal class TapBarcodeAction(private val owner: OverlayCallbacks) : Function2<TrackedBarcode, Boolean, Unit> {

    override fun invoke(
        barcode: TrackedBarcode,
        scanned: Boolean
    ) {
        // The scanned flag picks which of the two tap handlers receives the barcode.
        if (scanned) {
            owner.overlay._impl().didTapScannedBarcode(barcode._impl())
        } else {
            owner.overlay._impl().didTapUnscannedBarcode(barcode._impl())
        }
    }
}
