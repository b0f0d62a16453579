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

    val binding = FrequentlyUsedItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The raw indices below must match the order of this styleable array; changing the
        // declared attributes can shift them.
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.FrequentlyUsedItemView)

        // Styleable indices of FrequentlyUsedItemView
        val title = a.getString(4)
        val titleTextColor = a.getColor(5, Color.BLACK)
        val image = a.getDrawable(2)
        val backgroundColor = a.getColor(0, Color.WHITE)
        val topMargin = a.getDimensionPixelSize(3, 0)
        // Without the attribute the icon area is square, its height derived from its width.
        val dimensionRatioStr = a.getString(1) ?: "h,1:1"

        // All reads must happen before recycle; the TypedArray cannot be used after it.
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
        binding.tvTitle.apply {
            // The cast requires tvTitle's parent to be a ConstraintLayout; reassigning
            // layoutParams makes the new margin take effect.
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = topMargin
            layoutParams = lp
        }

    }

    private fun setDimensionRatio(dimensionRatioStr: String) {
        ConstraintSet().apply {
            // Cloning keeps every existing constraint of layoutContent, so only cl_icon's ratio
            // changes.
            clone(binding.layoutContent)
            setDimensionRatio(R.id.cl_icon, dimensionRatioStr)
            applyTo(binding.layoutContent)
        }
    }
}
