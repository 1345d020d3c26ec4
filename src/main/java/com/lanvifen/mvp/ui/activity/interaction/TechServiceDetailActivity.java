/*
 * Shows the detail of one technical service record, loaded by the id in the "id" intent extra. The
 * presenter's getData callback copies the entity's fields into text views and keeps the entity for
 * sharing. The call button first requests call permission, and only permissionSuccess dials, using
 * the number currently shown in tvMobile.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.PathEntity;
import com.lanvifen.mvp.entity.TechServiceDetailEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ServiceDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.ServiceDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.DetailPicAdapter;
import com.lanvifen.mvp.view.ServiceDetailView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.ShareSdkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 技术详情
 */
public class TechServiceDetailActivity extends BaseActivity<ServiceDetailPresenterImpl> implements ServiceDetailView{

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_xingzhi)
    TextView tvXingzhi;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pname)
    TextView tvPname;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    DetailPicAdapter adapter;
    private List<PathEntity> list;
    /**
     * Entity from the last getData callback; it stays null until the first response, so sharing is
     * skipped before then.
     */
    private TechServiceDetailEntity techServiceDetailEntity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tech_service_detail;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("维护详情").setmRightImg1(R.mipmap.share));
        mPresenter = new ServiceDetailPresenterImpl(new ServiceDetailModelImpl());
        mPresenter.attachView(this);
        // The id from the extra is passed to the presenter as is, including null when the extra is
        // missing.
        mPresenter.getData(getIntent().getStringExtra("id"));
        list = new ArrayList<>();
        adapter = new DetailPicAdapter(this, list);
        // The tap only asks for permission; dialing waits for permissionSuccess with
        // PERMISSION_REQUEST_CALL.
        findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {// 打电话
            @Override
            public void onClick(View view) {
                requestMyPermission(PERMISSION_REQUEST_CALL);
            }
        });
    }

    @Override
    public void getData(TechServiceDetailEntity techServiceDetailEntity) {
        this.techServiceDetailEntity=techServiceDetailEntity;
        tvName.setText(techServiceDetailEntity.getName());
        tvDate.setText(techServiceDetailEntity.getCtime());
        // Province and city are joined with no separator, so province "A" and city "B" display as
        // "AB".
        tvArea.setText(techServiceDetailEntity.getProvinceid()+techServiceDetailEntity.getCityid());
        tvXingzhi.setText(techServiceDetailEntity.getNature());
        tvPrice.setText(techServiceDetailEntity.getPrice());
        tvPname.setText(techServiceDetailEntity.getReal_name());
        tvMobile.setText(techServiceDetailEntity.getMobile());
        tvIntroduce.setText(techServiceDetailEntity.getDescr());
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        if (techServiceDetailEntity!=null)
        ShareSdkUtils.showShare(techServiceDetailEntity.getSharedata());
    }

    /**
     * The number is read back from tvMobile rather than from the entity, so whatever text the view
     * holds at grant time is dialed.
     */
    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode==PERMISSION_REQUEST_CALL){
            AndroidUtil.goTel(this,tvMobile.getText().toString(),false);
        }
    }

    @Override
    public void questFinsh(String msg) {

    }
}
