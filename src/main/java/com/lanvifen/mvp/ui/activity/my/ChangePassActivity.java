/*
 * Shows the password-change layout under a toolbar titled for changing the password; it binds no
 * views and attaches no presenter.
 */
package com.lanvifen.mvp.ui.activity.my;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;

public class ChangePassActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("修改密码"));
    }
}
