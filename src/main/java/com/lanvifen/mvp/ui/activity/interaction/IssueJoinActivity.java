/*
 * Runs a form that publishes a new listing or edits an existing one. The presenter loads the
 * category lists first. If an id extra was given, it then loads the stored listing, which getData
 * maps back onto those lists. Price and type choices return from CateChooseActivity under request
 * codes 0x1111 and 0x2222. Province and city come from a city dialog, and pictures come from the
 * album picker or the enlarged-picture view into list. Submit checks the required fields, builds a
 * file map from list and leaves the button disabled until questFinsh.
 */
package com.lanvifen.mvp.ui.activity.interaction;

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
import com.lanvifen.mvp.entity.JoinCateEntity;
import com.lanvifen.mvp.entity.JoinEditEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.IssueJoinModelImpl;
import com.lanvifen.mvp.presenter.impl.IssueJoinPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.base.ImageActivity;
import com.lanvifen.mvp.ui.adapter.AddPicAdapter;
import com.lanvifen.mvp.ui.view.dialog.BirthdayDialog2;
import com.lanvifen.mvp.ui.view.dialog.CityChooseDialog2;
import com.lanvifen.mvp.view.IssueJoinView;
import com.lanvifen.utils.DateUtils;
import com.lanvifen.utils.UITools;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueJoinActivity extends BaseActivity<IssueJoinPresenterImpl> implements IssueJoinView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Built over list in initRecycleView; after list changes, refreshDataWithList is called to
     * redraw the grid.
     */
    AddPicAdapter addPicAdapter;
    /**
     * Picture paths shown in the grid, filled by the album result, the enlarged-view result or
     * getData, and turned into the upload map on submit.
     */
    List<String> list;
    /**
     * Id of the listing being edited; getCate loads existing data only when it is neither null nor
     * empty.
     */
    private String id;
    /**
     * Category lists from the presenter; null until getCate arrives, and the price and type rows
     * return early while it is null.
     */
    private JoinCateEntity joinCateEntity;
    /**
     * Chosen type and price entries, set from a picker result or by id matching in getData; their
     * ids are sent on submit.
     */
    private CateEntity typeCate;
    private CateEntity priceCate;
    /**
     * Area ids set together by the city dialog or from the edit data, and sent unchecked on
     * submit, so they stay null if neither ran.
     */
    private String provinceId;
    private String cityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_join;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("网吧加盟"));
        id = getIntent().getStringExtra("id");
        mPresenter = new IssueJoinPresenterImpl(new IssueJoinModelImpl());
        // The view is attached before categories are requested; the answer comes back through
        // getCate(JoinCateEntity).
        mPresenter.attachView(this);
        mPresenter.getCate();
        initRecycleView();

    }

    private void initRecycleView() {
        list = new ArrayList<>();
        addPicAdapter = new AddPicAdapter(list, this);
        GridLayoutManager manager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleview.setLayoutManager(manager);
        final int dimension = getResources().getDimensionPixelSize(R.dimen.trans_8px);
        recycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row gets no top gap and later rows get a top gap of dimension, while
                // every column but the last gets a right gap; e.g. position 1 gets right only,
                // position 6 gets top and right, and position 11 gets top only.
                int postion = parent.getChildAdapterPosition(view);
                if (postion < 4) {
                    if (postion == 3) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        outRect.set(0, 0, dimension, 0);
                    }
                } else {
                    if (postion % 4 == 3) {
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
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int itemViewType = addPicAdapter.getItemViewType(position);
                switch (itemViewType) {
                    // opens the album picker
                    case AddPicAdapter.TYPE_ADD:
                        // Starts the picker from the current paths; the result is read in
                        // onActivityResult under request code 100.
                        Album.startAlbum(addPicAdapter.getPathList(), IssueJoinActivity.this, 100, 9, ContextCompat.getColor(IssueJoinActivity.this, R.color.colorPrimary), ContextCompat.getColor(IssueJoinActivity.this, R.color.colorPrimary));
                        break;
                    // shows the picture enlarged
                    case AddPicAdapter.TYPE_PIC:
                        // Opens the enlarged view at the tapped position with the current path
                        // list.
                        UITools.toBigImage(IssueJoinActivity.this, "list", position, addPicAdapter.getPathList(), false);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.layout_price, R.id.layout_type, R.id.layout_address, R.id.layout_date, R.id.btn_submit})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_price:
                // The picker rows do nothing until the category lists have arrived.
                if (joinCateEntity == null) return;
                intent = new Intent(this, CateChooseActivity.class);
                intent.putExtra("name", "加盟金额");
                intent.putExtra("catelist", (Serializable) joinCateEntity.getCate1());
                intent.putExtra("cateitem", priceCate);
                // Request code 0x1111 routes the returned entry into priceCate, and 0x2222 below
                // routes it into typeCate.
                startActivityForResult(intent, 0x1111);
                break;
            case R.id.layout_type:
                if (joinCateEntity == null) return;
                intent = new Intent(this, CateChooseActivity.class);
                intent.putExtra("name", "加盟类型");
                intent.putExtra("catelist", (Serializable) joinCateEntity.getCate());
                intent.putExtra("cateitem", typeCate);
                startActivityForResult(intent, 0x2222);
                break;
            case R.id.layout_address:
                new CityChooseDialog2(IssueJoinActivity.this, new CityChooseDialog2.OnChooseCityListener() {
                    @Override
                    public void chooseBack(AreaObj province, AreaObj city) {
                        // Both ids and the shown text come from the same callback, so the address
                        // text and ids change together.
                        provinceId = province.getAreaid();
                        cityId = city.getAreaid();
                        tvAddress.setText(province.getName() + city.getName());
                    }


                }).show();
                break;
            case R.id.layout_date:
                new BirthdayDialog2(this, new BirthdayDialog2.OnTimeChooseListener() {

                    @Override
                    public void setOnTimeChooseListener(String date) {
                        tvDate.setText(date);

                    }
                }).show();
                break;
            case R.id.btn_submit:
                // Required fields are checked in this order, and only the first empty one's prompt
                // is shown; an empty picture list does not block submit.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入标题");
                } else if (TextUtils.isEmpty(tvPrice.getText().toString())) {
                    toast("请选择加盟金额");
                } else if (TextUtils.isEmpty(tvDate.getText().toString())) {
                    toast("请选择成立时间");
                } else if (TextUtils.isEmpty(etNum.getText().toString())) {
                    toast("请输入门店总数");
                } else if (TextUtils.isEmpty(tvType.getText().toString())) {
                    toast("请选择加盟类型");
                } else {
                    int size = list.size();
                    Map<String, Object> fileMap = new HashMap<>();
                    // Each picture goes under an indexed key, e.g. three paths give "path[0]",
                    // "path[1]" and "path[2]".
                    for (int i = 0; i < size; i++) {
                        String path = list.get(i);
                        fileMap.put("path[" + i + "]", new File(path));
                    }
                    // The date was already required above, so time is normally the chosen date
                    // converted to milliseconds, as a string.
                    String time = null;
                    if (!TextUtils.isEmpty(tvDate.getText().toString())) {
                        time = DateUtils.date2TimeMillis(tvDate.getText().toString()) + "";
                    }
                    // Disabled so repeated taps cannot resend while the request runs; questFinsh
                    // makes it clickable again.
                    btnSubmit.setClickable(false);
                    mPresenter.submit(id, typeCate.getId(), etName.getText().toString(), etIntroduce.getText().toString(), priceCate.getId(), time, etNum.getText().toString(), provinceId, cityId, fileMap);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are matched by CateChooseActivity.CATE_RESULT and routed by request code;
        // album results need RESULT_OK with request code 100.
        if (resultCode == CateChooseActivity.CATE_RESULT) {
            switch (requestCode) {
                case 0x1111:
                    priceCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvPrice.setText(priceCate.getName());
                    break;
                case 0x2222:
                    typeCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvType.setText(typeCate.getName());
                    break;

            }
        } else {
            if (resultCode == RESULT_OK && requestCode == 100) {
                // The album result replaces the whole list, and a null parse leaves it empty.
                list.clear();
                List<String> pathList = Album.parseResult(data);
                if (pathList != null) {
                    list.addAll(pathList);
                }
                addPicAdapter.refreshDataWithList();
            }
        }

        // pictures returned from the enlarged-picture view
        if (requestCode == 291 && resultCode == ImageActivity.RESULT_DELETE) {

            // The paths returned by the enlarged view replace the list; a missing extra leaves it
            // empty.
            List<String> dList = (List<String>) data.getSerializableExtra("back_path");
            list.clear();
            if (dList != null) {
                list.addAll(dList);
            }
            addPicAdapter.refreshDataWithList();

        }
    }

    @Override
    public void getCate(JoinCateEntity joinCateEntity) {
        this.joinCateEntity = joinCateEntity;
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getData(id);
        }

    }

    @Override
    public void submit() {
        setResult(8997);
        finish();
    }

    @Override
    public void getData(JoinEditEntity joinEdit) {
        // The first entry whose id equals the stored id becomes the choice; with no match, that
        // choice and its text stay unchanged.
        List<CateEntity> typeList = joinCateEntity.getCate();
        List<CateEntity> priceList = joinCateEntity.getCate1();
        if (typeList != null) {
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getId().equals(joinEdit.getCid())) {
                    typeCate = typeList.get(i);
                    tvType.setText(typeCate.getName());
                    break;
                }
            }
        }
        if (priceList != null) {
            for (int i = 0; i < priceList.size(); i++) {
                if (priceList.get(i).getId().equals(joinEdit.getPrice())) {
                    priceCate = priceList.get(i);
                    tvPrice.setText(priceCate.getName());
                    break;
                }
            }
        }
        etName.setText(joinEdit.getName());
        etIntroduce.setText(joinEdit.getDescr());
        // Appending "000" multiplies the stored value by 1000, e.g. "1400000000" gives
        // 1400000000000, before formatting it as a date.
        tvDate.setText(DateUtils.timeMillis2Date(Long.parseLong(joinEdit.getRegtime() + "000")));
        etNum.setText(joinEdit.getNum());
        // Area ids are restored directly, so an unchanged address is resent as it was loaded.
        provinceId = joinEdit.getProvinceid();
        cityId = joinEdit.getCityid();
        tvAddress.setText(joinEdit.getProvince() + joinEdit.getCity());
        List<String> activitypath = joinEdit.getPath();
        if (activitypath != null) {
            list.addAll(activitypath);
        }
        addPicAdapter.refreshDataWithList();

    }

    @Override
    public void questFinsh(String errorcode) {
        btnSubmit.setClickable(true);
    }
}
