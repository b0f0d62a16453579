/*
 * Wraps a single child so that it can scroll inside a ViewPager2 that scrolls along the same axis.
 * On each intercepted touch it finds the nearest ViewPager2 ancestor and checks whether the child
 * can still scroll along that pager's orientation. It then tells the ancestors whether they may
 * intercept. The touch-down coordinates are kept in fields so that later move events can measure
 * the drag. The host itself never consumes events, so the child still receives the touch stream.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /**
     * Only the first child is consulted; with no children every scroll check is false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // A finger moving by a positive delta scrolls content toward the negative side. For
        // example, dx = 40 asks canScrollHorizontally(-1).
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // The values 0 and 1 match ViewPager2's horizontal and vertical orientation constants.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the view hierarchy and stops at the first ViewPager2 or at the root, where
            // it yields null.
            var parent = parent as? View
            while (parent !is ViewPager2 && parent != null) {
                parent = parent.parent as? View
            }
            return parent as? ViewPager2
        }

    // Keeps the parent ViewPager2 from intercepting while the child can still scroll in the drag direction.
    private fun handleParentIntercept(e: MotionEvent) {

        val parentViewPager = parentViewPager
        if (parentViewPager != null) {
            val orientation = parentViewPager.orientation

            // Checking both directions asks whether the child can scroll at all along the pager
            // axis. If it cannot, nothing is changed and the pager handles the gesture normally.
            if (canScrollInDirection(orientation, -1f) || canScrollInDirection(
                    orientation,
                    1f
                )
            ) {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    downX = e.x
                    downY = e.y
                    // The request starts at the direct parent and travels up through the
                    // ancestors, so the pager cannot steal the gesture before its direction is
                    // known.
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (e.action == MotionEvent.ACTION_MOVE) {
                    val dx = e.x - downX
                    val dy = e.y - downY
                    val isVpHorizontal = orientation == 0
                    // The axis of the pager is halved, so a drag must lean clearly toward that
                    // axis before the pager can get it.
                    val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
                    val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // This is true when the drag mostly crosses the pager axis, and then
                        // ancestors may intercept. For example, on a horizontal pager dx = 40 and
                        // dy = 30 give 20 and 30, and the vertical side wins.
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            val canScrollInViewPager =
                                canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)
                            // Along the pager axis, ancestors stay blocked only while the child
                            // can still scroll in the drag direction, so the pager takes over once
                            // the child hits its edge.
                            parent.requestDisallowInterceptTouchEvent(canScrollInViewPager)
                        }
                    }
                }
            }
        }


    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        // Returns the default result, so this host only changes the ancestors' interception and
        // never takes the events itself.
        return super.onInterceptTouchEvent(e)
    }


}
