/*
 * Compound tile that inflates an icon-and-title layout into itself and configures it once from
 * custom XML attributes. Construction reads the title, colours, icon, title top margin and aspect
 * ratio, recycles the typed array, then pushes each value into the bound child views. The ratio
 * goes through a cloned constraint set on the inner content layout.
 */
package aldenix.freewifi.spinnertools.ui.junk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.databinding.FrequentlyUsedItemViewBinding

class FrequentlyUsedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initialisers run in declaration order before the init block, so the binding already
     * exists when the attribute values are applied.
     */
    val binding = FrequentlyUsedItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.FrequentlyUsedItemView)

        val title = a.getString(R.styleable.FrequentlyUsedItemView_fuTitleText)
        val titleTextColor = a.getColor(R.styleable.FrequentlyUsedItemView_fuTitleTextColor, Color.BLACK)
        val image = a.getDrawable(R.styleable.FrequentlyUsedItemView_fuIcon)
        val backgroundColor = a.getColor(R.styleable.FrequentlyUsedItemView_fuBackgroundColor, Color.WHITE)
        val topMargin = a.getDimensionPixelSize(R.styleable.FrequentlyUsedItemView_fuTitleMarginTop, 0)
        // When the attribute is absent, the icon area is a square whose size is driven by its
        // height.
        val dimensionRatioStr = a.getString(R.styleable.FrequentlyUsedItemView_fuDimensionRatio) ?: "h,1:1"

        a.recycle()

        setDimensionRatio(dimensionRatioStr)

        binding.ivIcon.apply {
            setImageDrawable(image)
        }
        binding.tvTitle.apply {
            setText(title)
            setTextColor(titleTextColor)
        }
        binding.layoutBackground.apply {
            setBackgroundColor(backgroundColor)
        }
        // Only the top margin is changed; the existing constraint layout params are reused and
        // reassigned so the new margin takes effect.
        binding.tvTitle.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = topMargin
            layoutParams = lp
        }

    }

    /**
     * Copies the content layout's current constraints, changes only the icon container's ratio and
     * writes them back, so the other constraints stay as they were.
     */
    private fun setDimensionRatio(dimensionRatioStr: String) {
        ConstraintSet().apply {
            clone(binding.layoutContent)
            setDimensionRatio(R.id.cl_icon, dimensionRatioStr)
            applyTo(binding.layoutContent)
        }
    }
}
