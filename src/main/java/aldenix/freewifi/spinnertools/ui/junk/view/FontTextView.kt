/*
 * Text view that loads a bundled condensed bold font from assets on every construction and sets it
 * as the typeface, replacing any font set in XML.
 */
package aldenix.freewifi.spinnertools.ui.junk.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?  = null,
    defStyleAttr:Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr){
    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/din_condensed_bold.ttf")
    }
}
