// Plain stand-in for the core module's camera preview: a view that scales frame coordinates to
// its own size.
package com.belritra.datacapture.core.ui

import android.content.Context
import android.view.View
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.geometry.Size2

class DataCaptureView(context: Context, private val frameSize: Size2) : View(context) {

    fun mapFramePointToView(point: Point) =
        Point(point.x * width / frameSize.width, point.y * height / frameSize.height)

    fun mapFrameQuadrilateralToView(quadrilateral: Quadrilateral) = with(quadrilateral) {
        Quadrilateral(
            mapFramePointToView(topLeft),
            mapFramePointToView(topRight),
            mapFramePointToView(bottomRight),
            mapFramePointToView(bottomLeft)
        )
    }
}
