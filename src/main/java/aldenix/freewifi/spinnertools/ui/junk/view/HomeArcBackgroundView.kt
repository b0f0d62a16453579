/*
 * View that fills its lower part with a colour resolved once in init, bounded on top by a downward
 * curve; the path is rebuilt from the current size on every draw.
 */
package aldenix.freewifi.spinnertools.ui.junk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import booster.app.base.library.util.color.ColorResolver
import aldenix.freewifi.spinnertools.R

class HomeArcBackgroundView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val path = Path()

  init {
    paint.color = ColorResolver.resolveColor(context, R.color.common_background)
    paint.style = Paint.Style.FILL
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    path.reset()

    // For a 400x200 view the edge starts at (0,50), bends toward control point (200,150) and ends
    // at (400,50), so the curve's lowest point is at y=100.
    path.moveTo(0f, height * 1f / 4)
    path.quadTo(width * 1f / 2, height * 0.75f, width.toFloat(), height * 1f / 4)
    path.lineTo(width.toFloat(), height.toFloat())
    path.lineTo(0f, height.toFloat())
    path.close()

    canvas.drawPath(path, paint)
  }
}
