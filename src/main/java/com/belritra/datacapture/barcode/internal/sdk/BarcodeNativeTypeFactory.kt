/*
 * Converts between native and public barcode types. convert wraps the native settings without
 * copying them, and the set helper copies its input into a new HashSet, so later changes to one
 * set do not reach the other.
 */
package com.belritra.datacapture.barcode.internal.sdk

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings

object BarcodeNativeTypeFactory {

    fun convert(settings: NativeSymbologySettings): SymbologySettings = SymbologySettings(settings)

    fun convertSymbologySetToHashSet(symbologies: Set<Symbology>): HashSet<Symbology> = HashSet(symbologies)
}
