/*
 * Shows a screen of publish choices under a toolbar with no back button, and each tap opens the
 * matching activity.
 */
package com.lanvifen.mvp.ui.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.ui.activity.interaction.IssueDesignActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueHardwareActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueJoinActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueRecruitmentActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueServiceActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueZhuanRangActivity;
import com.lanvifen.mvp.ui.activity.my.MyResumeActivity;
import com.lanvifen.mvp.ui.fragment.base.BaseFragment;

public class IssueFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.activity_issue;
    }

    @Override
    public void initViews(View view) {
        initToolBar(new ToolbarBuilder()
                .setTitle("选择发布类型")
                .setShowBack(false)
        );
    }


    @Override
    @OnClick({R.id.tv_jianli, R.id.tv_join, R.id.tv_zhuanrang, R.id.tv_tech_service, R.id.tv_talent, R.id.tv_design, R.id.tv_hardware, R.id.tv_zhuoyi})
    public void onClick(View view) {
        // super.onClick runs first, so any handling in BaseFragment happens before navigation.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_design:
                gotoActivty(new IssueDesignActivity());
                break;
            // tv_hardware and tv_zhuoyi both open IssueHardwareActivity, and the type extra ("1"
            // here, "2" for tv_zhuoyi) tells the two apart. The braces scope each Intent so that
            // both cases can declare a variable named intent.
            case R.id.tv_hardware: {
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                gotoActivty(new IssueHardwareActivity(), intent);
            }
            break;
            // The resume choice opens MyResumeActivity rather than one of the Issue activities.
            case R.id.tv_jianli:
                gotoActivty(new MyResumeActivity());
                break;
            case R.id.tv_join:
                gotoActivty(new IssueJoinActivity());
                break;
            case R.id.tv_talent:
                gotoActivty(new IssueRecruitmentActivity());
                break;
            case R.id.tv_tech_service:
                gotoActivty(new IssueServiceActivity());
                break;
            case R.id.tv_zhuanrang:
                gotoActivty(new IssueZhuanRangActivity());
                break;
            case R.id.tv_zhuoyi: {
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                gotoActivty(new IssueHardwareActivity(), intent);
            }
            break;
        }
    }
}
