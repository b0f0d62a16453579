package lib.common.scene.charge.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The content of a settings row: a title and an on/off state.
 */
public abstract class RowView extends LinearLayout {

    public RowView(Context context) {
        super(context);
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setChecked(boolean checked);

    public abstract boolean isChecked();
}
