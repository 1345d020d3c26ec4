/*
 * Presenter contract with one call: load a join detail by id.
 */
package com.lanvifen.mvp.presenter;

public interface JoinDetailPresenter {
   void getData(String id);
}
