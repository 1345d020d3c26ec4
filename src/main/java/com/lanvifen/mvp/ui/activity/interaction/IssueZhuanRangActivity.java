/*
 * Runs a form for publishing or editing an internet cafe transfer listing: text fields, three
 * category pickers, a province/city dialog and a grid of up to the chosen images. initView
 * attaches the presenter and asks for the category lists; the getCate callback stores them and,
 * only when the intent carried an id, asks for the existing listing, whose getData callback
 * pre-selects categories by id and fills every field. Pickers and the album report back through
 * onActivityResult, keyed by request code. Submitting validates fields in a fixed order, sends the
 * image files and locks the button until the presenter reports completion.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnItemClickListener;
import com.lanvifen.mvp.entity.AreaObj;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.entity.TransferCateEntity;
import com.lanvifen.mvp.entity.TransferEditEntity;
import com.lanvifen.mvp.model.impl.IssueZhuanRangModelImpl;
import com.lanvifen.mvp.presenter.impl.IssueZhuanRangPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.base.ImageActivity;
import com.lanvifen.mvp.ui.adapter.AddPicAdapter;
import com.lanvifen.mvp.ui.view.dialog.CityChooseDialog2;
import com.lanvifen.mvp.view.IssueZhuanRangView;
import com.lanvifen.utils.UITools;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网吧转让
 */

