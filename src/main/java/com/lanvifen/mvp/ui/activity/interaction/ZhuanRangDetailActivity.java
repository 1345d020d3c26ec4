/*
 * Shows the detail of one transfer listing, loaded by the id in the "id" intent extra. It uses the
 * same flow as the other detail screens: the presenter's getData callback fills text views and
 * keeps the entity for sharing, and the call button requests permission before permissionSuccess
 * dials the shown number. In addition, the entity's image paths are appended to a list that backs
 * a RecyclerView through DetailPicAdapter.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.PathEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.entity.TransferDetailEntity;
import com.lanvifen.mvp.model.impl.TransferDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.TransferDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.DetailPicAdapter;
import com.lanvifen.mvp.view.TransferDetailView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.ShareSdkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让详情
 */
public class ZhuanRangDetailActivity extends BaseActivity<TransferDetailPresenterImpl> implements TransferDetailView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_acreage)
    TextView tvAcreage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_trans_price)
    TextView tvTransPrice;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.floor)
    TextView floor;
    @BindView(R.id.tv_config)
    TextView tvConfig;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_pname)
    TextView tvPname;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    /**
     * The backing list is created once in initView and shared with the adapter. getData mutates
     * this same instance, so the adapter sees the new items after notifyDataSetChanged.
     */
    private List<PathEntity> list;
    DetailPicAdapter adapter;
    /**
     * Entity from the last getData callback; it is null until the first response, so the share
     * icon does nothing before then.
     */
    private TransferDetailEntity transferDetailEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanrang_detail;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("转让详情").setmRightImg1(R.mipmap.share));
        mPresenter = new TransferDetailPresenterImpl(new TransferDetailModelImpl());
        mPresenter.attachView(this);
        mPresenter.getData(getIntent().getStringExtra("id"));
        list = new ArrayList<>();
        adapter = new DetailPicAdapter(this, list);
        // canScrollVertically returns false, so the image list does not handle vertical scrolling
        // itself and shows its rows in place.
        recycleview.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycleview.setAdapter(adapter);
        // The tap only requests call permission; the actual call happens in permissionSuccess.
        findViewById(R.id.btn_zixun).setOnClickListener(new View.OnClickListener() {// 拨打电话
            @Override
            public void onClick(View view) {
                requestMyPermission(PERMISSION_REQUEST_CALL);
            }
        });
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        if (transferDetailEntity != null)
            ShareSdkUtils.showShare(transferDetailEntity.getSharedata());
    }

    @Override
    public void getData(TransferDetailEntity transferDetailEntity) {
        this.transferDetailEntity = transferDetailEntity;
        tvName.setText(transferDetailEntity.getName());
        tvDate.setText(transferDetailEntity.getCtime());
        // Views and fields do not pair by name: tvAcreage shows the scale field and tvScale shows
        // cid.
        tvAcreage.setText(transferDetailEntity.getScale());
        tvPrice.setText(transferDetailEntity.getPrice());
        tvTransPrice.setText(transferDetailEntity.getCost());
        tvScale.setText(transferDetailEntity.getCid());// 经营规模
        floor.setText(transferDetailEntity.getLevel());
        tvConfig.setText(transferDetailEntity.getFlorg());
        tvAddress.setText(transferDetailEntity.getAdr());
        tvPname.setText(transferDetailEntity.getReal_name());
        tvMobile.setText(transferDetailEntity.getMobile());
        tvIntroduce.setText(transferDetailEntity.getDescr());
        //图片字段为：path
        List<PathEntity> path = transferDetailEntity.getPath();
        // Images are appended to whatever the list already holds rather than replacing it. A null
        // path adds nothing, but the adapter is still notified.
        if (path!=null)
        list.addAll(path);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void questFinsh(String msg) {

    }
    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Dials the text currently in tvMobile; the result of any other permission request is left
        // to the base class.
        if (requestCode==PERMISSION_REQUEST_CALL){
            AndroidUtil.goTel(this,tvMobile.getText().toString(),false);
        }
    }
}
