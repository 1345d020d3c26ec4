/*
 * Publishes a new decoration post or edits an existing one: title, area, style, price, description
 * and a picture grid, with the pictures sent as a file map. initView requests the style categories
 * first. When getCate returns and an id was passed, it requests the saved post, and getData fills
 * the form from it, matching its category among the loaded styles. The style chooser, the album
 * picker and the image viewer all report back through onActivityResult. Submitting disables the
 * button until questFinsh re-enables it, and a successful submit returns result 0x2325 and closes
 * the screen.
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
import com.lanvifen.mvp.entity.DesignCateEntity;
import com.lanvifen.mvp.entity.DesignEditEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.IssueDesignModelImpl;
import com.lanvifen.mvp.presenter.impl.IssueDesignPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.base.ImageActivity;
import com.lanvifen.mvp.ui.adapter.AddPicAdapter;
import com.lanvifen.mvp.view.IssueDesignView;
import com.lanvifen.utils.UITools;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueDesignActivity extends BaseActivity<IssueDesignPresenterImpl> implements IssueDesignView{

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_acreage)
    EditText etAcreage;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Picture paths shared with addPicAdapter; every change to this list in this class is followed
     * by refreshDataWithList.
     */
    List<String> list;
    AddPicAdapter addPicAdapter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Null until getCate returns. The style chooser does nothing before then, and getData reads
     * it.
     */
    private DesignCateEntity designCateEntity;
    /**
     * The chosen style. In this class tvStyle text is only set together with it, so a non-empty
     * style field at submit time means it is set.
     */
    private CateEntity styleCate;
    /**
     * Id of the post being edited; empty or null means a new post.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_issue_design;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("网吧装修"));
        id = getIntent().getStringExtra("id");
        mPresenter = new IssueDesignPresenterImpl(new IssueDesignModelImpl());
        mPresenter.attachView(this);
        // Categories are requested first because getData needs them to map the saved style back to
        // an entry.
        mPresenter.getCate();

        initRecycleView();

    }

    private void initRecycleView() {
        list = new ArrayList<>();
        addPicAdapter = new AddPicAdapter(list, this);
        // Four columns, with vertical scrolling off so the grid takes its full height inside the
        // page.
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
                // Spacing per cell: the first row gets no top gap and the last column no right
                // gap. For example, position 2 gets only a right gap, 3 gets none, 5 gets top and
                // right, and 7 (7 % 4 = 3) gets only top.
                int positon = parent.getChildAdapterPosition(view);
                if (positon < 4) {//第一行不需要top
                    if (positon == 3)
                        outRect.set(0, 0, 0, 0);
                    else
                        outRect.set(0, 0, dimension, 0);
                } else {
                    if (positon % 4 == 3) {
                        outRect.set(0, dimension, 0, 0);
                    } else
                        outRect.set(0, dimension, dimension, 0);
                }
            }
        });
        recycleview.setAdapter(addPicAdapter);
        addPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The add cell opens the album picker seeded with the current paths under request
                // code 100. A picture cell opens the full-size viewer at its position.
                int itemViewType = addPicAdapter.getItemViewType(position);
                switch (itemViewType) {
                    case AddPicAdapter.TYPE_ADD:
                        // 多选
                        Album.startAlbum(addPicAdapter.getPathList(), IssueDesignActivity.this, 100, 9, ContextCompat.getColor(IssueDesignActivity.this, R.color.colorPrimary), ContextCompat.getColor(IssueDesignActivity.this, R.color.colorPrimary));
                        break;
                    case AddPicAdapter.TYPE_PIC:
                        UITools.toBigImage(IssueDesignActivity.this, "list", position, addPicAdapter.getPathList(), false);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    @OnClick({R.id.layout_style, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_style://装修风格
                // Nothing happens before the categories load. The current choice is passed along,
                // and the answer comes back under request code 0x1111.
                if (designCateEntity == null) return;
                Intent intent = new Intent(this, CateChooseActivity.class);
                intent.putExtra("name", "装修风格");
                intent.putExtra("catelist", (Serializable) designCateEntity.getCate());
                intent.putExtra("cateitem", styleCate);
                startActivityForResult(intent, 0x1111);
                break;
            case R.id.btn_submit://提交
                // Checks run in this order and stop at the first failure with a toast; the
                // description is optional and never checked.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(etAcreage.getText().toString())) {
                    toast("请输入装修面积");
                    return;
                }
                if (TextUtils.isEmpty(tvStyle.getText().toString())) {
                    toast("请选择装修风格");
                    return;
                }
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    toast("请输入装修报价");
                    return;
                }
                if (list.size() == 0) {
                    toast("请添加产品图片");
                    return;
                }
                int size = list.size();
                Map<String, Object> fileMap = new HashMap<>();
                // Each picture becomes a File under an indexed key; for example, two pictures give
                // path[0] and path[1].
                for (int i = 0; i < size; i++) {
                    String path = list.get(i);
                    fileMap.put("path[" + i + "]", new File(path));
                }
                // The button stays unclickable until questFinsh, so a second tap cannot send the
                // post twice.
                btnSubmit.setClickable(false);
                mPresenter.submit(id,styleCate.getId(),etName.getText().toString(),etIntroduce.getText().toString(),etPrice.getText().toString(),etAcreage.getText().toString(),fileMap);
                break;
        }
    }


    @Override
    public void getCate(DesignCateEntity designCateEntity) {
        this.designCateEntity = designCateEntity;
        // Only an edit loads the saved post, and only after the categories it depends on are
        // stored.
        if (!TextUtils.isEmpty(id)){
            mPresenter.getData(id);
        }
    }

    @Override
    public void submit() {
        setResult(0x2325);
        finish();
    }

    @Override
    public void getData(DesignEditEntity designEditEntity) {
        // The saved category id is matched against the loaded styles. If none matches, styleCate
        // and the style field keep their current values.
        List<CateEntity> cate = designCateEntity.getCate();
        if (null!=cate){
            for (int i = 0; i < cate.size(); i++) {
                    if (cate.get(i).getId().equals(designEditEntity.getCid())){
                        styleCate=cate.get(i);
                        tvStyle.setText(styleCate.getName());
                        break;
                    }
            }
        }

        etName.setText(designEditEntity.getName());
        etIntroduce.setText(designEditEntity.getDescr());
        etAcreage.setText(designEditEntity.getMeasure());
        etPrice.setText(designEditEntity.getPrice());

        // Saved picture paths are appended to the current list, which is empty unless pictures
        // were already picked.
        List<String> path = designEditEntity.getPath();
        if (null!=path){
            list.addAll(path);
        }
        addPicAdapter.refreshDataWithList();
    }

    @Override
    public void questFinsh(String message) {
        // Re-enables the submit button that was disabled before the request.
        btnSubmit.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A category result replaces the chosen style and its displayed name.
        if (resultCode == CateChooseActivity.CATE_RESULT) {
            switch (requestCode) {
                case 0x1111:
                    styleCate = (CateEntity) data.getSerializableExtra("cateitem");
                    tvStyle.setText(styleCate.getName());
                    break;
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // A picker result replaces the whole picture list with the returned selection,
                // which was seeded from the current paths; a null result leaves the list empty.
                list.clear();
                List<String> pathList = Album.parseResult(data);
                if (null != pathList) {
                    list.addAll(pathList);
                }
                addPicAdapter.refreshDataWithList();
            }
        }

        // Checked apart from the branches above. A delete result from the image viewer replaces
        // the list with the remaining paths in back_path, or empties it when that extra is absent.
        if (requestCode == 0x123 && resultCode == ImageActivity.RESULT_DELETE) {
            List<String> dList = (List<String>) data.getSerializableExtra("back_path");
            list.clear();
            if (null != dList) {
                list.addAll(dList);
            }
            addPicAdapter.refreshDataWithList();
        }
    }
}