public class IssueZhuanRangActivity extends BaseActivity<IssueZhuanRangPresenterImpl> implements IssueZhuanRangView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_acreage)
    EditText etAcreage;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.et_config)
    EditText etConfig;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_trans_price)
    EditText etTransPrice;
    @BindView(R.id.textView2)
    TextView textView2;

    /**
     * Grid adapter for the image paths; it is built over the list field below and refreshed with
     * refreshDataWithList after each change to that list.
     */
    AddPicAdapter addPicAdapter;
    /**
     * Image paths for the listing; filled from the album, the big-image delete result or loaded
     * edit data, and each entry is sent as a file on submit.
     */
    List<String> list;

    /**
     * Category lists from the presenter; null until getCate returns, and the three chooser rows do
     * nothing while it is null.
     */
    TransferCateEntity transferCateEntity;
    /**
     * Listing id from the intent; when null or empty no existing data is loaded, and it is passed
     * unchanged to submit.
     */
    private String id;
    /**
     * Selected scale, state and floor categories plus the chosen province and city ids; set by the
     * chooser results, the city dialog or getData, and read when submitting.
     */
    private CateEntity scaleCate;
    private String provinceId;
    private String cityId;
    private CateEntity floorCate;
    private CateEntity stateCate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_zhuanrang;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("网吧转让"));
        // Read before getCate is requested, because the getCate callback checks it to decide
        // whether to load the listing for editing.
        id = getIntent().getStringExtra("id");
        mPresenter = new IssueZhuanRangPresenterImpl(new IssueZhuanRangModelImpl());
        mPresenter.attachView(this);
        // Edit data is requested only from the getCate callback, so getData can read
        // transferCateEntity without it being null.
        mPresenter.getCate();
        initRecycleView();
    }

    private void initRecycleView() {
        list = new ArrayList<>();
        addPicAdapter = new AddPicAdapter(list, this);
        // Four columns with vertical scrolling turned off, so the grid does not scroll by itself.
        GridLayoutManager manager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleview.setLayoutManager(manager);

        // Spacing for the decoration below: the first row gets no top gap and the last column no
        // right gap, so only inner gaps appear.
        final int dimension = getResources().getDimensionPixelSize(R.dimen.trans_8px);
//        item 之间的距？
        recycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Example: position 2 is in the first row and not the last column, so it gets only
                // a right gap; position 7 has 7 % 4 == 3, so it gets only a top gap; position 5
                // gets both.
                if (position < 4) {
                    if (position == 3) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        outRect.set(0, 0, dimension, 0);
                    }
                } else {
                    if (position % 4 == 3) {
                        outRect.set(0, dimension, 0, 0);
                    } else {
                        outRect.set(0, dimension, dimension, 0);
                    }
                }
            }
        });


        recycleview.setAdapter(addPicAdapter);
        addPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                // The view type tells an existing picture from the add cell, so the same click
                // either previews or opens the album.
                int viewType = addPicAdapter.getItemViewType(position);
                switch (viewType) {
                    //查看大图
                    case AddPicAdapter.TYPE_PIC:
                        // Opens the full-size viewer on all current paths at this position; a
                        // result with request code 291 and ImageActivity.RESULT_DELETE later
                        // replaces the list.
                        UITools.toBigImage(IssueZhuanRangActivity.this, "list", position, addPicAdapter.getPathList(), false);
                        break;
                    //添加图片
                    case AddPicAdapter.TYPE_ADD:
                        // Passes the current paths so the album opens with them selected; request
                        // code 100 is matched in onActivityResult, where the returned paths
                        // replace the list.
                        Album.startAlbum(addPicAdapter.getPathList(), IssueZhuanRangActivity.this, 100, 9,
                                ContextCompat.getColor(IssueZhuanRangActivity.this, R.color.colorPrimary),
                                ContextCompat.getColor(IssueZhuanRangActivity.this, R.color.colorPrimary)
                        );
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.layout_state, R.id.layout_scale, R.id.layout_floor, R.id.layout_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Checks run in this order and the first empty field shows its toast and stops the
                // submit; the picker fields are checked by their shown text, which is set only
                // together with the matching selection.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(etAcreage.getText().toString())) {
                    toast("请输入店铺面积");
                    return;
                }
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    toast("请输入店铺租金");
                    return;
                }
                if (TextUtils.isEmpty(etTransPrice.getText().toString())) {
                    toast("请输入转让费");
                    return;
                }
                if (TextUtils.isEmpty(tvScale.getText().toString())) {
                    toast("请选择店铺规模");
                    return;
                }
                if (TextUtils.isEmpty(tvFloor.getText().toString())) {
                    toast("请选择店铺楼层");
                    return;
                }
                if (TextUtils.isEmpty(etConfig.getText().toString())) {
                    toast("请输入物业配置");
                    return;
                }
                if (TextUtils.isEmpty(tvState.getText().toString())) {
                    toast("请选择营业状态");
                    return;
                }
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    toast("请选择店铺城市");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    toast("请输入详细地址");
                    return;
                }
                // At least one image is required.
                if (list.size() == 0) {
                    toast("请添加产品图片");
                    return;
                }
                int size = list.size();
                // Each image is keyed by its index, so two images become path[0] and path[1].
                Map<String, Object> fileMap = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    String path = list.get(i);
                    fileMap.put("path[" + i + "]", new File(path));
                }
                // Blocks repeated submits while the request runs; questFinsh makes the button
                // clickable again.
                btnSubmit.setClickable(false);
                mPresenter.submit(id, scaleCate.getId(), etName.getText().toString(), provinceId, cityId, etIntroduce.getText().toString(), etPrice.getText().toString(), etTransPrice.getText().toString(), etAcreage.getText().toString(), stateCate.getId(), floorCate.getId(), etConfig.getText().toString(), etAddress.getText().toString(), fileMap);
                break;

            case R.id.layout_state:
                if (transferCateEntity == null) return;
                Intent stateIntent = new Intent(this, CateChooseActivity.class);
                stateIntent.putExtra("name", "营业状态");
                // Each chooser gets a title, its category list and the current selection, and uses
                // its own request code so onActivityResult knows which field to fill.
                stateIntent.putExtra("catelist", (Serializable) transferCateEntity.getCate1());
                stateIntent.putExtra("cateitem", stateCate);
                startActivityForResult(stateIntent, 13107);
                break;

            case R.id.layout_scale:
                if (transferCateEntity == null) return;
                Intent scaleIntent = new Intent(this, CateChooseActivity.class);
                scaleIntent.putExtra("name", "店铺规模");
                scaleIntent.putExtra("catelist", (Serializable) transferCateEntity.getCate());
                scaleIntent.putExtra("cateitem", scaleCate);
                startActivityForResult(scaleIntent, 4369);
                break;

            case R.id.layout_floor:
                if (transferCateEntity == null) return;
                Intent floorIntent = new Intent(this, CateChooseActivity.class);
                floorIntent.putExtra("name", "店铺楼层");
                floorIntent.putExtra("catelist", (Serializable) transferCateEntity.getCate2());
                floorIntent.putExtra("cateitem", floorCate);
                startActivityForResult(floorIntent, 8738);
                break;
            case R.id.layout_address:
                // The dialog callback stores both area ids for submit and shows the province name
                // followed by the city name.
                CityChooseDialog2 cityChooseDialog = new CityChooseDialog2(this, new CityChooseDialog2.OnChooseCityListener() {
                    @Override
                    public void chooseBack(AreaObj province, AreaObj city) {
                        provinceId = province.getAreaid();
                        cityId = city.getAreaid();
                        tvAddress.setText(province.getName() + city.getName());
                    }
                });
                cityChooseDialog.show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser result carries the picked category under cateitem; the request code decides
        // whether it becomes the state, scale or floor selection.
        if (resultCode == CateChooseActivity.CATE_RESULT) {
            switch (requestCode) {
                case 13107:
                    stateCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvState.setText(stateCate.getName());
                    break;
                case 4369:
                    scaleCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvScale.setText(scaleCate.getName());
                    break;
                case 8738:
                    floorCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvFloor.setText(floorCate.getName());
                    break;
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The album result replaces the whole list rather than appending, because the album
            // was started with the current paths.
            list.clear();
            // 结果数据
            List<String> pathList = Album.parseResult(data);
            if (pathList != null) {
                list.addAll(pathList);
            }
            addPicAdapter.refreshDataWithList();
        }
        // Checked separately from the branches above, so a delete result from the image viewer
        // also replaces the list with the returned back_path paths.
        if (requestCode == 291 && resultCode == ImageActivity.RESULT_DELETE) {
            List<String> dList = (List<String>) data.getSerializableExtra("back_path");
            list.clear();
            if (dList != null) {
                list.addAll(dList);
            }
            addPicAdapter.refreshDataWithList();
        }
    }

    @Override
    public void getCate(TransferCateEntity data) {
        // Stored before the edit data is requested, because getData matches ids against these
        // lists.
        this.transferCateEntity = data;
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getData(id);
        }
    }

    @Override
    public void submit() {
        // Sends result code 8997 to the caller and closes the form after a successful submit.
        setResult(8997);
        finish();
    }

    @Override
    public void getData(TransferEditEntity data) {
        // Each category list is searched for the id saved in the listing; the first match becomes
        // the selection and its name is shown, and with no match the selection stays unset.
        List<CateEntity> cate = transferCateEntity.getCate();
        List<CateEntity> cate1 = transferCateEntity.getCate1();
        List<CateEntity> cate2 = transferCateEntity.getCate2();
        if (cate != null) {
            for (int i = 0; i < cate.size(); i++) {
                if (cate.get(i).getId().equals(data.getCid())) {
                    scaleCate = cate.get(i);
                    tvScale.setText(scaleCate.getName());
                    break;
                }
            }
        }
        if (cate1 != null) {
            for (int i = 0; i < cate1.size(); i++) {
                if (cate1.get(i).getId().equals(data.getBus())) {
                    stateCate = cate1.get(i);
                    tvState.setText(stateCate.getName());
                    break;
                }
            }
        }
        if (cate2 != null) {
            for (int i = 0; i < cate2.size(); i++) {
                if (cate2.get(i).getId().equals(data.getLevel())) {
                    floorCate = cate2.get(i);
                    tvFloor.setText(floorCate.getName());
                    break;
                }
            }
        }
        etName.setText(data.getName());
        etIntroduce.setText(data.getDescr());
        etAcreage.setText(data.getScale());
        etPrice.setText(data.getPrice());
        etTransPrice.setText(data.getCost());
        etConfig.setText(data.getFlorg());
        tvAddress.setText(data.getProvince() + data.getCity());
        etAddress.setText(data.getAdr());
        // Ids are kept separately from the shown province and city names because submit sends the
        // ids.
        provinceId = data.getProvinceid();
        cityId = data.getCityid();

        List<String> path = data.getPath();
        if (path != null) {
            // Loaded paths are appended to whatever the list already holds and then shown in the
            // grid.
            list.addAll(path);
        }
        addPicAdapter.refreshDataWithList();
    }

    /**
     * Runs when a presenter request finishes, re-enabling the submit button locked in onClick.
     */
    @Override
    public void questFinsh(String msg) {
        btnSubmit.setClickable(true);
    }
}
