/*
 * Adapts the owner overlay's brush lookup to a two-argument function, passing the tracked barcode
 * and scanned flag through and returning its nullable brush.
 */
package com.belritra.datacapture.barcode.count.ui.overlay

import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.ui.style.Brush

internal class BrushBarcodeAction(private val owner: OverlayCallbacks) : Function2<TrackedBarcode, Boolean, Brush?> {

    override fun invoke(
        barcode: TrackedBarcode,
        scanned: Boolean
    ) = owner.overlay.brushForBarcode(barcode, scanned)
}
