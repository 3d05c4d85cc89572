/*
 * The two states a count mode moves between, as reported through onStateChanged.
 */
package com.belritra.datacapture.barcode.count.capture

enum class BarcodeCountState {
    IDLE,
    SCANNING
}
