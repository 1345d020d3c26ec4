package com.lanvifen.mvp.presenter;

public interface HomeSearchPresenter {
    void getData();
    void getNews(String tag,String Cid,String Page,String Pagesize);
}
