/*
 * Pairs a view size with a screen density. As a data class it compares by both fields, so a change
 * in density alone also counts as a size change.
 */
package com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay

import com.belritra.datacapture.core.common.geometry.Size2

data class DataCaptureViewSize(val size: Size2, val screenDensity: Int)
