/*
 * Wraps one native symbology settings object without keeping any state of its own. Every read and
 * write goes straight to it, so two wrappers over the same native object always agree.
 */
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings

/**
 * The settings of one symbology, read from and written to its native settings.
 */
class SymbologySettings(private val impl: NativeSymbologySettings) {

    val symbology: Symbology
        get() = impl.symbology

    var isEnabled: Boolean
        get() = impl.isEnabled
        set(value) {
            impl.isEnabled = value
        }
}
