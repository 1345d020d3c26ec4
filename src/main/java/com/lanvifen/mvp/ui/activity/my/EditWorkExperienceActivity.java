/*
 * Add-or-edit form for one work-experience entry: company, position, start and leave dates, and a
 * description. With an "id" extra it fetches the entry at once and shows delete; without one it
 * creates a new entry. No category lists are involved, so getData only fills text fields. Saving
 * converts both dates to millisecond strings and submits them; a successful save or delete returns
 * result 8997 and finishes.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeExperienceEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ResumeExperienceEditModelImpl;
import com.lanvifen.mvp.presenter.impl.ResumeExperienceEditPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.view.dialog.BirthdayDialog2;
import com.lanvifen.mvp.view.ResumeExperienceEditView;
import com.lanvifen.utils.DateUtils;

public class EditWorkExperienceActivity extends BaseActivity<ResumeExperienceEditPresenterImpl> implements ResumeExperienceEditView {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.tv_into_time)
    TextView tvIntoTime;
    @BindView(R.id.tv_away_time)
    TextView tvAwayTime;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    /**
     * Entry id from the intent. It is empty or null for a new entry and is passed unchanged to
     * submit and delete.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_work_experience;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        initToolBar(new ToolbarBuilder().setTitle(TextUtils.isEmpty(id) ? "添加工作经历" : "编辑工作经历").setSubTitle("保存"));

        mPresenter = new ResumeExperienceEditPresenterImpl(new ResumeExperienceEditModelImpl());
        mPresenter.attachView(this);
        // In edit mode the entry is fetched and delete is shown. Otherwise delete is hidden, so
        // delete(id) only runs with an id.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getData(id);
            findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
    }

    @Override
    public void getData(ResumeExperienceEntity resumeExperienceEntity) {
        etName.setText(resumeExperienceEntity.getName());
        etPosition.setText(resumeExperienceEntity.getPosition());
        tvIntoTime.setText(resumeExperienceEntity.getGotime());
        tvAwayTime.setText(resumeExperienceEntity.getUptime());
        etIntroduce.setText(resumeExperienceEntity.getContent());
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // Company, position and both dates are required in that order. The description may be
        // empty.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            toast("请输入公司名称");
        } else if (TextUtils.isEmpty(etPosition.getText().toString())) {
            toast("请输入工作职位");
        } else if (TextUtils.isEmpty(tvIntoTime.getText().toString())) {
            toast("请选择入职时间");
        } else if (TextUtils.isEmpty(tvAwayTime.getText().toString())) {
            toast("请选择离职时间");
        } else {
            String intoTime = null;
            String awayTime = null;
            // Both dates were required above, so both conversions always run. Each sends the
            // chosen date as a decimal millisecond count.
            if (!TextUtils.isEmpty(tvIntoTime.getText().toString())) {
                intoTime = DateUtils.date2TimeMillis(tvIntoTime.getText().toString()) + "";
            }
            if (!TextUtils.isEmpty(tvAwayTime.getText().toString())) {
                awayTime = DateUtils.date2TimeMillis(tvAwayTime.getText().toString()) + "";
            }
            // Arguments are id, company, position, start millis, leave millis and description.
            mPresenter.submit(
                    id,
                    etName.getText().toString(),
                    etPosition.getText().toString(),
                    intoTime,
                    awayTime,
                    etIntroduce.getText().toString()
            );
        }
    }

    @Override
    public void submit() {
        // Same 8997 result as the other résumé editors, so the caller handles it the same way.
        setResult(8997);
        finish();
    }

    @Override
    public void delete() {
        setResult(8997);
        finish();
    }

    @Override
    public void questFinsh(String msg) {

    }

    @OnClick({R.id.layout_into_time, R.id.layout_away_time, R.id.tv_delete})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_into_time:
                // Each date row opens its own dialog, and the listener writes the chosen text into
                // the matching label.
                new BirthdayDialog2(this, new BirthdayDialog2.OnTimeChooseListener() {
                    @Override
                    public void setOnTimeChooseListener(String time) {
                        tvIntoTime.setText(time);
                    }
                }).show();
                break;
            case R.id.layout_away_time:
                new BirthdayDialog2(this, new BirthdayDialog2.OnTimeChooseListener() {
                    @Override
                    public void setOnTimeChooseListener(String time) {
                        tvAwayTime.setText(time);
                    }
                }).show();
                break;
            case R.id.tv_delete:
                // Only visible in edit mode, where id is set.
                mPresenter.delete(id);
                break;
        }
    }
}
