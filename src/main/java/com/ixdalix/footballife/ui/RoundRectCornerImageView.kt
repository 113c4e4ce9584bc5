/*
 * An ImageView that clips everything it draws to a rectangle whose top two corners are rounded.
 * The Path is built once and reset on every draw from the current width and height, so size
 * changes need no separate handling.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundRectCornerImageView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context!!, attrs, defStyle) {
    private lateinit var path: Path

    init {
        init()
    }

    private fun init() {
        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        // Rounds only the top corners
        path.reset()
        // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so 12
        // px rounds the top corners and the zeros keep the bottom corners square.
        path.addRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            floatArrayOf(12f, 12f, 12f, 12f, 0f, 0f, 0f, 0f),
            Path.Direction.CW
        )
        // The clip has to be set before super.onDraw so that the image is drawn inside it.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
