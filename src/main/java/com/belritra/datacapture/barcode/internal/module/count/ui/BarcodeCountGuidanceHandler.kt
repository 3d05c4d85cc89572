/*
 * Keeps up to three guidance views, one per slot, inside a container held by weak reference.
 * setContainer must run first, because without a live container no view is added and no work is
 * posted. The companion show functions check a flag and post their work to the main looper.
 * showBarcodeMessage, showHintText, clearSecondarySlot and updateViews change slots at once on the
 * calling thread. A slot counts as filled only after a create function has stored its view.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belritra.datacapture.barcode.PrimaryGuidanceView
import com.belritra.datacapture.barcode.SecondaryGuidanceView
import com.belritra.datacapture.barcode.TertiaryGuidanceView
import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp
import java.lang.ref.WeakReference

class BarcodeCountGuidanceHandler {

    /**
     * Names the three view positions so that getSlotView, addSlotView and removeSlotView serve
     * every view through one code path.
     */
    private sealed class ViewSlot {
        object PrimarySlot : ViewSlot()
        object SecondarySlot : ViewSlot()
        object TertiarySlot : ViewSlot()
    }

    /**
     * Each use reads this again and skips its work once the container has been collected.
     */
    private var containerRef: WeakReference<ViewGroup>? = null

    /**
     * Readable from outside, but set only by createPrimaryView and cleared by clearPrimaryView or
     * removeViews.
     */
    var primaryView: PrimaryGuidanceView? = null
        private set
    private var secondaryView: SecondaryGuidanceView? = null
    private var tertiaryView: TertiaryGuidanceView? = null

    /**
     * Posted blocks run on the UI thread, whatever thread called the show function.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Gates the primary, secondary and tertiary show functions, and in updateViews decides whether
     * the primary slot is filled or emptied.
     */
    var isScanningEnabled = true
    /**
     * Gates only showGuidanceMessage.
     */
    var isGuidanceEnabled = true

    /**
     * A null container is wrapped as well, so later lookups find nothing and do nothing.
     */
    fun setContainer(container: ViewGroup?) {
        containerRef = WeakReference(container)
    }

    fun updateViews() {
        when {
            isScanningEnabled -> addSlotView(ViewSlot.PrimarySlot, HintViewCreator(this))
            else -> removeSlotView(ViewSlot.PrimarySlot, ClearHintViewAction(this))
        }
    }

    /**
     * The given container need not be the stored one; clearing all three references lets the next
     * add for each slot build a new view.
     */
    fun removeViews(container: ViewGroup) {
        container.removeView(primaryView)
        container.removeView(secondaryView)
        container.removeView(tertiaryView)
        primaryView = null
        secondaryView = null
        tertiaryView = null
    }

    private fun getSlotView(slot: ViewSlot): View? = when (slot) {
        ViewSlot.PrimarySlot -> primaryView
        ViewSlot.SecondarySlot -> secondaryView
        ViewSlot.TertiarySlot -> tertiaryView
    }

    /**
     * The container is checked when posting, not when the block runs.
     */
    private fun postToContainer(block: (ViewGroup) -> Unit) {
        containerRef?.get()?.let { container ->
            mainHandler.post(PostToContainerAction(container, this, block))
        }
    }

    /**
     * This method never stores the new view in its slot; only the create functions do that.
     */
    private fun addSlotView(slot: ViewSlot, factory: () -> View?) {
        // An occupied slot returns here, so repeated calls never add a second copy.
        if (getSlotView(slot) != null) {
            return
        }
        val created = factory()
        if (created != null) {
            containerRef?.get()?.addView(created)
        }
    }

    /**
     * An empty slot returns before either step, while afterRemoval still runs when the container
     * has been collected.
     */
    private fun removeSlotView(slot: ViewSlot, afterRemoval: () -> Unit) {
        val view = getSlotView(slot) ?: return
        containerRef?.get()?.removeView(view)
        afterRemoval()
    }

    companion object {

        fun showPrimaryMessage(
            handler: BarcodeCountGuidanceHandler,
            show: Boolean,
            text: String,
            onFinished: () -> Unit = NoOpBottomAction,
        ) {
            // When scanning is disabled the call is dropped and onFinished is never invoked. The
            // same holds for the secondary and tertiary variants, and for showGuidanceMessage with
            // isGuidanceEnabled.
            when {
                handler.isScanningEnabled -> {
                    handler.postToContainer(MoveCloserHintAction(handler, show, text, onFinished))
                }
            }
        }

        fun showSecondaryMessage(
            handler: BarcodeCountGuidanceHandler,
            show: Boolean,
            text: String,
            onFinished: () -> Unit = NoOpHintAction
        ) {
            when {
                handler.isScanningEnabled -> {
                    handler.postToContainer(MoveAwayHintAction(handler, show, text, onFinished))
                }
            }
        }

        fun showGuidanceMessage(
            handler: BarcodeCountGuidanceHandler,
            show: Boolean,
            text: String,
            onFinished: () -> Unit = NoOpUnitAction
        ) {
            when {
                handler.isGuidanceEnabled -> {
                    handler.postToContainer(GuidanceTextAction(handler, show, text, onFinished))
                }
            }
        }

        fun showTertiaryMessage(
            handler: BarcodeCountGuidanceHandler,
            show: Boolean,
            text: String,
            onFinished: () -> Unit = NoOpGuidanceAction
        ) {
            when {
                handler.isScanningEnabled -> {
                    handler.postToContainer(GuidanceVisibilityAction(handler, show, text, onFinished))
                }
            }
        }

        /**
         * Not gated by either flag, and it acts on the calling thread instead of posting.
         */
        fun showBarcodeMessage(
            handler: BarcodeCountGuidanceHandler,
            show: Boolean,
            text: String,
        ) {
            when {
                show -> {
                    handler.addSlotView(ViewSlot.TertiarySlot, GuidanceViewCreator(handler, text))
                }

                else -> {
                    handler.removeSlotView(
                        ViewSlot.TertiarySlot,
                        ClearGuidanceReferenceAction(handler)
                    )
                }
            }
        }

        /**
         * Acts only on an empty slot, so a later text is ignored until clearSecondarySlot empties
         * it.
         */
        fun showHintText(
            handler: BarcodeCountGuidanceHandler,
            text: String
        ) {
            handler.addSlotView(ViewSlot.SecondarySlot, GuidanceViewProvider(handler, text))
        }

        fun clearSecondarySlot(handler: BarcodeCountGuidanceHandler) {
            handler.removeSlotView(ViewSlot.SecondarySlot, ClearGuidanceViewAction(handler))
        }

        fun createPrimaryView(handler: BarcodeCountGuidanceHandler, context: Context): PrimaryGuidanceView {
            val popupView = PrimaryGuidanceView(
                context,
                null,
                0,
            )
            popupView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
            // Storing the view here is what marks the slot as filled for addSlotView.
            handler.primaryView = popupView
            return popupView
        }

        fun createSecondaryView(handler: BarcodeCountGuidanceHandler, context: Context): SecondaryGuidanceView {
            val popupView = SecondaryGuidanceView(
                context,
                null,
                0,
            )
            popupView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
            handler.secondaryView = popupView
            return popupView
        }

        fun createTertiaryView(handler: BarcodeCountGuidanceHandler, context: Context): TertiaryGuidanceView {
            val popupView = TertiaryGuidanceView(
                context,
                null,
                0,
            )
            // A fixed 100 by 100 dp square, unlike the wrap-content primary and secondary views.
            popupView.layoutParams = FrameLayout.LayoutParams(
                100.pxFromDp(),
                100.pxFromDp(),
                Gravity.CENTER,
            )
            handler.tertiaryView = popupView
            return popupView
        }

        fun createView(handler: BarcodeCountGuidanceHandler, createFunction: (Context) -> View?): View? {
            // The container supplies the Context, so when it is missing createFunction is never
            // called.
            val context = handler.containerRef?.get()?.context ?: return null
            return createFunction(context)
        }
    }

    /**
     * Empties the slot whatever view is passed, so the next add builds a fresh primary view.
     */
    fun clearPrimaryView(view: PrimaryGuidanceView?) {
        primaryView = null
    }

    fun clearSecondaryView(view: SecondaryGuidanceView?) {
        secondaryView = null
    }

    fun clearTertiaryView(view: TertiaryGuidanceView?) {
        tertiaryView = null
    }
}
