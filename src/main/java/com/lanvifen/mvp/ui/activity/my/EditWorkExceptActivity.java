/*
 * Form for the résumé's expected-job section: position, work type, monthly salary and free text.
 * The category presenter loads the option lists, and getCate always asks the expectation presenter
 * for the saved values. getData then matches those values against cate (salary) and cate1
 * (position) to recover the selected CateEntity objects. Position and salary are chosen in
 * CateChooseActivity under request codes 4369 and 8738, and the work type comes from a two-item
 * dialog. Saving validates the fields, maps the work-type label to "1" or "2", and sends ids;
 * success returns result 8997 and finishes.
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
import com.lanvifen.mvp.entity.ResumeExpectEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ResumeCateModelImpl;
import com.lanvifen.mvp.model.impl.ResumeExpectModelImpl;
import com.lanvifen.mvp.presenter.impl.ResumeCatePresenterImpl;
import com.lanvifen.mvp.presenter.impl.ResumeExpectPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.interaction.CateChooseActivity;
import com.lanvifen.mvp.ui.view.dialog.ItemChooseDialog;
import com.lanvifen.mvp.view.ResumeCateView;
import com.lanvifen.mvp.view.ResumeExpectView;

import java.io.Serializable;
import java.util.List;

public class EditWorkExceptActivity extends BaseActivity<ResumeExpectPresenterImpl> implements ResumeExpectView, ResumeCateView {


    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_xingzhi)
    TextView tvXingzhi;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_work_expect;
    }


    /**
     * Presenter for the option lists. Its getCate callback starts the data load, and it is
     * destroyed in onDestroy.
     */
    ResumeCatePresenterImpl resumeCatePresenter;

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("期望工作").setSubTitle("保存"));

        mPresenter = new ResumeExpectPresenterImpl(new ResumeExpectModelImpl());
        mPresenter.attachView(this);

        resumeCatePresenter = new ResumeCatePresenterImpl(new ResumeCateModelImpl());
        resumeCatePresenter.attachView(this);
        resumeCatePresenter.getCate();

    }

    /**
     * Null until getCate arrives. Both picker taps return early while it is null.
     */
    private ResumeCateEntity resumeCateEntity;

    /**
     * Chosen category objects. Save requires each of them, not just the label text.
     */
    private CateEntity positionCate;
    private CateEntity salaryCate;

    @Override
    public void getData(ResumeExpectEntity resumeExpectEntity) {
        tvPosition.setText(resumeExpectEntity.getPosition());
        tvXingzhi.setText(resumeExpectEntity.getWorknat());
        tvSalary.setText(resumeExpectEntity.getPrice());
        etIntroduce.setText(resumeExpectEntity.getOther());
        // cate holds the salary options and cate1 the position options, the same lists the salary
        // and position pickers open.
        List<CateEntity> cate = resumeCateEntity.getCate();
        List<CateEntity> cate1 = resumeCateEntity.getCate1();
        if (cate != null) {
            for (int i = 0; i < cate.size(); i++) {
                // For example, a priceid of "5" selects the cate item with id "5". Without a
                // match, salaryCate keeps its previous value.
                if (cate.get(i).getId().equals(resumeExpectEntity.getPriceid())) {
                    this.salaryCate = cate.get(i);
                    break;
                }
            }
        }
        if (cate1 != null) {
            for (int i = 0; i < cate1.size(); i++) {
                if (cate1.get(i).getId().equals(resumeExpectEntity.getPositionid())) {
                    this.positionCate = cate1.get(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // Checks run in order and stop at the first problem. Position and salary each need both
        // the label and a category object.
        if (TextUtils.isEmpty(tvPosition.getText().toString()) || positionCate == null) {
            toast("请选择期望职位");
        } else if (TextUtils.isEmpty(tvXingzhi.getText().toString())) {
            toast("请选择工作性质");
        } else if (TextUtils.isEmpty(tvSalary.getText().toString()) || salaryCate == null) {
            toast("请选择期望月薪");
        } else {
            String worknat = null;
            String xing = tvXingzhi.getText().toString();
            // A label ending in the full-time word maps to "1". Anything else, including the
            // part-time label, maps to "2".
            if (xing.endsWith("全职")) {
                worknat = "1";
            } else {
                worknat = "2";
            }
            // Arguments are position id, work-type code, salary id and the free text, which may be
            // empty.
            mPresenter.editData(
                    positionCate.getId(),
                    worknat,
                    salaryCate.getId(),
                    etIntroduce.getText().toString()
            );
        }
    }

    @Override
    public void submit() {
        setResult(8997);
        finish();
    }

    @Override
    public void questFinsh(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumeCatePresenter.onDestroy();
    }


    @OnClick({R.id.layout_position, R.id.layout_xingzhi, R.id.layout_salary})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_position:
                // Ignores taps until the category lists have loaded.
                if (resumeCateEntity == null) return;
                Intent intent = new Intent(this, CateChooseActivity.class);
                intent.putExtra("name", "期望职位");
                intent.putExtra("catelist", (Serializable) (resumeCateEntity.getCate1()));
                intent.putExtra("cateitem", positionCate);
                // 4369 marks the position pick in onActivityResult.
                startActivityForResult(intent, 4369);
                break;
            case R.id.layout_xingzhi:
                // Work type is a plain label set straight into tvXingzhi. It has no category
                // object, and clickRightTv turns it into a code.
                new ItemChooseDialog(this).builder()
                        .addItem("兼职", 0, new ItemChooseDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                tvXingzhi.setText("兼职");
                            }
                        })
                        .addItem("全职", 0, new ItemChooseDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                tvXingzhi.setText("全职");
                            }
                        })
                        .show();
                break;
            case R.id.layout_salary:
                if (resumeCateEntity == null) return;
                Intent intent1 = new Intent(this, CateChooseActivity.class);
                intent1.putExtra("name", "期望月薪");
                intent1.putExtra("catelist", (Serializable) (resumeCateEntity.getCate()));
                intent1.putExtra("cateitem", salaryCate);
                // 8738 marks the salary pick in onActivityResult.
                startActivityForResult(intent1, 8738);
                break;

        }
    }


    @Override
    public void getCate(ResumeCateEntity body) {
        resumeCateEntity = body;
        // Unlike the education editor, no id is needed here, so the saved expectation is always
        // requested once the lists are present.
        mPresenter.getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CATE_RESULT updates a selection. The request code decides whether position or
        // salary is replaced.
        if (resultCode == CateChooseActivity.CATE_RESULT) {
            switch (requestCode) {
                case 4369:
                    positionCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvPosition.setText(positionCate.getName());
                    break;
                case 8738:
                    salaryCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvSalary.setText(salaryCate.getName());
                    break;
            }
        }
    }
}
