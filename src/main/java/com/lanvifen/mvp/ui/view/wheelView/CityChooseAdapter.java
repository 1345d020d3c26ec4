/*
 * Adapts a list of AreaObj for a wheel. Each item is the trimmed name cut to five characters,
 * matching getMaximumLength, and getItemsCount treats a null list as zero items.
 */
package com.lanvifen.mvp.ui.view.wheelView;

import com.lanvifen.mvp.entity.AreaObj;

import java.util.List;

/**
 * CityChooseAdapter
 */

public class CityChooseAdapter implements WheelAdapter {
  private List<AreaObj>list;
  public CityChooseAdapter(List<AreaObj>list){
    this.list = list;
  }
  @Override public int getItemsCount() {
    return list == null ? 0 : list.size();
  }

  /**
   * An index below zero or at least size returns null. A seven-character name returns its first
   * five characters.
   */
  @Override public String getItem(int index) {
    String name;
    if (index >= 0 && index < list.size()) {
      name = list.get(index).getName().toString().trim ();
      // keep names within the maximum length
      if (name.length () > 5){
        name = name.substring (0, 5);
      }
    } else {
      name = null;
    }
    return name;
  }

  @Override public int getMaximumLength() {
    return 5;
  }
}
