package com.android.base.view

import android.content.Context

/**
 * Grid spacing with named sizes in pixels: the gaps between columns and rows, and the four outer
 * edges. The positional order matches the junk grid decoration it builds on (gaps first, then
 * left, right, top, bottom). Needs a GridLayoutManager.
 */
class GridSpaceDecoration @JvmOverloads constructor(
    spaceBetweenHorizontal: Int = 0,
    spaceBetweenVertical: Int = 0,
    spaceLeft: Int = 0,
    spaceRight: Int = 0,
    spaceTop: Int = 0,
    spaceBottom: Int = 0
) : aldenix.freewifi.spinnertools.ui.junk.videomanager.GridSpaceDecoration(
    spaceBetweenHorizontal, spaceBetweenVertical, spaceLeft, spaceRight, spaceTop, spaceBottom
) {
    companion object {
        /**
         * The same space between items and at every edge.
         */
        @JvmStatic
        fun create(context: Context, space: Int): GridSpaceDecoration {
            return GridSpaceDecoration(space, space, space, space, space, space)
        }
    }
}
