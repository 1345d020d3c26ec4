/*
 * Decoration detail screen. The id extra from the Intent goes to the presenter, and getData fills
 * the header fields and the picture list. The toolbar share icon shares the loaded data. The call
 * button first requests the call permission, and permissionSuccess then dials the number on
 * screen.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.DesignDetailEntity;
import com.lanvifen.mvp.entity.PathEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.DesignDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.DesignDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.DetailPicAdapter;
import com.lanvifen.mvp.view.DesignDetailView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.ShareSdkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DesignDetailActivity extends BaseActivity<DesignDetailPresenterImpl> implements DesignDetailView {

    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_pname)
    TextView tvPname;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_mobile_name)
    TextView tvMobileName;
    private DesignDetailEntity designDetailEntity;
    DetailPicAdapter adapter;
    private List<PathEntity> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_design_detail;
    }

    @Override
    protected void initView() {
        // The right toolbar image is the share icon; its taps reach clickRightIv.
        initToolBar(new ToolbarBuilder().setTitle("装修详情").setmRightImg1(R.mipmap.share));
        mPresenter = new DesignDetailPresenterImpl(new DesignDetailModelImpl());
        mPresenter.attachView(this);
        mPresenter.getData(getIntent().getStringExtra("id"));
        list = new ArrayList<>();
        adapter = new DetailPicAdapter(this, list);
        // Vertical scrolling is turned off in the picture list's layout manager, so the list does
        // not scroll by itself.
        recycleview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycleview.setAdapter(adapter);
        findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请拨打电话权限
                requestMyPermission(PERMISSION_REQUEST_CALL);
            }
        });
    }

    @Override
    public void questFinsh(String msg) {

    }

    @Override
    public void getData(DesignDetailEntity designDetailEntity) {
        // The entity is kept so that clickRightIv can share it later.
        this.designDetailEntity = designDetailEntity;
        // Type "2" shows the VIP badge; any other value, empty included, hides it.
        if (!TextUtils.isEmpty(designDetailEntity.getType())
                && designDetailEntity.getType().equals("2")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        tvName.setText(designDetailEntity.getName());
        // Joins measure and cid with a comma; for example, "120" and "5" show as "120,5".
        tvStyle.setText(designDetailEntity.getMeasure() + "," + designDetailEntity.getCid());
        GlideUtils.loadImage(this, designDetailEntity.getCpath(), ivHead);
        tvPname.setText(designDetailEntity.getReal_name());
        tvPrice.setText(designDetailEntity.getPrice());
        tvIntroduce.setText(designDetailEntity.getDescr());
        // The real name is shown both in the header and next to the phone number.
        tvMobileName.setText(designDetailEntity.getReal_name());
        tvMobile.setText(designDetailEntity.getMobile());
        List<PathEntity> path = designDetailEntity.getPath();
        // Pictures are added to the list the adapter holds; a null path only refreshes it.
        if (path != null) {
            list.addAll(path);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        // Before the data arrives, a tap does nothing beyond the base handling.
        if (designDetailEntity != null) {
            ShareSdkUtils.showShare(designDetailEntity.getSharedata());
        }
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == PERMISSION_REQUEST_CALL) {
            // Dials the text currently in tvMobile, which is the mobile number set by getData.
            AndroidUtil.goTel(this, tvMobile.getText().toString(), false);
        }
    }
}
