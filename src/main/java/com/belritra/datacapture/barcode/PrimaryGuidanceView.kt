/*
 * A TextView for the primary hint, whose visibility follows its HintState. It starts GONE, and
 * setHintState shows it for any state except Hidden.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.belritra.datacapture.barcode.internal.module.count.ui.HintState

/**
 * Shows the move-closer or move-away hint with its text; hidden while the state is Hidden.
 */
class PrimaryGuidanceView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    TextView(context, attrs, defStyleAttr) {

    var hintState: HintState = HintState.Hidden
        private set

    init {
        visibility = GONE
    }

    /**
     * The text defaults to empty, so calling this with only a state also clears the previous text.
     * The state is stored before the text and visibility change.
     */
    fun setHintState(state: HintState, text: String = "") {
        hintState = state
        this.text = text
        visibility = if (state == HintState.Hidden) GONE else VISIBLE
    }
}
