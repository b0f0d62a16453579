/*
 * Builds a settings row in code as a horizontal bar: a title that fills the free width and a
 * switch at the right edge, both centred vertically with 16dp padding on every side. The row's
 * on/off state lives only in the switch, which the three overrides read and write.
 */
package lib.common.scene.charge.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import lib.common.core.util.DensityUtils;

/**
 * Title on the left, switch on the right. The switch takes no touches of its own: a tap on the
 * row is what changes it.
 */
public class DefaultRowView extends RowView {

    private final TextView titleView;
    private final SwitchCompat switchView;

    public DefaultRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(context, 16);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new SwitchCompat(context);
        // With no clicks or focus of its own, the switch leaves touches to the row and its parent,
        // so its state changes through setChecked.
        switchView.setClickable(false);
        switchView.setFocusable(false);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return switchView.isChecked();
    }
}
