/*
 * Lets the user fill in a recruitment form and send it through IssueTalentPresenterImpl, either as
 * a new entry or as an edit of the entry whose id came in the launching intent. initView creates
 * and attaches the presenter and asks for the category lists. getCate stores them and, only when
 * an id is present, asks for the saved entry, which getData maps back onto the form. Category
 * fields are picked in CateChooseActivity and return through onActivityResult by request code,
 * while the area and xinzhi come from dialogs. Submit checks the shown texts and disables the
 * button until submit() or questFinsh is called back.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.AreaObj;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.entity.TalentCateEntity;
import com.lanvifen.mvp.entity.TalentEditEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.IssueTalentModelImpl;
import com.lanvifen.mvp.presenter.impl.IssueTalentPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.view.dialog.CityChooseDialog2;
import com.lanvifen.mvp.ui.view.dialog.ItemChooseDialog;
import com.lanvifen.mvp.view.IssueTalentView;

import java.io.Serializable;
import java.util.List;

public class IssueRecruitmentActivity extends BaseActivity<IssueTalentPresenterImpl> implements IssueTalentView {
  @BindView(R.id.tv_work)
  TextView tvWork;
  @BindView(R.id.et_position_name)
  EditText etPositionName;
  @BindView(R.id.et_position_nums)
  EditText etPositonNums;
  @BindView(R.id.tv_salary)
  TextView tvSalary;
  @BindView(R.id.et_address)
  EditText etAddress;
  @BindView(R.id.tv_xinghzi)
  TextView tvXingzi;
  @BindView(R.id.tv_experience)
  TextView tvExperience;
  @BindView(R.id.tv_education)
  TextView tvEducation;
  @BindView(R.id.et_attract)
  EditText etAttract;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.et_position_intro)
  EditText etPositionIntro;
  @BindView(R.id.et_company_intro)
  EditText etCompanyIntro;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  /**
   * The chosen CateEntity objects: their ids are what submit sends, while the text views only show
   * their names.
   */
  private CateEntity salaryCate;
  private CateEntity workTypeCate;
  private CateEntity experienceCate;
  private CateEntity educationCate;
  /**
   * Category lists from the presenter. This is null until getCate runs, and the chooser clicks
   * return early while it is null.
   */
  private TalentCateEntity talentCateEntity;
  private String provinceId;
  private String cityId;
  private String xinzhi;
  /**
   * Entry id from the launching intent. When it is empty or null a blank form is used; otherwise
   * the saved entry is loaded for editing and the id is passed back to submit.
   */
  private String id;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_issue_recruitment;
  }

  @Override
  protected void initView() {
    initToolBar(new ToolbarBuilder().setTitle("人才招聘"));
    id = getIntent().getStringExtra("id");
    mPresenter = new IssueTalentPresenterImpl(new IssueTalentModelImpl());
    mPresenter.attachView(this);
    // The categories must arrive before the saved entry is loaded, because getData looks the saved
    // ids up in these lists; getCate triggers that load.
    mPresenter.getCate();
  }


  @Override
  @OnClick({R.id.layout_work, R.id.layout_address, R.id.layout_xingzhi,
    R.id.layout_experience, R.id.layout_education, R.id.layout_salary, R.id.btn_submit})
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.layout_work:
        if (talentCateEntity == null) return;
        // The current selection goes along as cateitem next to the list it belongs to, and it is
        // null before the first pick.
        Intent intent = new Intent(IssueRecruitmentActivity.this, CateChooseActivity.class);
        intent.putExtra("name", "职位类型");
        intent.putExtra("catelist", (Serializable) talentCateEntity.getCate1());
        intent.putExtra("cateitem", workTypeCate);
        // Each chooser launch uses its own request code so that onActivityResult can tell which
        // field the returned item fills.
        startActivityForResult(intent, 17476);
        break;
      case R.id.layout_address:
        new CityChooseDialog2(this, new CityChooseDialog2.OnChooseCityListener() {
          @Override
          public void chooseBack(AreaObj province, AreaObj city) {
            // The ids are sent on submit; the joined names only fill the address text view that
            // the submit check reads.
            provinceId = province.getAreaid();
            cityId = city.getAreaid();
            tvAddress.setText(province.getName() + city.getName());
          }
        }).show();
        break;
      case R.id.layout_xingzhi:
        // The two items set xinzhi to "1" or "2". getData maps "1" back to the first label and any
        // other value to the second.
        new ItemChooseDialog(this).builder().
          addItem("全职", 0, new ItemChooseDialog.OnItemClickListener() {
            @Override
            public void onClick() {
              tvXingzi.setText("全职");
              xinzhi = "1";
            }
          }).
          addItem("兼职", 0, new ItemChooseDialog.OnItemClickListener() {
            @Override
            public void onClick() {
              tvXingzi.setText("兼职");
              xinzhi = "2";
            }
          }).
          show();
        break;
      case R.id.layout_experience:
        if (talentCateEntity == null) return;
        Intent intent1 = new Intent(IssueRecruitmentActivity.this, CateChooseActivity.class);
        intent1.putExtra("name", "工作经验");
        intent1.putExtra("catelist", (Serializable) talentCateEntity.getCate2());
        intent1.putExtra("cateitem", experienceCate);
        startActivityForResult(intent1, 8738);
        break;
      case R.id.layout_education:
        if (talentCateEntity == null) return;
        Intent intent2 = new Intent(IssueRecruitmentActivity.this, CateChooseActivity.class);
        intent2.putExtra("name", "最低学历");
        intent2.putExtra("catelist", (Serializable) talentCateEntity.getCate3());
        intent2.putExtra("cateitem", educationCate);
        startActivityForResult(intent2, 13107);
        break;
      case R.id.layout_salary:
        if (talentCateEntity == null) return;
        Intent intent3 = new Intent(IssueRecruitmentActivity.this, CateChooseActivity.class);
        intent3.putExtra("name", "薪资范围");
        intent3.putExtra("catelist", (Serializable) talentCateEntity.getCate());
        intent3.putExtra("cateitem", salaryCate);
        startActivityForResult(intent3, 4369);
        break;
      case R.id.btn_submit:
        // The checks run in form order and stop at the first empty field with a toast. Within this
        // class a category text view is only filled together with its CateEntity field, so passing
        // these checks means the getId calls below have a selection behind them.
        if (TextUtils.isEmpty(tvWork.getText().toString())) {
          toast("请选择职位类型");
          break;
        }
        if (TextUtils.isEmpty(etPositionName.getText().toString())) {
          toast("请填写招聘职位");
          break;
        }
        if (TextUtils.isEmpty(etPositonNums.getText().toString())) {
          toast("请填写招聘人数");
          break;
        }
        if (TextUtils.isEmpty(tvSalary.getText().toString())) {
          toast("请选择薪资范围");
          break;
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
          toast("请选择地址");
          break;
        }
        if (TextUtils.isEmpty(tvExperience.getText().toString())) {
          toast("请选择工作经验");
          break;
        }
        if (TextUtils.isEmpty(tvEducation.getText().toString())) {
          toast("请选择最低学历");
          break;
        }
        // Disabled so a second tap cannot send another request while this one runs; questFinsh
        // turns it back on.
        btnSubmit.setClickable(false);
        // id is null or empty for a new entry. The address detail, attract text and both intros
        // are not checked above, so they may go out as empty strings.
        mPresenter.submit(id, workTypeCate.getId(), etPositionName.getText().toString(), provinceId,
          cityId, experienceCate.getId(), educationCate.getId(), salaryCate.getId(),
          etAddress.getText().toString(), xinzhi, etPositionIntro.getText().toString(), etAttract.getText().toString(),
          etCompanyIntro.getText().toString(), etPositonNums.getText().toString());
        break;

    }
  }

  @Override
  public void getCate(TalentCateEntity talentCateEntity) {
    // The lists are stored first because getData reads them, and without an id nothing more is
    // loaded.
    this.talentCateEntity = talentCateEntity;
    if (!TextUtils.isEmpty(id)) {
      mPresenter.getData(id);
    }
  }

  @Override
  public void submit() {
    // Reports 8997 to the launching activity and closes the form once the presenter calls back
    // after a submit.
    setResult(8997);
    finish();
  }

  @Override
  public void getData(TalentEditEntity talentEditEntity) {
    // Each saved id is looked up in its list by string equality. On a match, the CateEntity field
    // and its text view are set; with no match or a null list, both stay as they were. For
    // example, a saved salary id of "3" selects the list entry whose getId() returns "3".
    List<CateEntity> cateEntityList = talentCateEntity.getCate();
    List<CateEntity> cateEntityList1 = talentCateEntity.getCate1();
    List<CateEntity> cateEntityList2 = talentCateEntity.getCate2();
    List<CateEntity> cateEntityList3 = talentCateEntity.getCate3();
    if (cateEntityList != null) {
      for (int i = 0; i < cateEntityList.size(); i++) {
        if (cateEntityList.get(i).getId().equals(talentEditEntity.getSalary())) {
          salaryCate = cateEntityList.get(i);
          tvSalary.setText(salaryCate.getName());
          break;
        }
      }
    }
    if (cateEntityList1 != null) {
      for (int i = 0; i < cateEntityList1.size(); i++) {
        if (cateEntityList1.get(i).getId().equals(talentEditEntity.getPositionid())) {
          workTypeCate = cateEntityList1.get(i);
          tvWork.setText(workTypeCate.getName());
          break;
        }
      }
    }
    if (cateEntityList2 != null) {
      for (int i = 0; i < cateEntityList2.size(); i++) {
        if (cateEntityList2.get(i).getId().equals(talentEditEntity.getExperienceid())) {
          experienceCate = cateEntityList2.get(i);
          tvExperience.setText(experienceCate.getName());
          break;
        }
      }
    }
    if (cateEntityList3 != null) {
      for (int i = 0; i < cateEntityList3.size(); i++) {
        if (cateEntityList3.get(i).getId().equals(talentEditEntity.getEdu())) {
          educationCate = cateEntityList3.get(i);
          tvEducation.setText(educationCate.getName());
          break;
        }
      }
    }
    etPositionName.setText(talentEditEntity.getName());
    etAttract.setText(talentEditEntity.getDescr());
    tvAddress.setText(talentEditEntity.getProvince() + talentEditEntity.getCity());
    provinceId = talentEditEntity.getProvinceid();
    cityId = talentEditEntity.getCityid();
    etPositionIntro.setText(talentEditEntity.getContent());
    // xinzhi comes from getWorknatname and keeps the same "1"/"2" meaning that the dialog sets, so
    // a later submit resends it unchanged unless the user picks again.
    xinzhi = talentEditEntity.getWorknatname();
    tvXingzi.setText(xinzhi.equals("1") ? "全职" : "兼职");
    etAddress.setText(talentEditEntity.getAddress());
  }

  @Override
  public void questFinsh(String msg) {
    // Called when a request ends. Re-enabling the button lets the user retry; msg is not used
    // here.
    btnSubmit.setClickable(true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 21537 is the result code CateChooseActivity returns after a choice
    if (resultCode == CateChooseActivity.CATE_RESULT) {
      // The returned cateitem replaces the field tied to the request code that started the
      // chooser, and its name is shown; any other code leaves the form unchanged.
      switch (requestCode) {
        case 17476:
          workTypeCate = (CateEntity) data.getSerializableExtra("cateitem");
          tvWork.setText(workTypeCate.getName());
          break;
        case 8738:
          experienceCate = (CateEntity) data.getSerializableExtra("cateitem");
          tvExperience.setText(experienceCate.getName());
          break;
        case 13107:
          educationCate = (CateEntity) data.getSerializableExtra("cateitem");
          tvEducation.setText(educationCate.getName());
          break;

        case 4369:
          salaryCate = (CateEntity) data.getSerializableExtra("cateitem");
          tvSalary.setText(salaryCate.getName());
          break;
      }
    }
  }
}
