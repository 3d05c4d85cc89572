/*
 * A TextView for short messages that can schedule its own hiding on the main thread.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView

/**
 * Shows a short barcode message, hidden once its single-message duration has passed.
 */
class TertiaryGuidanceView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    TextView(context, attrs, defStyleAttr) {

    fun setSingleMessageDurationMs(durationMs: Long) {
        // Each call posts a separate delayed hide, timed from the call. Nothing here cancels
        // earlier posts or makes the view visible again.
        Handler(Looper.getMainLooper()).postDelayed({ visibility = GONE }, durationMs)
    }
}
