/*
 * Shows a franchise listing whose id comes from the intent: initView requests it from the
 * presenter and sets up a non-scrolling picture list, and getData fills the text views, loads the
 * logo and appends the pictures. When the listing has a company name the company block is shown,
 * otherwise the personal contact block is. Sharing and calling both do nothing until the listing
 * has loaded; the call button first asks for the call permission, and the number is picked in
 * permissionSuccess.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.JoinDetailEntity;
import com.lanvifen.mvp.entity.PathEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.JoinDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.JoinDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.DetailPicAdapter;
import com.lanvifen.mvp.view.JoinDetailView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.ShareSdkUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinDetailActivity extends BaseActivity<JoinDetailPresenterImpl> implements JoinDetailView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_mobile_name)
    TextView tvMobileName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.layout_company_info)
    LinearLayout layoutCompanyInfo;
    @BindView(R.id.layout_people_info)
    LinearLayout layoutPeopleInfo;


    /**
     * Loaded listing; null until getData runs, and the share and call actions check it first.
     */
    private JoinDetailEntity joinDetailEntity;
    /**
     * Picture entries shown by the adapter; getData appends to it and then notifies the adapter.
     */
    private List<PathEntity> list;
    DetailPicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_detail;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("网吧加盟").setmRightImg1(R.mipmap.share));
        mPresenter = new JoinDetailPresenterImpl(new JoinDetailModelImpl());
        mPresenter.attachView(this);
        mPresenter.getData(getIntent().getStringExtra("id"));

        list = new ArrayList<>();
        adapter = new DetailPicAdapter(this, list);
        // Vertical scrolling is turned off so the picture list does not scroll by itself.
        recycleview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycleview.setAdapter(adapter);
        findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (joinDetailEntity != null) {
                    // The call is made only after the permission is granted, in permissionSuccess.
                    requestMyPermission(PERMISSION_REQUEST_CALL);
                }
            }
        });
    }

    @Override
    public void getData(JoinDetailEntity data) {
        joinDetailEntity = data;
        tvName.setText(data.getName());
        tvPrice.setText(data.getPrice());
        tvDate.setText(data.getCtime());
        tvNum.setText(data.getNum());
        tvArea.setText(joinDetailEntity.getProvinceid()+joinDetailEntity.getCityid());
        GlideUtils.loadImage(this, data.getCpath(), ivLogo);


        tvCompany.setText(data.getCompany_name());
        tvAddress.setText(data.getAddress());
        tvIntroduce.setText(data.getDescr());
        tvMobileName.setText(data.getUsername());
        tvMobile.setText(data.getMobile());
        // An empty company name marks a personal listing, so only one of the two contact blocks is
        // visible.
        if (TextUtils.isEmpty(data.getCompany_name())){
            layoutCompanyInfo.setVisibility(View.GONE);
            layoutPeopleInfo.setVisibility(View.VISIBLE);
        }else {
            layoutCompanyInfo.setVisibility(View.VISIBLE);
            layoutPeopleInfo.setVisibility(View.GONE);
        }

        // Pictures are appended, then the adapter is told the whole data set changed.
        List<PathEntity> path = data.getPath();
        if (path != null) {
            list.addAll(path);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        if (joinDetailEntity != null) {
            ShareSdkUtils.showShare(joinDetailEntity.getSharedata());
        }
    }

    @Override
    public void questFinsh(String msg) {

    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == PERMISSION_REQUEST_CALL) {
            // Matches the visibility rule in getData: without a company name it dials the user
            // phone, otherwise the mobile number shown in the company block.
            if (TextUtils.isEmpty(joinDetailEntity.getCompany_name())) {
                AndroidUtil.goTel(this, joinDetailEntity.getUserphone(), false);
            } else {
                AndroidUtil.goTel(this, joinDetailEntity.getMobile(), false);
            }
        }
    }
}
