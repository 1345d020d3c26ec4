/*
 * Lets the user fill in a service form and send it through IssueServicePresenterImpl, either as a
 * new entry or as an edit when the launching intent carries an id. initView attaches the presenter
 * and requests the category lists. getCate stores them and only then asks for the saved entry, and
 * getData maps the saved ids back to CateEntity choices. Type and xingzhi are picked in
 * CateChooseActivity and come back through onActivityResult by request code. The area comes from a
 * city dialog, and submit disables the button until questFinsh or submit() is called back.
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
import com.lanvifen.mvp.entity.TechServiceCateEntity;
import com.lanvifen.mvp.entity.TechServiceEditEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.IssueServiceModelImpl;
import com.lanvifen.mvp.presenter.impl.IssueServicePresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.view.dialog.CityChooseDialog2;
import com.lanvifen.mvp.view.IssueServiceView;

import java.io.Serializable;
import java.util.List;

public class IssueServiceActivity extends BaseActivity<IssueServicePresenterImpl> implements IssueServiceView {
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.et_introduce)
  EditText etIntroduce;
  @BindView(R.id.et_price)
  EditText etPrice;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  /**
   * The chosen categories, whose ids are sent on submit. Within this class each one is set
   * together with its text view.
   */
  private CateEntity typeCate;
  private CateEntity xingzhiCate;
  /**
   * Null until getCate runs; the chooser clicks return early while it is null.
   */
  private TechServiceCateEntity techServiceCateEntity;
  private String provinceId;
  private String cityId;
  /**
   * Entry id from the intent. When it is non-empty, the saved entry is loaded after the categories
   * arrive, and the id is passed back to submit.
   */
  private String id;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_xingzhi)
  TextView tvXingzhi;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_issue_service;
  }

  @Override
  protected void initView() {
    initToolBar(new ToolbarBuilder().setTitle("本地网维"));
    id = getIntent().getStringExtra("id");
    mPresenter = new IssueServicePresenterImpl(new IssueServiceModelImpl());
    mPresenter.attachView(this);
    mPresenter.getCate();
  }

  @OnClick({R.id.btn_submit, R.id.layout_address, R.id.layout_xingzhi, R.id.layout_type})
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_submit:
        // Stops at the first empty field with a toast. Because the category text views are only
        // filled alongside typeCate and xingzhiCate, passing these checks means both are set for
        // the getId calls below. The introduction is optional.
        if (TextUtils.isEmpty(etName.getText().toString())) {
          toast("请输入标题");
          break;
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
          toast("请选择服务区域");
          break;
        }
        if (TextUtils.isEmpty(tvXingzhi.getText().toString())) {
          toast("请选择服务性质");
          break;
        }
        if (TextUtils.isEmpty(tvType.getText().toString())) {
          toast("请选择服务类型");
          break;
        }
        if (TextUtils.isEmpty(etPrice.getText().toString())) {
          toast("请输入服务费用");
          break;
        }
        // Blocks repeat taps while the request runs; questFinsh re-enables the button.
        btnSubmit.setClickable(false);
        mPresenter.submit(id, typeCate.getId(), etName.getText().toString(), provinceId,
          cityId, etIntroduce.getText().toString(), etPrice.getText().toString(), xingzhiCate.getId());
        break;
      case R.id.layout_xingzhi:
        if (techServiceCateEntity == null) return;
        Intent intent = new Intent(IssueServiceActivity.this, CateChooseActivity.class);
        intent.putExtra("name", "服务性质");
        intent.putExtra("catelist", (Serializable) techServiceCateEntity.getCate1());
        // The current choice, which is null before the first pick, goes along with the list.
        // Request code 4369 routes the answer to xingzhiCate.
        intent.putExtra("cateitem", xingzhiCate);
        startActivityForResult(intent, 4369);
        break;
      case R.id.layout_type:
        if (techServiceCateEntity == null) return;
        Intent intent1 = new Intent(IssueServiceActivity.this, CateChooseActivity.class);
        intent1.putExtra("name", "服务类型");
        intent1.putExtra("catelist", (Serializable) techServiceCateEntity.getCate());
        // Request code 8738 routes the returned item to typeCate in onActivityResult.
        intent1.putExtra("cateitem", typeCate);
        startActivityForResult(intent1, 8738);
        break;
      case R.id.layout_address:
        new CityChooseDialog2(this, new CityChooseDialog2.OnChooseCityListener() {
          @Override
          public void chooseBack(AreaObj province, AreaObj city) {
            // The ids are what submit sends; the joined names only fill the text view that the
            // submit check reads.
            provinceId = province.getAreaid();
            cityId = city.getAreaid();
            tvAddress.setText(province.getName() + city.getName());

          }
        }).show();
        break;

    }
  }

  @Override
  public void getCate(TechServiceCateEntity techServiceCateEntity) {
    // Stored before getData can run, because getData looks the saved ids up in these lists.
    this.techServiceCateEntity = techServiceCateEntity;
    if (!TextUtils.isEmpty(id)) {
      mPresenter.getData(id);
    }
  }

  @Override
  public void submit() {
    // Hands 8997 back to the launching activity and closes the form once the presenter calls back
    // after submit.
    setResult(8997);
    finish();
  }

  @Override
  public void getData(TechServiceEditEntity techServiceEditEntity) {
    // The saved cid and nature are matched by string equality against the type and xingzhi lists.
    // An unmatched id or a null list leaves that choice and its text unchanged.
    List<CateEntity> cateEntityList = techServiceCateEntity.getCate();
    List<CateEntity> cateEntityList1 = techServiceCateEntity.getCate1();
    if (cateEntityList != null) {
      for (int i = 0; i < cateEntityList.size(); i++) {
        if (cateEntityList.get(i).getId().equals(techServiceEditEntity.getCid())) {
          typeCate = cateEntityList.get(i);
          tvType.setText(typeCate.getName());
          break;
        }
      }
    }
    if (cateEntityList1 != null) {
      for (int i = 0; i < cateEntityList1.size(); i++) {
        if (cateEntityList1.get(i).getId().equals(techServiceEditEntity.getNature())) {
          xingzhiCate = cateEntityList1.get(i);
          tvXingzhi.setText(xingzhiCate.getName());
          break;
        }
      }
    }
    etName.setText(techServiceEditEntity.getName());
    etIntroduce.setText(techServiceEditEntity.getDescr());
    provinceId = techServiceEditEntity.getProvinceid();
    cityId = techServiceEditEntity.getCityid();
    tvAddress.setText(techServiceEditEntity.getProvince() + techServiceEditEntity.getCity());
    // The price is put back as a string, the same form in which submit reads it.
    etPrice.setText(techServiceEditEntity.getPrice());
  }

  @Override
  public void questFinsh(String msg) {
    // Called when a request ends. Re-enabling the button allows a retry, and msg is unused here.
    btnSubmit.setClickable(true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 21537 is the result code CateChooseActivity returns after a choice
    if (resultCode == CateChooseActivity.CATE_RESULT) {
      // Replaces the choice tied to the request code and shows its name; other codes are ignored.
      switch (requestCode) {
        case 4369:
          xingzhiCate = (CateEntity) data.getSerializableExtra("cateitem");
          tvXingzhi.setText(xingzhiCate.getName());
          break;
        case 8738:
          typeCate = (CateEntity) data.getSerializableExtra("cateitem");
          tvType.setText(typeCate.getName());
          break;
      }
    }
  }
}
