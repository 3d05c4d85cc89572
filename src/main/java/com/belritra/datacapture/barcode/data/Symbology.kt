/*
 * The barcode symbologies that settings can enable, filter and look up one at a time.
 */
package com.belritra.datacapture.barcode.data

enum class Symbology {
    EAN13_UPCA,
    CODE128,
    QR
}
