/*
 * Keeps one view per tracked barcode identifier and positions each view over its barcode. On
 * update, removed ids lose their views first; added and updated barcodes then reuse their existing
 * view or get a new one from the callbacks, and every listed barcode is placed again. Placing maps
 * the barcode's frame location to view coordinates, takes the anchor point, adds the offset and
 * centres the view on the result. Updates are ignored until start, and stop removes every view.
 */
package com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay

import android.view.View
import com.belritra.datacapture.barcode.ViewSizeChange
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.core.common.geometry.Quadrilateral

/**
 * Keeps one view per tracked barcode, as the callbacks give it, and centres each view on the anchor
 * of its barcode's location in view coordinates plus the offset. Nothing is updated while stopped.
 */
class TrackedBarcodeAugmenter(private val callbacks: Callbacks) {

    /**
     * Maps each identifier to its latest barcode and its view, so placeAll can reposition views
     * without another update.
     */
    private val views = mutableMapOf<Int, Pair<TrackedBarcode, View>>()
    private var started = false

    fun start() {
        started = true
    }

    /**
     * Removes the views it holds; they come back from the callbacks once started again.
     */
    fun stop() {
        started = false
        // Each view is removed through the callbacks before the map is cleared; after start, a
        // view returns only when a later update lists its barcode.
        views.values.forEach { callbacks.removeAugmentedView(it.second) }
        views.clear()
    }

    fun update(added: List<TrackedBarcode>, updated: List<TrackedBarcode>, removedIds: List<Int>) {
        // Barcodes reported while stopped are not stored, so they get views only from a later
        // update that lists them again.
        if (!started) return
        // Removals run before additions, so an id that is both removed and added in one call loses
        // its old view and gets a new one from the callbacks.
        removedIds.forEach { id ->
            views.remove(id)?.let { callbacks.removeAugmentedView(it.second) }
        }
        (added + updated).forEach { barcode ->
            val view = views[barcode.identifier]?.second
                ?: callbacks.viewForTrackedBarcode(barcode)?.also { callbacks.addAugmentedView(it) }
                ?: return@forEach
            // Stores the newest barcode, so later calls to placeAll use its latest location. When
            // the callbacks return null, the barcode is skipped and nothing is stored, so it is
            // asked for again on the next update.
            views[barcode.identifier] = barcode to view
            place(barcode, view)
        }
    }

    fun onFrameChanged() {
        placeAll()
    }

    fun updateViewSize(change: ViewSizeChange) {
        // Data-class equality compares both the size and the density, so an equal pair skips the
        // repositioning.
        if (change.oldSize != change.newSize) placeAll()
    }

    private fun placeAll() {
        views.values.forEach { (barcode, view) -> place(barcode, view) }
    }

    private fun place(barcode: TrackedBarcode, view: View) {
        // The location is mapped from frame coordinates to view coordinates before any point is
        // taken from it.
        val location = callbacks.mapFrameQuadrilateralToView(barcode.location)
        // The when has no else branch, so every Anchor value must be named here. TOP_CENTER is the
        // midpoint of the top edge; for a top-left of (10,10) and a top-right of (30,10) it is
        // (20,10).
        val anchor = when (callbacks.anchorForTrackedBarcode(barcode)) {
            Anchor.TOP_CENTER -> Point(
                (location.topLeft.x + location.topRight.x) / 2,
                (location.topLeft.y + location.topRight.y) / 2
            )
        }
        val offset = callbacks.offsetForTrackedBarcode(barcode, view)
        // The layout-param size is used when it is set, and the view's measured size otherwise.
        val width = view.layoutParams?.width ?: view.width
        val height = view.layoutParams?.height ?: view.height
        // For example, an anchor of (20,10), an offset of (0, -0.5) as a FRACTION and a 40 by 40
        // view give a translationX of 20 + 0 - 20 = 0 and a translationY of 10 - 20 - 20 = -30.
        view.translationX = anchor.x + offset.x.toPx(width) - width / 2f
        view.translationY = anchor.y + offset.y.toPx(height) - height / 2f
    }

    /** FRACTION is a fraction of the view's own size along that axis. */
    private fun FloatWithUnit.toPx(viewSize: Int): Float = when (unit) {
        // The when has no else branch, so a new MeasureUnit value has to get its conversion here.
        MeasureUnit.FRACTION -> value * viewSize
    }

    /**
     * Implemented by the augmenter's owner, which supplies the views, the geometry mapping and the
     * view container.
     */
    interface Callbacks {

        fun anchorForTrackedBarcode(trackedBarcode: TrackedBarcode): Anchor

        fun offsetForTrackedBarcode(trackedBarcode: TrackedBarcode, view: View): PointWithUnit

        fun mapFramePointToView(point: Point): Point

        fun mapFrameQuadrilateralToView(quadrilateral: Quadrilateral): Quadrilateral

        fun viewForTrackedBarcode(trackedBarcode: TrackedBarcode): View?

        fun addAugmentedView(view: View)

        fun removeAugmentedView(view: View)

        fun post(action: () -> Unit)

        fun postDelayed(delay: Long, action: () -> Unit)
    }

    /**
     * Creates augmenters through an object that can be passed in, as the example passes it to
     * BarcodeIndicatorPresenter.
     */
    class Factory {

        fun create(callbacks: Callbacks) = TrackedBarcodeAugmenter(callbacks)
    }
}
