// Stand-in for the core module's unit helpers: dp to px from the display density.
package com.belritra.datacapture.core.internal.sdk.utils

import android.content.res.Resources
import kotlin.math.roundToInt

fun pxFromDp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

fun pxFromDp(dp: Int): Int = pxFromDp(dp.toFloat()).roundToInt()

@JvmName("intPxFromDp")
fun Int.pxFromDp(): Int = pxFromDp(this)
