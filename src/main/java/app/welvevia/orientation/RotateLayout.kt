/*
 * Lays out a single child so that, after the child's own rotation, it covers this layout at any
 * quarter turn. Setting angle snaps it to a quarter turn and triggers a new layout. onMeasure and
 * onLayout both read swapped from it, so measuring and placement agree on which side is long.
 */
package app.welvevia.orientation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Shows its one child turned clockwise by angle (0, 90, 180 or 270). At 90 and 270 the child is
 * measured with width and height swapped, so once turned it fills this layout; the child's own
 * rotation does the drawing and the mapping of touches.
 */
class RotateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    var angle = 0
        set(value) {
            // -90 gives 270, 450 gives 90, and 135 rounds down to 90.
            val normalized = (value % 360 + 360) % 360 / 90 * 90
            if (field != normalized) {
                field = normalized
                requestLayout()
                invalidate()
            }
        }

    private val swapped get() = angle % 180 != 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child: View? = getChildAt(0)
        if (child == null) {
            // With no child, plain ViewGroup sizing applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (swapped) child.measure(heightMeasureSpec, widthMeasureSpec)
        else child.measure(widthMeasureSpec, heightMeasureSpec)
        val width = if (swapped) child.measuredHeight else child.measuredWidth
        val height = if (swapped) child.measuredWidth else child.measuredHeight
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child: View = getChildAt(0) ?: return
        val width = r - l
        val height = b - t
        val childWidth = if (swapped) height else width
        val childHeight = if (swapped) width else height
        // Centred, then turned about its centre: the turned box covers exactly this layout.
        val left = (width - childWidth) / 2
        // At 90 degrees in a 1080x1920 layout the child is 1920x1080 at (-420, 420); turned about
        // its centre, which sits at (540, 960) here, it spans 0..1080 by 0..1920.
        val top = (height - childHeight) / 2
        child.layout(left, top, left + childWidth, top + childHeight)
        child.pivotX = childWidth / 2f
        child.pivotY = childHeight / 2f
        child.rotation = angle.toFloat()
    }
}
