/*
 * Hosts one RowView, made by the subclass and filling the width, and makes itself clickable so
 * taps land on this frame. The title and checked state pass straight through to that row view.
 */
package lib.common.scene.charge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A clickable settings row with a title and a switch; subclasses choose the row view.
 */
public abstract class RowSwitcherBase extends FrameLayout {

    public RowView rowView;

    public RowSwitcherBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createView runs here, during this constructor, so a subclass's own fields are not yet
        // set when it is called.
        init(context);
    }

    public void init(Context context) {
        rowView = createView(context);
        addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    public abstract RowView createView(Context context);

    public void setTitleText(CharSequence title) {
        rowView.setTitle(title);
    }

    public void setTitleText(int titleRes) {
        rowView.setTitle(getContext().getString(titleRes));
    }

    public void setChecked(boolean checked) {
        rowView.setChecked(checked);
    }

    public boolean isChecked() {
        return rowView.isChecked();
    }
}
