// Stand-in for the native engine's settings of one symbology.
package com.belritra.datacapture.barcode.internal.module.capture

import com.belritra.datacapture.barcode.data.Symbology

class NativeSymbologySettings(val symbology: Symbology) {

    var isEnabled = false
}
