/*
 * Shows the detail of one talent or position record, whose id arrives in the "id" intent extra.
 * initView attaches the presenter and asks it for the record, and the getData callback fills the
 * views and keeps the entity for sharing. The submit button calls the presenter's applyPosition,
 * and the applyPosition callback either relabels the button or offers a dialog leading to
 * MyResumeActivity. Any activity result reloads the record with the same id, so the delivery label
 * and button visibility are refreshed after returning.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.TalentDetailEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.TalentDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.TalentDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.my.MyResumeActivity;
import com.lanvifen.mvp.ui.view.dialog.ItemChooseDialog;
import com.lanvifen.mvp.view.TalentDetailView;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ShareSdkUtils;

/**
 * 人才详情
 */
public class TalentsDetailActivity extends BaseActivity<TalentDetailPresenterImpl> implements TalentDetailView {

    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_edication)
    TextView tvEdication;
    @BindView(R.id.tv_work_xingzhi)
    TextView tvWorkXingzhi;
    @BindView(R.id.tv_company_introduce)
    TextView tvCompanyIntroduce;
    @BindView(R.id.tv_attract)
    TextView tvAttract;
    @BindView(R.id.tv_work_num)
    TextView tvWorkNum;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_company)
    TextView etCompany;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    /**
     * Record id read once in initView; the same value is reused for every reload and for applying.
     * It stays null if the extra is absent and is passed on unchanged.
     */
    private String id;
    /**
     * Entity from the most recent getData callback; it stays null until the first response
     * arrives, which is why sharing checks it.
     */
    private TalentDetailEntity talentDetailEntity;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_detail;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("职位详情").setmRightImg1(R.mipmap.share));
        // The presenter must be created and attached before getData is requested, because the
        // response is delivered back through this view.
        mPresenter = new TalentDetailPresenterImpl(new TalentDetailModelImpl());
        mPresenter.attachView(this);
        id = getIntent().getStringExtra("id");
        mPresenter.getData(id);
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // The base class handles the click first; only btn_submit is routed to applying here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                myTouDi();
                break;
        }
    }

    private void myTouDi() {// 提交投递
        // Applies only when uidTokenExists returns true; the id and "1" are passed to the
        // presenter unchanged.
        if (uidTokenExists())
            mPresenter.applyPosition(id, "1");
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        // Before the first response, tapping the share icon does nothing beyond the base handling.
        if (talentDetailEntity != null)
            ShareSdkUtils.showShare(talentDetailEntity.getSharedata());
    }

    @Override
    public void getData(TalentDetailEntity talentDetailEntity) {
        this.talentDetailEntity = talentDetailEntity;
        tvPosition.setText(talentDetailEntity.getName());
        tvPrice.setText(talentDetailEntity.getSalary());
        tvCity.setText(talentDetailEntity.getCityid());
        tvExperience.setText(talentDetailEntity.getExperienceid());
        tvEdication.setText(talentDetailEntity.getEdu());
        tvWorkXingzhi.setText(talentDetailEntity.getWorknat());
        tvCompanyIntroduce.setText(talentDetailEntity.getCompanyinfo());
        tvAttract.setText(talentDetailEntity.getDescr());
        tvWorkNum.setText(talentDetailEntity.getNums());
        // The logo is loaded by GlideUtils from the entity's cpath into ivLogo.
        GlideUtils.loadImageWithIcon(this, talentDetailEntity.getCpath(), ivLogo);
        etCompany.setText(talentDetailEntity.getCompany_name());
        tvAddress.setText(talentDetailEntity.getAddress());
        tvIntroduce.setText(talentDetailEntity.getContent());
        // Hides the submit button when the record's uid equals the value stored under "uid" in
        // SaveUtil; for any other uid the button is shown again, so a reload can switch it either
        // way.
        if (talentDetailEntity.getUid().equals(SaveUtil.getInstance().getString("uid"))){
            findViewById(R.id.btn_submit).setVisibility(View.GONE);
        }else {
            findViewById(R.id.btn_submit).setVisibility(View.VISIBLE);
        }
        // A delivery value of exactly "1" shows the applied label; any other value shows the apply
        // prompt.
        btnSubmit.setText(talentDetailEntity.getDelivery().equals("1")?"已投递":"投递简历");
    }

    @Override
    public void applyPosition(boolean isSuccess) {
        // On success only the label changes and nothing is reloaded. On failure a dialog with a
        // single item is shown, and choosing it opens MyResumeActivity.
        if (isSuccess){
            btnSubmit.setText("已投递");
        }else {
            ItemChooseDialog builder = new ItemChooseDialog(this).builder()
                    .setTitle("你尚未完善简历,是否前往完善?")
                    .addItem("完善简历", 0, new ItemChooseDialog.OnItemClickListener() {
                        @Override
                        public void onClick() {
                            gotoActivty(new MyResumeActivity());
                        }
                    });
            builder.show();
        }
    }

    @Override
    public void questFinsh(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs for every result, whatever the request and result codes are.
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.getData(id);
    }
}
