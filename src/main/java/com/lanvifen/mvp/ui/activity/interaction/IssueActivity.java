/*
 * Lets the user pick which kind of post to publish and opens the matching form screen through
 * gotoActivty. Two of the options open the same IssueHardwareActivity and differ only in the
 * "type" extra they pass.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.my.MyResumeActivity;

public class IssueActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("选择发布类型"));
    }

    @Override
    @OnClick({R.id.tv_jianli, R.id.tv_talent, R.id.tv_zhuanrang, R.id.tv_zhuoyi, R.id.tv_hardware, R.id.tv_tech_service, R.id.tv_design, R.id.tv_join})
    public void onClick(View view) {
        // The base handler runs first for every click.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_jianli:
                gotoActivty(new MyResumeActivity());
                break;
            case R.id.tv_talent:
                gotoActivty(new IssueRecruitmentActivity());
                break;
            case R.id.tv_zhuanrang:
                gotoActivty(new IssueZhuanRangActivity());
                break;
            case R.id.tv_zhuoyi:
                // tv_zhuoyi and tv_hardware open the same form; the "type" extra, "2" here and "1"
                // below, is the only difference between them.
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                gotoActivty(new IssueHardwareActivity(), intent);
                break;
            case R.id.tv_hardware:
                Intent intent1 = new Intent();
                intent1.putExtra("type", "1");
                gotoActivty(new IssueHardwareActivity(), intent1);
                break;
            case R.id.tv_tech_service:
                gotoActivty(new IssueServiceActivity());
                break;
            case R.id.tv_design:
                gotoActivty(new IssueDesignActivity());
                break;
            case R.id.tv_join:
                gotoActivty(new IssueJoinActivity());
                break;
        }
    }

}
