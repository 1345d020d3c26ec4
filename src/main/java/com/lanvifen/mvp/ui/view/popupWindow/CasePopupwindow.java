/*
 * Drop-down category picker built on BasePopupWindow. initView runs from the base constructor and
 * fills seven fixed labels into a vertical RecyclerView over a half-transparent background. A row
 * tap passes its label to OnChooseClick, hands the same label to the adapter's setName, redraws
 * the rows and dismisses. show() anchors the popup below the view given to the three-argument
 * constructor.
 */
package com.lanvifen.mvp.ui.view.popupWindow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnChooseClick;
import com.lanvifen.mvp.ui.adapter.InteractionPopupAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述信息：分类选择
 */
public class CasePopupwindow extends BasePopupWindow {
    private List<String> list;
    private InteractionPopupAdapter adapter;
    private View downView;
    private RecyclerView recyclerView;
    private OnChooseClick onChooseClick;

    /**
     * Leaves onChooseClick and downView null, so row taps do nothing and the popup stays open.
     */
    public CasePopupwindow(Context context) {
        super (context);
    }

    /**
     * super has already run initView before these two assignments. That order is harmless because
     * the click handler reads onChooseClick only when a row is tapped.
     */
    public CasePopupwindow(Context context, View v, OnChooseClick onChooseClick) {
        super (context);
        this.downView = v;
        this.onChooseClick = onChooseClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_recycleview;
    }

    @Override
    public void initView() {
        v.setBackgroundColor (ContextCompat.getColor (context, R.color.half_transparent));
        setAnimationStyle (R.style.ActionSheetDialogAnimation);
        list = new ArrayList<> ();
        list.add ("招聘信息");
        list.add ("网吧转让");
        list.add ("网吧硬件");
        list.add ("网吧桌椅");
        list.add ("本地网维");
        list.add ("装修设计");
        list.add ("网吧加盟");
        adapter = new InteractionPopupAdapter (context, list);
        recyclerView = (RecyclerView) findViewById (R.id.recycleview);
        recyclerView.setLayoutManager (new LinearLayoutManager (context));
        recyclerView.setAdapter (adapter);
        adapter.setOnItemClickListener (new MultiItemTypeAdapter.OnItemClickListener () {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Without a callback the tap is ignored entirely, with no setName call and no
                // dismiss. Tapping position 2 reports the third label added above.
                if (onChooseClick != null) {
                    onChooseClick.setOnChooseClick (list.get (position));
                    adapter.setName (list.get (position));
                    adapter.notifyDataSetChanged ();
                    dismiss ();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    public void show() {
        showAsDropDown (downView);
    }
}
