/*
 * Runs a form that publishes a new listing or edits an existing one. The toolbar title depends on
 * whether the type extra is "1". The presenter first loads the category lists. When an id extra is
 * present, it then loads the stored listing, and getData matches its ids back to those lists.
 * Category choices come back from CateChooseActivity under request codes 0x1111, 0x2222 and
 * 0x3333. Pictures come from the album picker or the enlarged-picture view into list, which the
 * grid shows. Submit validates the fields, builds a file map from list and keeps the button
 * disabled until questFinsh.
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
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.entity.HardWareCateEntity;
import com.lanvifen.mvp.entity.HardWareEditEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.IssueHardWareModelImpl;
import com.lanvifen.mvp.presenter.impl.IssueHardWarePresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.base.ImageActivity;
import com.lanvifen.mvp.ui.adapter.AddPicAdapter;
import com.lanvifen.mvp.ui.view.dialog.BirthdayDialog2;
import com.lanvifen.mvp.view.IssueHardWareView;
import com.lanvifen.utils.DateUtils;
import com.lanvifen.utils.UITools;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueHardwareActivity extends BaseActivity<IssueHardWarePresenterImpl> implements IssueHardWareView {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Built over list in initRecycleView; after list is changed, refreshDataWithList is called so
     * the grid redraws.
     */
    AddPicAdapter addPicAdapter;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    TextView etPrice;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_xingzhi)
    TextView tvXingzhi;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_fapiao)
    TextView tvFapiao;
    /**
     * Picture paths shown in the grid; filled from the album result, the enlarged-view result or
     * getData, and read on submit to build the upload map.
     */
    List<String> list;
    /**
     * Id of the listing being edited; when null or empty, getCate loads no existing data and
     * submit passes it as it is.
     */
    private String id;
    /**
     * Category lists from the presenter; null until getCate arrives, and the three category rows
     * return early while it is null.
     */
    private HardWareCateEntity hardWareCateEntity;
    /**
     * Current choices for the three category rows; each is set from a picker result or by id
     * matching in getData, and its id is sent on submit.
     */
    private CateEntity sortCate;
    private CateEntity xingzhiCate;
    private CateEntity fapiaoCate;
    /**
     * Read from the intent extra "type"; it picks the toolbar title and is passed to the
     * presenter's getCate.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_hardware;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        initToolBar(new ToolbarBuilder().setTitle(type.equals("1") ? "网吧硬件" : "网吧桌椅"));
        // The view is attached before categories are requested; the answer arrives through
        // getCate(HardWareCateEntity).
        mPresenter = new IssueHardWarePresenterImpl(new IssueHardWareModelImpl());
        mPresenter.attachView(this);
        mPresenter.getCate(type);
        initRecycleView();
    }

    private void initRecycleView() {
        list = new ArrayList<>();
        addPicAdapter = new AddPicAdapter(list, this);
        // Four columns, and the grid itself refuses vertical scrolling.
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
                // Items in the first row get no top gap, and other rows get a top gap of
                // dimension; every column except the last gets a right gap. For example, position
                // 2 gets right only, position 5 gets top and right, and position 7 (7 % 4 == 3)
                // gets top only.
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
                // The adapter's view type decides whether the tap adds pictures or opens one.
                int itemViewType = addPicAdapter.getItemViewType(position);
                switch (itemViewType) {
                    // opens the album picker
                    case AddPicAdapter.TYPE_ADD:
                        // Passes the current paths into the picker; its result is handled in
                        // onActivityResult under request code 100.
                        Album.startAlbum(addPicAdapter.getPathList(), IssueHardwareActivity.this, 100, 9, ContextCompat.getColor(IssueHardwareActivity.this, R.color.colorPrimary), ContextCompat.getColor(IssueHardwareActivity.this, R.color.colorPrimary));
                        break;
                    // shows the picture enlarged
                    case AddPicAdapter.TYPE_PIC:
                        // Opens the enlarged view at the tapped position with the current path
                        // list.
                        UITools.toBigImage(IssueHardwareActivity.this, "list", position, addPicAdapter.getPathList(), true);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Each category row opens CateChooseActivity with its list and current choice under its own
     * request code, the date row opens a date dialog, and the submit button validates and sends.
     */
    @OnClick({R.id.layout_sort, R.id.layout_date, R.id.layout_xingzhi, R.id.layout_fapiao, R.id.btn_submit})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_sort:
                // Category rows do nothing until the category lists have arrived from the
                // presenter.
                if (hardWareCateEntity == null) return;
                intent = new Intent(this, CateChooseActivity.class);
                intent.putExtra("name", "产品分类");
                intent.putExtra("catelist", (Serializable) hardWareCateEntity.getCate1());
                // Passes the current choice, which is null if nothing has been picked yet.
                intent.putExtra("cateitem", sortCate);
                // This request code routes the returned entry into sortCate in onActivityResult;
                // the other rows use 0x2222 and 0x3333 in the same way.
                startActivityForResult(intent, 0x1111);
                break;
            case R.id.layout_xingzhi:
                if (hardWareCateEntity == null) return;
                intent = new Intent(this, CateChooseActivity.class);
                intent.putExtra("name", "产品性质");
                intent.putExtra("catelist", (Serializable) hardWareCateEntity.getCate2());
                intent.putExtra("cateitem", xingzhiCate);
                startActivityForResult(intent, 0x2222);
                break;
            case R.id.layout_fapiao:
                if (hardWareCateEntity == null) return;
                intent = new Intent(this, CateChooseActivity.class);
                intent.putExtra("name", "是否含有发票");
                intent.putExtra("catelist", (Serializable) hardWareCateEntity.getCate3());
                intent.putExtra("cateitem", fapiaoCate);
                startActivityForResult(intent, 0x3333);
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
                // Fields are checked in this order, and only the prompt for the first empty one is
                // shown.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入标题");
                } else if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    toast("请输入单价");
                } else if (TextUtils.isEmpty(etNum.getText().toString())) {
                    toast("请输入库存");
                } else if (TextUtils.isEmpty(tvSort.getText().toString())) {
                    toast("请选择产品分类");
                } else if (TextUtils.isEmpty(tvXingzhi.getText().toString())) {
                    toast("请选择产品性质");
                } else if (list.size() == 0) {
                    toast("请添加产品图片");
                } else {
                    int size = list.size();
                    Map<String, Object> fileMap = new HashMap<>();
                    // Keys are indexed by position, e.g. two pictures give "path[0]" and
                    // "path[1]", each mapped to a File for its path.
                    for (int i = 0; i < size; i++) {
                        String path = list.get(i);
                        fileMap.put("path[" + i + "]", new File(path));
                    }
                    // With no date chosen, time stays null; otherwise the shown date is converted
                    // to milliseconds and sent as a string.
                    String time=null;
                    if (!TextUtils.isEmpty(tvDate.getText().toString())){
                        time=DateUtils.date2TimeMillis(tvDate.getText().toString())+"";
                    }
                    // Disabled so a second tap cannot send again while the request runs;
                    // questFinsh makes it clickable again.
                    btnSubmit.setClickable(false);
                    // The invoice choice is optional and is sent as null when none has been
                    // picked.
                    mPresenter.submit(id, sortCate.getId(), etName.getText().toString(), xingzhiCate.getId(), etIntroduce.getText().toString(), etPrice.getText().toString(), etNum.getText().toString(), time, fapiaoCate == null ? null : fapiaoCate.getId(), fileMap);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are recognised by CateChooseActivity.CATE_RESULT and routed by request
        // code; album results need RESULT_OK with request code 100.
        if (resultCode == CateChooseActivity.CATE_RESULT) {
            switch (requestCode) {
                case 0x1111:
                    sortCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvSort.setText(sortCate.getName());
                    break;
                case 0x2222:
                    xingzhiCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvXingzhi.setText(xingzhiCate.getName());
                    break;
                case 0x3333:
                    fapiaoCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvFapiao.setText(fapiaoCate.getName());
                    break;

            }
        } else {
            if (resultCode == RESULT_OK && requestCode == 100) {
                // The album result replaces the list instead of appending, and a null parse result
                // leaves the list empty.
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

            // Replaces the list with the paths returned by the enlarged view; a missing extra
            // leaves it empty.
            List<String> dList = (List<String>) data.getSerializableExtra("back_path");
            list.clear();
            if (dList != null) {
                list.addAll(dList);
            }
            addPicAdapter.refreshDataWithList();

        }


    }

    @Override
    public void getCate(HardWareCateEntity hardWareCateEntity) {
        this.hardWareCateEntity = hardWareCateEntity;
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getData(id);
        }
    }

    @Override
    public void submit() {
        // Hands result code 8997 to the starting activity and closes the form.
        setResult(8997);
        finish();
    }

    @Override
    public void getData(HardWareEditEntity hardWareEdit) {
        // Each stored id is compared against its list, and the first entry with an equal id
        // becomes the choice; with no match, that choice and its text stay as they were.
        List<CateEntity> cate1List = hardWareCateEntity.getCate1();
        List<CateEntity> cate2List = hardWareCateEntity.getCate2();
        List<CateEntity> cate3List = hardWareCateEntity.getCate3();

        if (cate1List != null) {
            for (int i = 0; i < cate1List.size(); i++) {
                if (cate1List.get(i).getId().equals(hardWareEdit.getCid())) {
                    sortCate = cate1List.get(i);
                    tvSort.setText(sortCate.getName());
                    break;
                }
            }
        }
        if (cate2List != null) {
            for (int i = 0; i < cate2List.size(); i++) {
                if (cate2List.get(i).getId().equals(hardWareEdit.getNews())) {
                    xingzhiCate = cate2List.get(i);
                    tvXingzhi.setText(xingzhiCate.getName());
                    break;
                }
            }
        }
        if (cate3List != null) {
            for (int i = 0; i < cate3List.size(); i++) {
                if (cate3List.get(i).getId().equals(hardWareEdit.getInvoice())) {
                    fapiaoCate = cate3List.get(i);
                    tvFapiao.setText(fapiaoCate.getName());
                    break;
                }
            }
        }

        etName.setText(hardWareEdit.getName());
        etIntroduce.setText(hardWareEdit.getDescr());
        etPrice.setText(hardWareEdit.getPrice());
        etNum.setText(hardWareEdit.getStock());
        // Appending "000" multiplies the value by 1000, e.g. "1500000000" becomes 1500000000000,
        // before it is formatted as a date.
        tvDate.setText(DateUtils.timeMillis2Date(Long.parseLong(hardWareEdit.getQuiytime() + "000")));
        List<String> activitypath = hardWareEdit.getPath();
        if (activitypath != null) {
            // Stored paths are added to list, which the grid then redraws with.
            list.addAll(activitypath);
        }
        addPicAdapter.refreshDataWithList();
    }

    @Override
    public void questFinsh(String errorcode) {
        btnSubmit.setClickable(true);
    }
}
