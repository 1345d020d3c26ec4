/*
 * Edits and submits the user's profile: avatar, name, sex, region and birthday. initView builds
 * and attaches the presenter, then asks it for the saved profile, which getData writes into the
 * fields and the province and city ids. The avatar goes through three steps: the album is opened
 * with request 100, the chosen image is cropped, and the cropped file is previewed and stored in
 * fileMap. The toolbar's right text validates the form and submits it, and the presenter's
 * submitData callback closes the screen.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.AreaObj;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.entity.UserCertificationEntity;
import com.lanvifen.mvp.model.impl.UserCertificationModelImpl;
import com.lanvifen.mvp.presenter.impl.UserCertificationPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.view.dialog.BirthdayDialog2;
import com.lanvifen.mvp.ui.view.dialog.CityChooseDialog2;
import com.lanvifen.mvp.ui.view.dialog.ItemChooseDialog;
import com.lanvifen.mvp.view.UserCertificationView;
import com.lanvifen.utils.DateUtils;
import com.lanvifen.utils.FileUtil;
import com.lanvifen.utils.ToastUtil;
import com.soundcloud.android.crop.Crop;
import com.yanzhenjie.album.Album;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*个人资料认证*/
public class PersonCertificationActivity extends BaseActivity<UserCertificationPresenterImpl> implements UserCertificationView {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    /**
     * Crop destination; set when the album result starts the crop and read again when the crop
     * result arrives.
     */
    private File headFile;
    /**
     * Sent on every submit; it stays empty unless a crop has completed, so a submit without a new
     * avatar sends no file.
     */
    private Map<String, Object> fileMap;
    /**
     * Region ids come from the loaded profile or from the city dialog; validation checks only the
     * address text, not these ids.
     */
    private String provinceId;
    private String cityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_certification;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("个人资料").setSubTitle("提交"));
        // Created before the presenter is attached, so the map exists before any result can reach
        // onActivityResult.
        fileMap = new HashMap<>();
        mPresenter = new UserCertificationPresenterImpl(new UserCertificationModelImpl());
        mPresenter.attachView(this);
        mPresenter.getData();
    }


    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // Checks run in order and stop at the first empty field, showing one toast; the presenter
        // is called only when all four fields have text.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.show("请输入用户名");
        } else if (TextUtils.isEmpty(tvSex.getText().toString())) {
            ToastUtil.show("请选择性别");
        } else if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            ToastUtil.show("请选择地区");
        } else if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
            ToastUtil.show("请选择出生日期");
        } else {
            // The birthday text shown in the field is parsed by DateUtils.date2TimeMillis, then
            // turned into a string by concatenating it with an empty string.
            mPresenter.submitData(etName.getText().toString(),
                    tvSex.getText().toString(),
                    provinceId,
                    cityId,
                    null,
                    "" + DateUtils.date2TimeMillis(tvBirthday.getText().toString()),
                    fileMap);
        }
    }

    @Override
    @OnClick({R.id.layout_head, R.id.layout_sex, R.id.layout_address, R.id.layout_birthday})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //修改头像
            case R.id.layout_head:
                // Request code 100 is the value onActivityResult checks before it starts cropping.
                Album.startAlbum(this, 100, 1);
                break;
            //修改性别
            case R.id.layout_sex:
                // Choosing an item writes its label into tvSex, and that label text is what gets
                // submitted as sex.
                new ItemChooseDialog(this)
                        .builder()
                        .addItem("男", 0, new ItemChooseDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                tvSex.setText("男");
                            }
                        })
                        .addItem("女", 0, new ItemChooseDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                tvSex.setText("女");
                            }
                        })
                        .show();
                break;
            //选择地址
            case R.id.layout_address:
                new CityChooseDialog2(this, new CityChooseDialog2.OnChooseCityListener() {
                    @Override
                    public void chooseBack(AreaObj province, AreaObj city) {
                        // The ids are kept apart from the display text, which is the province name
                        // followed directly by the city name.
                        provinceId = province.getAreaid();
                        cityId = city.getAreaid();
                        tvAddress.setText(province.getName() + city.getName());
                    }
                }).show();
                break;
            //选择生日
            case R.id.layout_birthday:

                new BirthdayDialog2(this,new BirthdayDialog2.OnTimeChooseListener() {
                    @Override
                    public void setOnTimeChooseListener(String time) {
                        tvBirthday.setText(time);
                    }
                }).show();

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is used; a name built from the current millis gives each pick
        // its own crop file.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> pathList = Album.parseResult(data);
            headFile = FileUtil.getCropFile(this, System.currentTimeMillis() + ".jpg");
            Uri sourceUri = Uri.fromFile(new File(pathList.get(0)));// 裁剪图片的地址
            Uri destinationUri = Uri.fromFile(headFile);           // 裁剪后图片要保存的地址
            // The square crop reports back under Crop.REQUEST_CROP, which the next check handles.
            Crop.of(sourceUri, destinationUri).asSquare().start(PersonCertificationActivity.this);
        }
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            Glide.with(this)
                    .load(headFile)
                    .centerCrop()
                    .into(ivHead);
            // The fixed key "path" means a later crop replaces the earlier one, so only the latest
            // file is submitted.
            fileMap.put("path", headFile);
        }
    }

    @Override
    public void getData(UserCertificationEntity data) {

        String url = data.getPath();
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && url.contains("/upload")) {
            url = "http://" + url;
        }
        Glide.with(this)
                .load(url)
                .into(ivHead);
        etName.setText(data.getReal_name());
        tvSex.setText(data.getSex());
        tvAddress.setText(data.getProvince() + data.getCity());
        provinceId = data.getProvinceid();
        cityId = data.getCityid();

        tvBirthday.setText(data.getBirthday());
    }

    @Override
    public void questFinsh(String message) {

    }

    @Override
    public void submitData() {
        finish();
    }
}
