/*
 * One call, getData, which takes an id and a type.
 */
package com.lanvifen.mvp.presenter;

public interface MyRecervePresenter {
    void getData(String id, String type);
}
