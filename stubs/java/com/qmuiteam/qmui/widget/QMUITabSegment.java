// Stand-in for the QMUI 1.x QMUITabSegment (not in the served qmui 2.0.1): only the members this app calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs tied to a ViewPager: tapping a tab selects its page, and page changes
 * recolour the tabs and move the indicator line.
 */
public class QMUITabSegment extends LinearLayout {
    public static final int MODE_FIXED = 1;

    private final List<TextView> tabViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private boolean hasIndicator = true;
    private int normalColor = 0xFF999999;
    private int selectedColor = 0xFF333333;
    private int mode = MODE_FIXED;
    private int selectedIndex = -1;
    private ViewPager viewPager;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public QMUITabSegment addTab(Tab tab) {
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        final int index = tabViews.size();
        view.setOnClickListener(v -> selectTab(index));
        tabViews.add(view);
        addView(view, tabLayoutParams());
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        // Each added tab shows and recolours at once here, whereas the QMUI 1.x widget shows added
        // tabs only after notifyDataChanged() is called.
        updateTabs();
        return this;
    }

    /** Removes every tab. */
    public void reset() {
        removeAllViews();
        tabViews.clear();
        selectedIndex = -1;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        updateTabs();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        updateTabs();
    }

    public void setMode(int mode) {
        this.mode = mode;
        for (TextView view : tabViews) {
            view.setLayoutParams(tabLayoutParams());
        }
    }

    /** With useAdapterTitle the tabs are rebuilt from the adapter's page titles. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            removeAllViews();
            tabViews.clear();
            selectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
        }
        // Unlike the QMUI 1.x widget, which by default observes the adapter, no adapter observer
        // is added here, so a later notifyDataSetChanged does not rebuild the tabs.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                updateTabs();
            }
        });
        selectedIndex = viewPager.getCurrentItem();
        updateTabs();
    }

    private void selectTab(int index) {
        selectedIndex = index;
        updateTabs();
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    private LayoutParams tabLayoutParams() {
        return mode == MODE_FIXED
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!hasIndicator || selectedIndex < 0 || selectedIndex >= tabViews.size()) {
            return;
        }
        TextView tab = tabViews.get(selectedIndex);
        indicatorPaint.setColor(selectedColor);
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }
}
