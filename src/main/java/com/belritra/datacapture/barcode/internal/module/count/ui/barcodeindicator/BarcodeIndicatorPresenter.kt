/*
 * Keeps indicator views over tracked barcodes inside a backing view group. Each call to
 * onFrameUpdated merges the caller's scanned changes and diffs the full unscanned list against its
 * own map, then posts to the backing view so a TrackedBarcodeAugmenter receives every addition,
 * update and removal. The augmenter calls back through AugmenterCallbacks to get or create one
 * cached indicator view per identifier, to add and remove views and to map frame points into view
 * coordinates. Both views are held weakly, so view work is skipped once they are gone. Indicator
 * size follows the barcode's on-screen box, clamped between 16 and 32 dp.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.barcodeindicator

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.count.capture.BarcodeCountBasicOverlayStyle
import com.belritra.datacapture.barcode.BarcodeIndicatorViewFactory
import com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay.DataCaptureViewSize
import com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay.TrackedBarcodeAugmenter
import com.belritra.datacapture.barcode.ViewSizeChange
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.geometry.Size2
import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.style.Brush
import java.lang.ref.WeakReference
import java.util.Collections
import kotlin.math.min

class BarcodeIndicatorPresenter(
    backingView: ViewGroup,
    dataCaptureView: DataCaptureView?,
    augmenterFactory: TrackedBarcodeAugmenter.Factory,
    style: BarcodeCountBasicOverlayStyle,
    dotBrushProvider: (TrackedBarcode, Boolean) -> Brush?,
    private val onBarcodeViewClickedListener: (TrackedBarcode, Boolean) -> Unit
) {

    /**
     * Scanned barcodes by identifier, kept from the caller's added, removed and updated lists;
     * viewForTrackedBarcode reads it to pick the scanned look of a new view.
     */
    val scannedBarcodes = mutableMapOf<Int, TrackedBarcode>()
    /**
     * Unscanned barcodes by identifier, rebuilt each frame from the full unscanned list rather
     * than from deltas.
     */
    private val unscannedBarcodes = mutableMapOf<Int, TrackedBarcode>()

    /**
     * If this reference is cleared, sizes fall back to an empty box and frame points are returned
     * unmapped.
     */
    private val dataCaptureViewRef = WeakReference(dataCaptureView)
    val backingViewRef = WeakReference(backingView)

    private val augmenter = augmenterFactory.create(AugmenterCallbacks())

    private val indicatorFactory = BarcodeIndicatorViewFactory(style, dotBrushProvider)
    /**
     * An entry leaves when the augmenter removes its view, so a barcode that changes between
     * scanned and unscanned gets a new view. Otherwise only its layout size changes, in
     * updateViewLayouts.
     */
    private val indicatorViews = mutableMapOf<Int, View>()

    /**
     * setViewSize writes only newViewSize; onFrameUpdated copies it into viewSize, so viewSize is
     * the size seen at the last frame.
     */
    private var viewSize: DataCaptureViewSize? = null
    private var newViewSize: DataCaptureViewSize? = null
    private var lastFrameId: Long = 0

    fun start() {
        augmenter.start()
    }

    fun stop() {
        augmenter.stop()
    }

    fun setViewSize(widthPx: Int, heightPx: Int, screenDensity: Int) {
        newViewSize = DataCaptureViewSize(Size2(widthPx, heightPx), screenDensity)
    }

    /**
     * Does nothing until a frame has promoted a size into viewSize and a size is pending; it does
     * not promote the size itself, so repeated calls report the same change.
     */
    fun updateAugmenterSize() {
        val currentSize = viewSize
        val latestSize = newViewSize
        if (currentSize != null && latestSize != null) {
            augmenter.updateViewSize(ViewSizeChange.between(currentSize, latestSize))
        }
    }

    /**
     * The size and scanned flag are used only when no view is cached for the identifier.
     */
    private fun getOrCreateView(
        context: Context,
        trackedBarcode: TrackedBarcode,
        isScanned: Boolean
    ): View {
        val identifier = trackedBarcode.identifier
        return indicatorViews[identifier] ?: run {
            val size = computeIndicatorSize(trackedBarcode.location)
            indicatorFactory.createView(
                context,
                isScanned,
                trackedBarcode,
                size,
                onBarcodeViewClickedListener
            ).also {
                indicatorViews[identifier] = it
            }
        }
    }

    /**
     * Gives each cached view a square layout of the newly computed size; barcodes without a cached
     * view are skipped.
     */
    private fun updateViewLayouts(barcodes: List<TrackedBarcode>) {
        barcodes.forEach { barcode ->
            val size = computeIndicatorSize(barcode.location)
            indicatorViews[barcode.identifier]?.let { view ->
                view.layoutParams = FrameLayout.LayoutParams(size, size)
            }
        }
    }

    /**
     * Only replaces entries already present, so an update for an unknown identifier never adds it.
     */
    private fun updateBarcodes(
        barcodes: MutableMap<Int, TrackedBarcode>,
        updatedBarcodes: List<TrackedBarcode>
    ) {
        updatedBarcodes.forEach { trackedBarcode ->
            if (barcodes.containsKey(trackedBarcode.identifier)) {
                barcodes.put(trackedBarcode.identifier, trackedBarcode)
            }
        }
    }

    fun onFrameUpdated(
        frameId: Long,
        addedScannedBarcodes: List<TrackedBarcode>,
        removedScannedBarcodeIds: List<Int>,
        updatedScannedBarcodes: List<TrackedBarcode>,
        unscannedTrackedBarcodes: List<TrackedBarcode>
    ) {
        // Update map of all barcodes
        scannedBarcodes.putAll(addedScannedBarcodes.associateBy { it.identifier })
        // Removal runs after adding, so an identifier in both lists ends up removed.
        removedScannedBarcodeIds.forEach {
            scannedBarcodes.remove(it)
        }
        updateBarcodes(scannedBarcodes, updatedScannedBarcodes)
        // Grouping reads the map before it changes: with stored ids {1, 2} and an incoming list
        // [2, 3], 3 is added, 2 updated and 1 removed.
        val unscannedCategorized = unscannedTrackedBarcodes
            .groupBy { unscannedBarcodes.containsKey(it.identifier) }
        val unscannedIds = unscannedTrackedBarcodes.map { it.identifier }
        val addedUnscannedBarcodes = unscannedCategorized[false] ?: listOf()
        val removedUnscannedIds = unscannedBarcodes.keys.filter { it !in unscannedIds }
        val updatedUnscannedBarcodes = unscannedCategorized[true] ?: listOf()

        unscannedBarcodes.putAll(addedUnscannedBarcodes.associateBy { it.identifier })
        removedUnscannedIds.forEach {
            unscannedBarcodes.remove(it)
        }
        updateBarcodes(unscannedBarcodes, updatedUnscannedBarcodes)

        // The maps change on the calling thread, but augmenter and view work runs on the backing
        // view's thread; if the backing view is gone, this frame's view changes are dropped while
        // the maps still change.
        backingViewRef.get()?.post {
            // Several updates may share a frame id, so onFrameChanged fires once per distinct id.
            if (lastFrameId != frameId) {
                lastFrameId = frameId
                augmenter.onFrameChanged()
            }
            augmenter.update(
                addedScannedBarcodes + addedUnscannedBarcodes,
                updatedScannedBarcodes + updatedUnscannedBarcodes,
                removedScannedBarcodeIds + removedUnscannedIds
            )
            // Runs after update, so views created during this update already have their size and
            // only existing views are resized here.
            updateViewLayouts(updatedScannedBarcodes + updatedUnscannedBarcodes)
        }

        // Promoted after the post is queued, making the next updateAugmenterSize compare against
        // the size in effect at this frame.
        if (viewSize != newViewSize) {
            viewSize = newViewSize
        }
    }

    /**
     * Computes the indicator size from the smaller side of the barcode's bounding box
     * in view coordinates, clamped between the minimum and maximum indicator size.
     */
    private fun computeIndicatorSize(quadrilateral: Quadrilateral): Int {
        // Maps all four corners and takes their axis-aligned bounds, so a rotated barcode uses its
        // enclosing box: corners mapped to x 10..70 and y 20..40 give 60 by 20, min 20, which
        // limits of 32 and 64 px raise to 32.
        val rect = dataCaptureViewRef.get()?.let { dataCaptureView ->
            val mappedViewPoints = listOf(
                quadrilateral.topLeft,
                quadrilateral.topRight,
                quadrilateral.bottomLeft,
                quadrilateral.bottomRight
            ).map { point ->
                dataCaptureView.mapFramePointToView(point)
            }.let { points ->
                Pair(points.map { it.x }, points.map { it.y })
            }

            RectF(
                Collections.min(mappedViewPoints.first),
                Collections.min(mappedViewPoints.second),
                Collections.max(mappedViewPoints.first),
                Collections.max(mappedViewPoints.second)
            )
        } ?: RectF(0f, 0f, 0f, 0f)
        return min(rect.width(), rect.height())
            .coerceIn(minSizePx, maxSizePx)
            .toInt()
    }

    /**
     * Inner class so the callbacks can reach the presenter's maps, view cache and weak references.
     */
    inner class AugmenterCallbacks : TrackedBarcodeAugmenter.Callbacks {
        override fun anchorForTrackedBarcode(trackedBarcode: TrackedBarcode): Anchor {
            return Anchor.TOP_CENTER
        }

        override fun offsetForTrackedBarcode(
            trackedBarcode: TrackedBarcode,
            view: View
        ): PointWithUnit {
            // Together with the top-centre anchor this gives no horizontal shift and a vertical
            // shift of 0.5 in fraction units.
            return PointWithUnit(FloatWithUnit(0f, MeasureUnit.FRACTION), FloatWithUnit(0.5f, MeasureUnit.FRACTION))
        }

        override fun mapFramePointToView(point: Point): Point {
            // Falls back to the unmapped point when the data capture view has been collected.
            return dataCaptureViewRef.get()?.mapFramePointToView(point) ?: point
        }

        override fun mapFrameQuadrilateralToView(quadrilateral: Quadrilateral): Quadrilateral {
            return dataCaptureViewRef.get()?.mapFrameQuadrilateralToView(quadrilateral) ?: quadrilateral
        }

        override fun viewForTrackedBarcode(trackedBarcode: TrackedBarcode): View? {
            // Scanned state is read only when the view is first created. A barcode that becomes
            // scanned was removed as unscanned first, which dropped its cached view.
            return backingViewRef.get()?.context?.let {
                getOrCreateView(
                    it,
                    trackedBarcode,
                    scannedBarcodes.containsKey(trackedBarcode.identifier)
                )
            }
        }

        override fun addAugmentedView(view: View) {
            backingViewRef.get()?.addView(view)
        }

        override fun removeAugmentedView(view: View) {
            // Drops the cache entry holding this view before detaching it, so a later request for
            // that barcode builds a new view.
            indicatorViews.values.remove(view)
            backingViewRef.get()?.removeView(view)
        }

        /**
         * Both post methods silently drop the action when the backing view is gone.
         */
        override fun post(action: () -> Unit) {
            backingViewRef.get()?.post(ActionRunnable(action))
        }

        override fun postDelayed(delay: Long, action: () -> Unit) {
            backingViewRef.get()?.postDelayed(ActionRunnable(action), delay)
        }
    }

    companion object {
        /**
         * Limits shared by all instances, computed once when the class is initialised.
         */
        private val minSizePx = pxFromDp(16f)
        private val maxSizePx = pxFromDp(32f)
    }
}
