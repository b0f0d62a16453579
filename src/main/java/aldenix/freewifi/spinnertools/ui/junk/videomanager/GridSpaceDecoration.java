/*
 * Sets per-item offsets in a GridLayoutManager grid, so items get configurable gaps between each
 * other and separate margins at the four outer edges. On its first call, getItemOffsets reads the
 * layout manager, span count and item count from the RecyclerView, then dispatches on orientation.
 * Across the span axis, the four span offset helpers call each other recursively, working from the
 * first or last span, to split the gaps. Along the scroll axis each item gets half a spacing on
 * each side, and the first and last span groups use the edge margin instead.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    /**
     * Cleared after the first getItemOffsets call, so the span count and item count are read only
     * once for the lifetime of this decoration.
     */
    public boolean needsInit = true;

    public GridLayoutManager gridLayoutManager;
    public int spanCount;
    /**
     * Cached adapter size used by isFirstGroup and isLastGroup. Zero or less makes both return
     * false.
     */
    public int itemCount;

    /**
     * Gap between columns. The constructor takes the horizontal gap, the vertical gap, then the
     * left, right, top and bottom edges, in that order.
     */
    public int horizontalSpacing;
    public int verticalSpacing;
    public int leftEdge;
    public int rightEdge;
    public int topEdge;
    public int bottomEdge;

    public GridSpaceDecoration(int horizontalSpacing, int verticalSpacing, int leftEdge, int rightEdge, int topEdge, int bottomEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
    }

    // The span offset helpers split the space so that every span gets the same total breadth.
    public final int spanRightOffset(int spanIndex, int availableBreadth) {
        if (spanIndex == spanCount - 1) {
            return bottomEdge;
        } else if (spanIndex >= spanCount / 2) {
            return verticalSpacing - spanTopOffset(spanIndex + 1, availableBreadth);
        } else {
            return availableBreadth - spanTopOffset(spanIndex, availableBreadth);
        }
    }

    /**
     * Left inset of a span: the left edge for span 0, otherwise what remains of the span's share
     * or of the horizontal gap after the neighbouring offset is taken out.
     */
    public final int spanLeftOffset(int spanIndex, int availableBreadth) {
        if (spanIndex == 0) {
            return leftEdge;
        } else if (spanIndex >= spanCount / 2) {
            return availableBreadth - spanBottomOffset(spanIndex, availableBreadth);
        } else {
            return horizontalSpacing - spanBottomOffset(spanIndex - 1, availableBreadth);
        }
    }

    public final int spanBottomOffset(int spanIndex, int availableBreadth) {
        if (spanIndex == spanCount - 1) {
            return rightEdge;
        } else if (spanIndex >= spanCount / 2) {
            return horizontalSpacing - spanLeftOffset(spanIndex + 1, availableBreadth);
        } else {
            return availableBreadth - spanLeftOffset(spanIndex, availableBreadth);
        }
    }

    /**
     * spanTopOffset and spanRightOffset mirror the left and bottom pair, using the top and bottom
     * edges and the vertical gap, and serve horizontally scrolling grids.
     */
    public final int spanTopOffset(int spanIndex, int availableBreadth) {
        if (spanIndex == 0) {
            return topEdge;
        } else if (spanIndex >= spanCount / 2) {
            return availableBreadth - spanRightOffset(spanIndex, availableBreadth);
        } else {
            return verticalSpacing - spanRightOffset(spanIndex - 1, availableBreadth);
        }
    }

    /**
     * Reads gridLayoutManager, so it works only after initGridLayout has stored it.
     */
    public int getSpanCount() {
        return gridLayoutManager.getSpanCount();
    }

    public final void applyVerticalOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // This is each span's share of all gaps and edges across a row. With 3 spans and every
        // spacing at 12 px, the share is (12*2 + 12 + 12) / 3 = 16. The helpers then give span 0
        // left 12 and right 4, span 1 left 8 and right 8, and span 2 left 4 and right 12. Each
        // span has 16 in total, and adjacent items sit 4 + 8 = 12 apart.
        int availableTotalBreadth = (int) ((horizontalSpacing * (spanCount - 1) + leftEdge + rightEdge) * 1f / spanCount);
        int spanSize = layoutParams.getSpanSize();
        int spanIndex = layoutParams.getSpanIndex();
        outRect.left = spanLeftOffset(spanIndex, availableTotalBreadth);
        // A span size of 0 or the full span count means the item fills the row, so its right inset
        // takes the rest of the share. Otherwise the right inset is that of the last span the item
        // covers.
        if (spanSize == 0 || spanSize == spanCount) {
            outRect.right = availableTotalBreadth - outRect.left;
        } else {
            outRect.right = spanBottomOffset(spanIndex + spanSize - 1, availableTotalBreadth);
        }
        // Rows are separated by two halves of the vertical gap. The first and last span groups use
        // the top and bottom edges instead.
        outRect.top = verticalSpacing / 2;
        outRect.bottom = verticalSpacing / 2;
        if (isFirstGroup(childAdapterPosition)) {
            outRect.top = topEdge;
        }
        if (isLastGroup(childAdapterPosition)) {
            outRect.bottom = bottomEdge;
        }
    }

    public final void applyHorizontalOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int spanSize = layoutParams.getSpanSize();
        int spanIndex = layoutParams.getSpanIndex();
        // Same scheme with the axes swapped: the share across the rows of a horizontal grid comes
        // from the vertical gap and the top and bottom edges.
        int availableTotalBreadth = (int) ((verticalSpacing * (spanCount - 1) + topEdge + bottomEdge) * 1f / spanCount);

        outRect.top = spanTopOffset(spanIndex, availableTotalBreadth);
        if (spanSize == 0 || spanSize == spanCount) {
            outRect.bottom = availableTotalBreadth - outRect.top;
        } else {
            outRect.bottom = spanRightOffset(spanIndex + spanSize - 1, availableTotalBreadth);
        }
        outRect.left = horizontalSpacing / 2;
        outRect.right = horizontalSpacing / 2;

        if (isFirstGroup(childAdapterPosition)) {
            outRect.left = leftEdge;
        }
        if (isLastGroup(childAdapterPosition)) {
            outRect.right = rightEdge;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The RecyclerView is only passed in here, so the layout manager and adapter are read on
        // the first call.
        if (needsInit) {
            initGridLayout(parent);
            needsInit = false;
        }
        if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            applyVerticalOffsets(outRect, view, parent, state);
        } else {
            applyHorizontalOffsets(outRect, view, parent, state);
        }
    }

    public final void initGridLayout(RecyclerView gridView) {
        RecyclerView.LayoutManager layoutManager = gridView.getLayoutManager();
        // Span groups come only from GridLayoutManager, so any other layout manager is rejected
        // with an exception.
        if (!(layoutManager instanceof GridLayoutManager)) {
            throw new IllegalArgumentException("LayoutManger must instance of GridLayoutManager while using GridSpaceDecoration");
        }
        gridLayoutManager = (GridLayoutManager) layoutManager;
        spanCount = getSpanCount();
        itemCount = gridView.getAdapter().getItemCount();
    }

    public boolean isFirstGroup(int position) {
        if (itemCount <= 0) {
            return false;
        }
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        // Compares span group indices rather than positions, so every item sharing the group of
        // position 0 counts as first, even with mixed span sizes.
        return spanSizeLookup.getSpanGroupIndex(position, spanCount) == spanSizeLookup.getSpanGroupIndex(0, spanCount);
    }

    public boolean isLastGroup(int position) {
        if (itemCount <= 0) {
            return false;
        }
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        // Likewise, the last group is the one holding position itemCount - 1, using the count
        // cached at init.
        return spanSizeLookup.getSpanGroupIndex(position, spanCount) == spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount);
    }
}
