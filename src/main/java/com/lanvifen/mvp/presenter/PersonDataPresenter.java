/*
 * Two parameterless calls: getData loads personal data, and sign performs the sign action.
 */
package com.lanvifen.mvp.presenter;

public interface PersonDataPresenter {
   void getData();
   void sign();
}
