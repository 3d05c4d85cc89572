/*
 * Records the view size before and after a change. Because it is a data class,
 * TrackedBarcodeAugmenter can compare the two sizes with equality.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay.DataCaptureViewSize

data class ViewSizeChange(val oldSize: DataCaptureViewSize, val newSize: DataCaptureViewSize) {

    companion object {

        fun between(oldSize: DataCaptureViewSize, newSize: DataCaptureViewSize) = ViewSizeChange(oldSize, newSize)
    }
}
