/*
 * Picker that lists the categories passed in its Intent and returns the one the user taps. The
 * caller supplies the list under CATE_LIST, the title under CATE_TITLE and, optionally, the
 * current choice under CATE_ITEM so the adapter can mark it. A tap returns the item under
 * CATE_ITEM with result code CATE_RESULT and closes the screen.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CateEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.CateChooseAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 分类选择器
 */
public class CateChooseActivity extends BaseActivity {

    /**
     * Extra keys shared with the screens that start this picker.
     */
    public static final String CATE_LIST = "catelist";
    public static final String CATE_TITLE = "name";
    public static final String CATE_ITEM = "cateitem";
    /**
     * Returned as the result code in place of RESULT_OK.
     */
    public static final int CATE_RESULT = 0x5421;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private List<CateEntity> list;
    private CateChooseAdapter adapter;
    private CateEntity cateEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_choose;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle(getIntent().getStringExtra(CATE_TITLE)));
        list = new ArrayList<>();
        // If the extra is missing, the cast yields null and the list stays empty.
        List<CateEntity> intentList = (List<CateEntity>) getIntent().getSerializableExtra(CATE_LIST);
        cateEntity = (CateEntity) getIntent().getSerializableExtra(CATE_ITEM);
        if (intentList != null && intentList.size() > 0) {
            list.addAll(intentList);
        }
        adapter = new CateChooseAdapter(this, list);
        if (cateEntity != null) {
            // The preselected item reaches the adapter only when the caller sent one.
            adapter.setCateEntity(cateEntity);
        }
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // This local variable shadows the field, so the tapped item is returned, not the
                // preselected one.
                CateEntity cateEntity = list.get(position);
                Intent intent = new Intent();
                intent.putExtra(CATE_ITEM, cateEntity);
                setResult(CATE_RESULT, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
