/*
 * Wraps a native tracked barcode, reading its identifier and location from it each time and
 * caching nothing.
 */
package com.belritra.datacapture.barcode.tracking.data

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeTrackedBarcode
import com.belritra.datacapture.core.common.geometry.Quadrilateral

/**
 * A barcode tracked across frames, over its native barcode.
 */
class TrackedBarcode(private val impl: NativeTrackedBarcode) {

    val identifier: Int
        get() = impl.identifier

    /** Where the barcode lies, in frame coordinates. */
    val location: Quadrilateral
        get() = impl.location

    /**
     * Returns the native barcode this wrapper reads from.
     */
    fun _impl(): NativeTrackedBarcode = impl
}
