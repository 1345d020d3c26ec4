package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface IssueHardWarePresenter {
        void getData(String id);
        void getCate(String pid);
        void submit(
                String uid,
                String id,
                String cid,
                String name,
                String price,
                String mobile,
                String tag,
                String title,
                String detail,
                Map<String, Object> filePath);
}
