// Stand-in for the core module's geometry values.
package com.belritra.datacapture.core.common.geometry

data class Point(val x: Float, val y: Float)

data class Quadrilateral(val topLeft: Point, val topRight: Point, val bottomRight: Point, val bottomLeft: Point)

data class Size2(val width: Int, val height: Int)

enum class Anchor { TOP_CENTER }

enum class MeasureUnit { FRACTION }

data class FloatWithUnit(val value: Float, val unit: MeasureUnit)

data class PointWithUnit(val x: FloatWithUnit, val y: FloatWithUnit)
