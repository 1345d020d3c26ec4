/*
 * Hosts two resume fragments in fragment_fl and switches between them from a two-button radio
 * group. The order of the addFragment calls fixes the indexes showFrl uses: 0 is
 * ResumeManageFragment and 1 is PositionApplyFragment.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.fragment.PositionApplyFragment;
import com.lanvifen.mvp.ui.fragment.ResumeManageFragment;

public class MyResumeActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume;
    }

    @BindView(R.id.radio_title1)
    RadioButton radioTitle1;
    @BindView(R.id.radio_title2)
    RadioButton radioTitle2;
    @BindView(R.id.group_title)
    RadioGroup groupTitle;

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitleShow(false));
        fragmentId = R.id.fragment_fl;
        addFragment(new ResumeManageFragment());
        addFragment(new PositionApplyFragment());
        groupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than the two buttons switches nothing.
                switch (checkedId){
                    case R.id.radio_title1:
                        showFrl(0);
                        break;
                    case R.id.radio_title2:
                        showFrl(1);
                        break;
                }
            }
        });
        // The first fragment is shown directly, because the radio group's listener fires only when
        // the checked button changes.
        showFrl(0);
    }


}
