/*
 * Loads and edits the user's company profile: name, province and city, detailed address, founding
 * date, introduction and logo. initView attaches the presenter and requests the saved profile,
 * which getData writes into the fields and the area ids. The address and date rows open picker
 * dialogs, and the logo row opens the album and then a square crop. The toolbar's right action
 * checks the form and submits it with the ids, the date in milliseconds and fileMap. A successful
 * submit closes the screen.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.AreaObj;
import com.lanvifen.mvp.entity.MyCompanyEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.MyCompanyModelImpl;
import com.lanvifen.mvp.presenter.impl.MyCompanyPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.view.dialog.BirthdayDialog2;
import com.lanvifen.mvp.ui.view.dialog.CityChooseDialog2;
import com.lanvifen.mvp.view.MyCompanyView;
import com.lanvifen.utils.DateUtils;
import com.lanvifen.utils.FileUtil;
import com.lanvifen.utils.ToastUtil;
import com.soundcloud.android.crop.Crop;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的公司
 */


public class MyCompanyActivity extends BaseActivity<MyCompanyPresenterImpl> implements MyCompanyView {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Starts empty, so a submit without a new logo sends no file. After a crop it holds the
     * cropped file under the key "path".
     */
    private Map<String, Object> fileMap;
    /**
     * The ids come from the loaded profile and are replaced by the city dialog. They can still be
     * null at submit, because the checks look only at the address text.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private File logoFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycompany;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("我的公司").setSubTitle("保存"));
        fileMap = new HashMap<>();
        mPresenter = new MyCompanyPresenterImpl(new MyCompanyModelImpl());
        mPresenter.attachView(this);
        mPresenter.getData();
    }

    @Override
    @OnClick({R.id.layout_logo, R.id.layout_address, R.id.layout_date})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_logo:
                // Request code 100 is the one onActivityResult checks for the picked image.
                Album.startAlbum(this, 100, 1);
                break;
            case R.id.layout_address:
                new CityChooseDialog2(this, new CityChooseDialog2.OnChooseCityListener() {
                    @Override
                    public void chooseBack(AreaObj province, AreaObj city) {
                        // Choosing a place replaces the province and city ids. The dialog picks no
                        // district, so the loaded areaId, which belongs to the old city, is dropped.
                        provinceId = province.getAreaid();
                        cityId = city.getAreaid();
                        areaId = null;
                        tvAddress.setText(province.getName() + city.getName());
                    }
                }).show();
                break;
            case R.id.layout_date:
                new BirthdayDialog2(this, new BirthdayDialog2.OnTimeChooseListener() {
                    @Override
                    public void setOnTimeChooseListener(String chooseTime) {
                        tvDate.setText(chooseTime);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // The checks run in form order and stop at the first empty field with a toast. The
        // introduction is never checked, so it may be empty.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.show("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            ToastUtil.show("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtil.show("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtil.show("请选择成立时间");
            return;
        }
        // The date text is turned into milliseconds by DateUtils.date2TimeMillis and sent as a
        // string.
        mPresenter.submitData(etName.getText().toString(), provinceId, cityId, areaId, DateUtils.date2TimeMillis(tvDate.getText().toString()) + "",
                etIntroduce.getText().toString(), etAddress.getText().toString(), fileMap);
    }

    @Override
    public void getData(MyCompanyEntity data) {
        if (null != data) {
            etName.setText(data.getCompany_name());
            tvAddress.setText(data.getProvince() + data.getCity());
            // register_time is turned into milliseconds by appending "000" to its text, e.g.
            // 1500000000 becomes 1500000000000, before it is formatted as yyyy-MM-dd.
            tvDate.setText(DateUtils.timeMillis2Date(Long.parseLong(data.getRegister_time() + "000"), "yyyy-MM-dd"));
            provinceId = data.getProvinceid();
            cityId = data.getCityid();
            areaId = data.getAreaid();
            etIntroduce.setText(data.getIntroduction());
            etAddress.setText(data.getAddress());
            // If the logo path fails to load, the empty_logo image is shown instead.
            Glide.with(this).load(data.getPath()).error(R.mipmap.empty_logo).into(ivLogo);
        }
    }

    @Override
    public void submitData() {
        finish();
    }

    @Override
    public void questFinsh(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is cropped, into a new
        // timestamp-named file, so each pick writes its own file.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> pathList = Album.parseResult(data);
            logoFile = FileUtil.getCropFile(this, System.currentTimeMillis() + ".jpg");
            Crop.of(Uri.fromFile(new File(pathList.get(0))), Uri.fromFile(logoFile)).asSquare().start(this);
        }
        // logoFile was set in the pick branch before the crop started, so here it names the
        // cropped output. Only now is it put into fileMap for the next submit.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            Glide.with(this).load(logoFile).centerCrop().into(ivLogo);
            fileMap.put("path", logoFile);
        }
    }
}
