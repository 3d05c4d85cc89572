/*
 * Chooses how each indicator is drawn; BarcodeIndicatorViewFactory's when must cover every value.
 */
package com.belritra.datacapture.barcode.count.capture

/**
 * How a barcode indicator is drawn: DOT as a circle, ICON as a square.
 */
enum class BarcodeCountBasicOverlayStyle {
    DOT,
    ICON
}
