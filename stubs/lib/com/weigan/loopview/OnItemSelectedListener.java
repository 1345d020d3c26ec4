// A small replacement of the LoopView library's OnItemSelectedListener, written for this project.
package com.weigan.loopview;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
