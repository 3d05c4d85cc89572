/*
 * Builds the view for one barcode indicator: a square view of the requested size, whose drawable
 * is an oval or a rectangle depending on the overlay style. The brush comes from the provider when
 * it gives one, and otherwise from a default that depends on whether the barcode is scanned. The
 * click handler captures the barcode and its scanned flag at creation.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.count.capture.BarcodeCountBasicOverlayStyle
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.ui.style.Brush
import kotlin.math.roundToInt

/**
 * Makes one barcode's indicator: a size by size view in the brush's colours, a circle for DOT and a
 * square for ICON. Without a brush, default colours tell scanned from unscanned barcodes.
 */
internal class BarcodeIndicatorViewFactory(
    private val style: BarcodeCountBasicOverlayStyle,
    private val brushProvider: (TrackedBarcode, Boolean) -> Brush?
) {

    fun createView(
        context: Context,
        isScanned: Boolean,
        barcode: TrackedBarcode,
        size: Int,
        onClick: (TrackedBarcode, Boolean) -> Unit
    ): View {
        // The provider wins, and the default is used only when it returns null. For example, with
        // no brush given, a scanned barcode gets the green fill with a white 2 px stroke.
        val brush = brushProvider(barcode, isScanned) ?: if (isScanned) defaultScannedBrush else defaultUnscannedBrush
        return View(context).apply {
            layoutParams = FrameLayout.LayoutParams(size, size)
            background = GradientDrawable().apply {
                // The when has no else branch, so adding a style value stops this from compiling
                // until its shape is chosen here.
                shape = when (style) {
                    BarcodeCountBasicOverlayStyle.DOT -> GradientDrawable.OVAL
                    BarcodeCountBasicOverlayStyle.ICON -> GradientDrawable.RECTANGLE
                }
                setColor(brush.fillColor)
                // The stroke width is rounded to whole pixels, so 2f gives 2 and 2.5f gives 3.
                setStroke(brush.strokeWidth.roundToInt(), brush.strokeColor)
            }
            // The scanned flag is the one passed at creation; if a barcode's scanned state
            // changes, a new view is needed for clicks to report the new state.
            setOnClickListener { onClick(barcode, isScanned) }
        }
    }

    companion object {
        private val defaultScannedBrush = Brush(Color.rgb(40, 180, 90), Color.WHITE, 2f)
        private val defaultUnscannedBrush = Brush(Color.WHITE, Color.DKGRAY, 2f)
    }
}
