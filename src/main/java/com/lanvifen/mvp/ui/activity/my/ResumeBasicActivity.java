/*
 * Edits the basic section of the user's resume through two presenters. initView first asks the
 * category presenter for categories. Its getCate callback stores them and only then asks the
 * resume presenter for the saved resume, so the education list is in place when getData looks up
 * the stored education id. Sex, birthday and address are picked in dialogs, and education is
 * picked in CateChooseActivity and returned through onActivityResult. Saving validates the form,
 * converts sex and birthday, and submits; the submit callback sets result 8997 and finishes.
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
import com.lanvifen.mvp.entity.AreaObj;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.entity.ResumeCateEntity;
import com.lanvifen.mvp.entity.ResumeCertifitionEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ResumeBasicModelImpl;
import com.lanvifen.mvp.model.impl.ResumeCateModelImpl;
import com.lanvifen.mvp.presenter.impl.ResumeBasicPresenterImpl;
import com.lanvifen.mvp.presenter.impl.ResumeCatePresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.interaction.CateChooseActivity;
import com.lanvifen.mvp.ui.view.dialog.BirthdayDialog2;
import com.lanvifen.mvp.ui.view.dialog.CityChooseDialog2;
import com.lanvifen.mvp.ui.view.dialog.ItemChooseDialog;
import com.lanvifen.mvp.view.ResumeBasicView;
import com.lanvifen.mvp.view.ResumeCateView;
import com.lanvifen.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

/*简历基本信息*/
public class ResumeBasicActivity extends BaseActivity<ResumeBasicPresenterImpl> implements ResumeBasicView, ResumeCateView {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_sex)
    TextView etSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.et_experience)
    EditText etExperience;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    /**
     * Id of the loaded resume, passed back as the first submit argument; it stays null until
     * getData runs.
     */
    private String id;
    private String provinceId;
    private String cityId;
    /**
     * Set in getCate before the resume is requested; getData and the education chooser both read
     * its cate3 list.
     */
    private ResumeCateEntity resumeCateEntity;
    /**
     * Selected education category, found by id in getData or returned by the chooser; submit reads
     * its id, so validation requires it to be non-null.
     */
    private CateEntity eduCate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_basic;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("基本信息").setSubTitle("保存"));
        mPresenter = new ResumeBasicPresenterImpl(new ResumeBasicModelImpl());
        mPresenter.attachView(this);
        // A second presenter held outside the base class's mPresenter. Its getCate callback starts
        // the resume load, so the order of calls here matters.
        resumeCatePresenter = new ResumeCatePresenterImpl(new ResumeCateModelImpl());
        resumeCatePresenter.attachView(this);
        resumeCatePresenter.getCate();
    }

    @Override
    public void getData(ResumeCertifitionEntity resumeCertifitionEntity) {
        id = resumeCertifitionEntity.getId();
        provinceId = resumeCertifitionEntity.getProvinceid();
        cityId = resumeCertifitionEntity.getCityid();
        etName.setText(resumeCertifitionEntity.getName());
        etSex.setText(resumeCertifitionEntity.getSex());
        tvBirthday.setText(resumeCertifitionEntity.getBirthday());
        tvEducation.setText(resumeCertifitionEntity.getEdu());
        etExperience.setText(resumeCertifitionEntity.getWorklift());
        etMobile.setText(resumeCertifitionEntity.getMobile());
        etEmail.setText(resumeCertifitionEntity.getEmail());
        tvAddress.setText(resumeCertifitionEntity.getProvince() + resumeCertifitionEntity.getCity());
        etIntroduce.setText(resumeCertifitionEntity.getDescr());

        // Linear search for the first category whose id equals the resume's eduid. If none
        // matches, eduCate keeps its earlier value, which is null on the first load.
        List<CateEntity> cate3 = resumeCateEntity.getCate3();
        if (cate3 != null) {
            for (int i = 0; i < cate3.size(); i++) {
                if (cate3.get(i).getId().equals(resumeCertifitionEntity.getEduid())) {
                    eduCate = cate3.get(i);
                    // Stops at the first match; nothing follows the loop, so returning only ends
                    // the search.
                    return;
                }
            }
        }
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // Checks run top to bottom, and the first empty field shows its toast and stops the save.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            toast("请输入姓名");
        } else
            if (TextUtils.isEmpty(etSex.getText().toString())) {
            toast("请选择性别");
        } else
            if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
            toast("请选择出生年月");
        } else
            if (TextUtils.isEmpty(tvEducation.getText().toString()) || eduCate == null) {
            toast("请选择最高学历");
        } else
            if (TextUtils.isEmpty(etExperience.getText().toString())) {
            toast("请输入工作年限");
        } else if (TextUtils.isEmpty(etMobile.getText().toString())) {
            toast("请输入手机号");
        } else
            if (TextUtils.isEmpty(etEmail.getText().toString())) {
            toast("请输入邮箱");
        }  else
            if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            toast("请选择地址");
        }
        else {
            String date = null;
            // Birthday text is turned into a millisecond string by DateUtils.date2TimeMillis.
            if (!TextUtils.isEmpty(tvBirthday.getText().toString())){
                date = "" + DateUtils.date2TimeMillis(tvBirthday.getText().toString());
            }
            // "男" maps to "1", and any other text, including "女", maps to "2".
            String sex =   etSex.getText().toString().equals("男") ? "1" : "2";
            // Arguments go in the order the presenter expects: resume id, name, birthday millis,
            // sex code, education id, years, mobile, email, province id, city id, introduction.
            mPresenter.submit(id,
                    etName.getText().toString(),
                    date,
                   sex,
                    eduCate.getId(),
                    etExperience.getText().toString(),
                    etMobile.getText().toString(),
                    etEmail.getText().toString(),
                    provinceId,
                    cityId,
                    etIntroduce.getText().toString());
        }
    }

    @Override
    public void submit() {
        // Result code 8997 tells the caller that the resume changed; ResumeOtherDetailActivity
        // reports with the same code.
        setResult(8997);
        finish();
    }

    @Override
    public void questFinsh(String message) {

    }

    ResumeCatePresenterImpl resumeCatePresenter;

    @Override
    @OnClick({R.id.layout_sex, R.id.layout_birthday, R.id.layout_education,R.id.layout_address})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_sex:
                new ItemChooseDialog(this)
                        .builder()
                        .addItem("男", 0, new ItemChooseDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                etSex.setText("男");
                            }
                        })
                        .addItem("女", 0, new ItemChooseDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                etSex.setText("女");
                            }
                        })
                        .show();
                break;
            case R.id.layout_birthday:

                new BirthdayDialog2(this,new BirthdayDialog2.OnTimeChooseListener() {
                    @Override
                    public void setOnTimeChooseListener(String time) {
                        tvBirthday.setText(time);
                    }
                }).show();

                break;
            case R.id.layout_education:
                // The chooser needs the category list, so a tap before getCate has run is ignored.
                if (resumeCateEntity == null) return;
                Intent intent = new Intent(this, CateChooseActivity.class);
                intent.putExtra("name", "最高学历");
                // Sends the title, the cate3 list cast to Serializable and the current selection
                // under "cateitem", with request code 0x1111, which onActivityResult matches.
                intent.putExtra("catelist", (Serializable) resumeCateEntity.getCate3());
                intent.putExtra("cateitem", eduCate);
                startActivityForResult(intent, 0x1111);
                break;
            case R.id.layout_address:
                new CityChooseDialog2(this, new CityChooseDialog2.OnChooseCityListener() {
                    @Override
                    public void chooseBack(AreaObj province, AreaObj city) {
                        provinceId = province.getAreaid();
                        cityId = city.getAreaid();
                        tvAddress.setText(province.getName() + city.getName());
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying CateChooseActivity.CATE_RESULT are read; a cancel or any other
        // code is dropped before data is touched.
        if (resultCode != CateChooseActivity.CATE_RESULT) {
            return;
        }
        switch (requestCode) {
            case 0x1111:
                // Reads back the same "cateitem" key that was sent, replacing eduCate and the text
                // shown.
                eduCate = (CateEntity) data.getSerializableExtra("cateitem");
                tvEducation.setText(eduCate.getName());
                break;
        }
    }

    @Override
    public void getCate(ResumeCateEntity resumeCateEntity) {
        // Stores the categories first and only then loads the resume, because getData reads cate3
        // from this field.
        this.resumeCateEntity=resumeCateEntity;
        mPresenter.getData();
    }
}
