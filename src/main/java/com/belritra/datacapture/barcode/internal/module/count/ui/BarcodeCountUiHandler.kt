/*
 * Places three buttons (left, center, right) along the bottom of a container that is held only
 * weakly, and keeps a reference to each one. updateViews adds or removes each slot according to
 * its shown flag. The companion factories build each button with RelativeLayout params whose
 * bottom margin centres it inside referenceSize, store it in the handler, and wire its click to
 * the listener. relayout recomputes referenceSize, then detaches and rebuilds the buttons. Nothing
 * is attached until setContainer supplies a live container, and enable changes are posted to the
 * main looper.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.belritra.datacapture.barcode.CenterButton
import com.belritra.datacapture.barcode.LeftButton
import com.belritra.datacapture.barcode.RightButton
import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp
import java.lang.ref.WeakReference

internal class BarcodeCountUiHandler {

    /**
     * Enable toggles go through this handler, so they always run on the main thread whatever
     * thread calls them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var leftButton: LeftButton? = null
    var centerView: CenterButton? = null
        private set
    private var rightButton: RightButton? = null
    /**
     * Every use goes through get(). Before setContainer, or once the container is collected,
     * adding, removing and enabling silently do nothing.
     */
    private var containerRef: WeakReference<ViewGroup>? = null
    /**
     * Height of the band the buttons are vertically centred in, which computeOffset turns into
     * bottom margins.
     */
    private var referenceSize: Int = pxFromDp(196)
    var listener: UiActionListener? = null
    /**
     * The three shown flags are read only by updateViews, so changing one has no effect until
     * updateViews runs.
     */
    var leftShown: Boolean = true
    var centerShown: Boolean = true
    var rightShown: Boolean = true

    fun setContainer(parent: ViewGroup) {
        containerRef = WeakReference(parent)
    }

    /**
     * This only drops the reference and leaves the view in the container. getSlotView then reports
     * the slot empty, so the next updateViews creates another view for it.
     */
    fun clearLeftButton(button: LeftButton?) {
        leftButton = null
    }

    fun clearCenterView(view: CenterButton?) {
        centerView = null
    }

    fun clearRightButton(button: RightButton?) {
        rightButton = null
    }

    /**
     * Nulling the references after removal marks every slot empty, which lets updateViews rebuild
     * all three.
     */
    fun detachViews(parent: ViewGroup) {
        parent.removeView(leftButton)
        parent.removeView(centerView)
        parent.removeView(rightButton)
        leftButton = null
        centerView = null
        rightButton = null
    }

    fun setCenterDescription(text: String) {
        centerView?.contentDescription = text
    }

    fun setLeftDescription(text: String) {
        leftButton?.let { view ->
            view.contentDescription = text
        }
    }

    fun setRightDescription(text: String) {
        rightButton?.let { view ->
            view.contentDescription = text
        }
    }

    /**
     * Example: width 1080 and height 720 give (1080 - 720) / 2 = 180 px. A square gives 196 dp.
     */
    fun relayout(newWidth: Int, newHeight: Int, parent: ViewGroup) {
        referenceSize = if (newWidth == newHeight) {
            pxFromDp(196)
        } else {
            (newWidth - newHeight) / 2
        }
        // Detaching must come first. Otherwise addSlotView finds the existing views, returns
        // early, and the old margins stay.
        detachViews(parent)
        updateViews()
    }

    /**
     * Repeated calls never duplicate a view, because addSlotView skips any slot that already holds
     * one.
     */
    fun updateViews() {
        if (leftShown) {
            addSlotView(ButtonSlot.LeftSlot, SecondaryViewProvider(this))
        } else {
            removeSlotView(ButtonSlot.LeftSlot, ClearOverlayAction(this))
        }
        if (centerShown) {
            addSlotView(ButtonSlot.CenterSlot) {
                createViewFrom { context ->
                    createCenterView(this, context)
                }
            }
        } else {
            removeSlotView(ButtonSlot.CenterSlot) {
                clearCenterView(null)
            }
        }
        if (rightShown) {
            addSlotView(ButtonSlot.RightSlot, UiViewProvider(this))
        } else {
            removeSlotView(ButtonSlot.RightSlot, ResetListenerAction(this))
        }
    }

    // Bottom margin that centers a view of the given size within referenceSize.
    private fun computeOffset(size: Int): Int = (referenceSize - size) / 2

    /**
     * Without a live container this returns null before the factory runs, so no view is built
     * without a context.
     */
    private fun createViewFrom(factory: (Context) -> View?): View? {
        val parent = containerRef?.get() ?: return null
        return factory(parent.context)
    }

    /**
     * The factory is expected to store its view in the slot field, as the create factories do. If
     * it does not, the next call adds another view.
     */
    private fun addSlotView(slot: ButtonSlot, factory: () -> View?) {
        if (getSlotView(slot) != null) return
        factory()?.let { view ->
            containerRef?.get()?.addView(view)
        }
    }

    /**
     * cleanup runs only when the slot actually held a view.
     */
    private fun removeSlotView(slot: ButtonSlot, cleanup: () -> Unit) {
        getSlotView(slot)?.let { view ->
            containerRef?.get()?.removeView(view)
            cleanup()
        }
    }

    private fun getSlotView(slot: ButtonSlot): View? =
        when (slot) {
            ButtonSlot.LeftSlot -> leftButton
            ButtonSlot.CenterSlot -> centerView
            ButtonSlot.RightSlot -> rightButton
        }

    /**
     * The factories bind the left button to listButtonPressed, the center to shutterButtonPressed
     * and the right to exitButtonPressed.
     */
    interface UiActionListener {

        fun exitButtonPressed()

        fun shutterButtonPressed()

        fun listButtonPressed()
    }

    private sealed class ButtonSlot {

        object LeftSlot : ButtonSlot()

        object CenterSlot : ButtonSlot()

        object RightSlot : ButtonSlot()
    }

    companion object {

        fun createViewFrom(handler: BarcodeCountUiHandler, factory: (Context) -> View?): View? =
            handler.createViewFrom(factory)

        /**
         * Builds a 40 dp square pinned bottom-left with a 46 dp start margin. At the default
         * reference, its bottom margin is (196 - 40) / 2 = 78 dp.
         */
        fun createLeftButton(
            handler: BarcodeCountUiHandler,
            context: Context
        ): LeftButton {
            val button = LeftButton(context)
            val params = RelativeLayout.LayoutParams(pxFromDp(40), pxFromDp(40)).apply {
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // The margin is fixed at creation, so a later referenceSize change only takes
                // effect through relayout rebuilding the view.
                bottomMargin = handler.computeOffset(pxFromDp(40))
                marginStart = pxFromDp(46)
            }
            button.layoutParams = params
            button.setOnClickListener {
                handler.listener?.listButtonPressed()
            }
            // Storing the button here is what makes getSlotView treat the left slot as filled.
            handler.leftButton = button
            return button
        }

        /**
         * Builds a 140 dp square centred horizontally. At the default reference, its bottom margin
         * is (196 - 140) / 2 = 28 dp.
         */
        private fun createCenterView(
            handler: BarcodeCountUiHandler,
            context: Context
        ): CenterButton {
            val view = CenterButton(context)
            val params = RelativeLayout.LayoutParams(pxFromDp(140), pxFromDp(140)).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomMargin = handler.computeOffset(pxFromDp(140))
            }
            view.layoutParams = params
            view.setOnClickListener {
                handler.listener?.shutterButtonPressed()
            }
            handler.centerView = view
            return view
        }

        /**
         * Mirrors createLeftButton on the right edge, using marginEnd, and reports clicks as
         * exitButtonPressed.
         */
        fun createRightButton(
            handler: BarcodeCountUiHandler,
            context: Context
        ): RightButton {
            val button = RightButton(context)
            val params = RelativeLayout.LayoutParams(pxFromDp(40), pxFromDp(40)).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomMargin = handler.computeOffset(pxFromDp(40))
                marginEnd = pxFromDp(46)
            }
            button.layoutParams = params
            button.setOnClickListener {
                handler.listener?.exitButtonPressed()
            }
            handler.rightButton = button
            return button
        }

        /**
         * This posts only while the container is alive. completion runs on the main thread after
         * the change, and it is never called when the container is gone.
         */
        fun setCenterEnabled(handler: BarcodeCountUiHandler, enabled: Boolean, completion: () -> Unit = {}) {
            handler.containerRef?.get()?.let {
                handler.mainHandler.post {
                    handler.centerView?.isEnabled = enabled
                    completion()
                }
            }
        }

        /**
         * Same posting rule as setCenterEnabled, but it toggles only the left and right buttons
         * and leaves the center untouched.
         */
        fun setEnabledDeferred(handler: BarcodeCountUiHandler, enabled: Boolean, completion: () -> Unit = {}) {
            handler.containerRef?.get()?.let {
                handler.mainHandler.post {
                    handler.leftButton?.isEnabled = enabled
                    handler.rightButton?.isEnabled = enabled
                    completion()
                }
            }
        }
    }
}
