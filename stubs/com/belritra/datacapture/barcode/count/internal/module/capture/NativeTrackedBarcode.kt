// Stand-in for the native engine's tracked barcode: its identifier and location in the frame.
package com.belritra.datacapture.barcode.count.internal.module.capture

import com.belritra.datacapture.core.common.geometry.Quadrilateral

class NativeTrackedBarcode(val identifier: Int, val location: Quadrilateral)
