/*
 * A switch row that keeps RowSwitcherBase's behaviour and supplies a DefaultRowView through
 * createView. Its init override only calls the base init.
 */
package com.android.scene.charge.view;

import android.content.Context;
import android.util.AttributeSet;

import lib.common.scene.charge.widget.DefaultRowView;
import lib.common.scene.charge.widget.RowSwitcherBase;
import lib.common.scene.charge.widget.RowView;

public class CommonListRowSwitcher extends RowSwitcherBase {
    public CommonListRowSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public RowView createView(Context context) {
        return new DefaultRowView(context);
    }

}
