/*
 * Add-or-edit form for one résumé education entry, where an "id" extra selects edit mode, shows
 * the delete button and leads to loading the entry. The category presenter loads the option lists
 * first, and the entry is fetched only inside getCate. This order matters because getData matches
 * the stored degree id against the cate3 list to recover the selected CateEntity. The degree is
 * picked in CateChooseActivity and returns through onActivityResult, while the graduation date
 * comes from a date dialog. Saving sends the date as milliseconds with the degree id, and a
 * successful save or delete returns result 8997 and finishes.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.entity.ResumeCateEntity;
import com.lanvifen.mvp.entity.ResumeEduEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ResumeCateModelImpl;
import com.lanvifen.mvp.model.impl.ResumeEduEditModelImpl;
import com.lanvifen.mvp.presenter.impl.ResumeCatePresenterImpl;
import com.lanvifen.mvp.presenter.impl.ResumeEduEditPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.interaction.CateChooseActivity;
import com.lanvifen.mvp.ui.view.dialog.BirthdayDialog2;
import com.lanvifen.mvp.view.ResumeCateView;
import com.lanvifen.mvp.view.ResumeEduEditView;
import com.lanvifen.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

public class EditWorkEducationActivity extends BaseActivity<ResumeEduEditPresenterImpl> implements ResumeEduEditView, ResumeCateView {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_expert)
    EditText etExpert;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Entry id from the intent. Empty or null means a new entry, and the value is passed unchanged
     * to submit and delete.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_edu_experience;
    }

    /**
     * Second presenter that supplies the category lists. It is destroyed explicitly in onDestroy.
     */
    ResumeCatePresenterImpl resumeCatePresenter;

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        initToolBar(new ToolbarBuilder().setTitle(TextUtils.isEmpty(id) ? "添加教育经历" : "编辑教育经历").setSubTitle("保存"));

        mPresenter = new ResumeEduEditPresenterImpl(new ResumeEduEditModelImpl());
        mPresenter.attachView(this);

        resumeCatePresenter = new ResumeCatePresenterImpl(new ResumeCateModelImpl());
        resumeCatePresenter.attachView(this);
        // Starts the category load. Its getCate callback is what triggers fetching the entry in
        // edit mode.
        resumeCatePresenter.getCate();

        if (!TextUtils.isEmpty(id)) {
            findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
    }

    /**
     * Option lists from getCate. While null, the degree picker does nothing.
     */
    private ResumeCateEntity resumeCateEntity;
    /**
     * Selected degree category. Save is refused while it is null, even if tvEducation shows text.
     */
    private CateEntity eduCate;

    @Override
    public void getData(ResumeEduEntity resumeEduEntity) {
        etName.setText(resumeEduEntity.getName());
        etExpert.setText(resumeEduEntity.getMajor());
        tvDate.setText(resumeEduEntity.getGradu());
        tvEducation.setText(resumeEduEntity.getEdu());
        // resumeCateEntity is already set here because getData is only requested from getCate. For
        // example, an entry whose eduid is "3" selects the cate3 item with id "3". If nothing
        // matches, eduCate stays unchanged and Save asks for the degree again.
        List<CateEntity> cate = resumeCateEntity.getCate3();
        if (cate != null) {
            for (int i = 0; i < cate.size(); i++) {
                if (cate.get(i).getId().equals(resumeEduEntity.getEduid())) {
                    this.eduCate = cate.get(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // The first failed check shows its prompt and stops. The degree check needs both the label
        // and a matched eduCate.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            toast("请输入学校名称");
        } else if (TextUtils.isEmpty(etExpert.getText().toString())) {
            toast("请输入所学专业");
        } else if (TextUtils.isEmpty(tvDate.getText().toString())) {
            toast("请选择毕业时间");
        } else if (TextUtils.isEmpty(tvEducation.getText().toString()) || eduCate == null) {
            toast("请选择最高学历");
        } else {
            String date = null;
            // The date was already required above, so this branch always runs. The chosen date
            // string becomes a millisecond count sent as decimal text.
            if (!TextUtils.isEmpty(tvDate.getText().toString())) {
                date = DateUtils.date2TimeMillis(tvDate.getText().toString()) + "";
            }
            mPresenter.submit(
                    id,
                    etName.getText().toString(),
                    etExpert.getText().toString(),
                    date,
                    eduCate.getId()
            );
        }
    }

    @Override
    public void submit() {
        // Result 8997 is the same code the other editors in this package return on success.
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

    @OnClick({R.id.layout_education, R.id.tv_date, R.id.tv_delete})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_education:
                // Ignores taps until the category lists have arrived.
                if (resumeCateEntity == null) return;
                Intent intent = new Intent(this, CateChooseActivity.class);
                intent.putExtra("name", "最高学历");
                // Passes the degree list and the current choice, so the picker can show what is
                // already selected.
                intent.putExtra("catelist", (Serializable) (resumeCateEntity.getCate3()));
                intent.putExtra("cateitem", eduCate);
                // 4369 is the request code that onActivityResult maps back to the degree.
                startActivityForResult(intent, 4369);
                break;
            case R.id.tv_date:
                new BirthdayDialog2(this, new BirthdayDialog2.OnTimeChooseListener() {
                    @Override
                    public void setOnTimeChooseListener(String time) {
                        tvDate.setText(time);
                    }
                }).show();
                break;
            case R.id.tv_delete:
                // Reachable only in edit mode, because initView hides the delete button when there
                // is no id.
                mPresenter.delete(id);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumeCatePresenter.onDestroy();
    }

    @Override
    public void getCate(ResumeCateEntity body) {
        resumeCateEntity = body;
        // Existing data is fetched only in edit mode, and only now that the lists exist for
        // matching.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getData(id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CATE_RESULT replaces the selection. Any other result code leaves the current degree
        // as it was.
        if (resultCode == CateChooseActivity.CATE_RESULT) {
            switch (requestCode) {
                case 4369:
                    eduCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvEducation.setText(eduCate.getName());
                    break;
            }
        }
    }
}
