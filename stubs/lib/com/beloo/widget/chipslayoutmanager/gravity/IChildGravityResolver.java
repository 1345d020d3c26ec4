// A small replacement of ChipsLayoutManager's IChildGravityResolver, written for this project: the vertical
// gravity of the item at a position within its row (Gravity.TOP, CENTER_VERTICAL or BOTTOM; others mean TOP).
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {

    int getItemGravity(int position);
}
