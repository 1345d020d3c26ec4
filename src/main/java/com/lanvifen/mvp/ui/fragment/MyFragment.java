/*
 * Shows the user's profile page: avatar, name, phone, points, VIP badge, sign-in label and red
 * dots, with taps leading to the user's records, web pages and settings. initViews sizes the
 * header from the screen width. Data is fetched through the presenter on every resume. getData
 * fills the views and keeps the entity that the points and sign-in taps depend on. A sign
 * request's callback triggers a fresh fetch, so the sign-in label is updated from the server's
 * data.
 */
package com.lanvifen.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.PersonDataEntity;
import com.lanvifen.mvp.model.impl.PersonDataModelImpl;
import com.lanvifen.mvp.presenter.impl.PersonDataPresenterImpl;
import com.lanvifen.mvp.ui.activity.attention.AttentionActivity;
import com.lanvifen.mvp.ui.activity.my.MyApplyActivity;
import com.lanvifen.mvp.ui.activity.my.MyCommentActivity;
import com.lanvifen.mvp.ui.activity.my.MyCompanyActivity;
import com.lanvifen.mvp.ui.activity.my.MyGongXuActivity;
import com.lanvifen.mvp.ui.activity.my.MyRecruitmentActivity;
import com.lanvifen.mvp.ui.activity.my.MyResumeActivity;
import com.lanvifen.mvp.ui.activity.my.PersonCertificationActivity;
import com.lanvifen.mvp.ui.activity.my.SettingActivity;
import com.lanvifen.mvp.ui.fragment.base.BaseFragment;
import com.lanvifen.mvp.view.PersonDataView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.SaveUtil;
import com.yanzhenjie.album.Album;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFragment extends BaseFragment<PersonDataPresenterImpl> implements PersonDataView {
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.layout_jinali)
    LinearLayout layoutJinali;
    @BindView(R.id.layout_baoming)
    LinearLayout layoutBaoming;
    @BindView(R.id.layout_zhaopin)
    LinearLayout layoutZhaopin;
    @BindView(R.id.layout_gongxu)
    LinearLayout layoutGongxu;
    @BindView(R.id.layout_point)
    LinearLayout layoutPoint;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    @BindView(R.id.layout_pinglun)
    LinearLayout layoutPinglun;
    @BindView(R.id.layout_head)
    FrameLayout layoutHead;
    @BindView(R.id.tv_person_certification)
    TextView tvPersonCertification;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.point_baoming)
    TextView pointBaoming;
    @BindView(R.id.point_gongxu)
    TextView pointGongxu;
    @BindView(R.id.point_zhaopin)
    TextView pointZhaopin;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    /**
     * Null until the first getData response; the points and sign-in taps return early while it is
     * null.
     */
    private PersonDataEntity personDataEntity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews(View view) {
        mPresenter = new PersonDataPresenterImpl(new PersonDataModelImpl());
        // Attached before onResume calls getData, which needs a view to deliver the result to.
        mPresenter.attachView(this);
        ViewGroup.LayoutParams layoutParams = layoutTop.getLayoutParams();
        // The header keeps a 510:960 ratio to the screen width. For a width of 1080 px that is
        // 1080 * 510 / 960 = 573 px after integer division.
        layoutParams.height = AndroidUtil.getScreenW(getActivity(), false) * 510 / 960;
        layoutTop.setLayoutParams(layoutParams);
        // The avatar box is two fifths of that height, computed left to right in integers: 1080 *
        // 510 / 960 = 573, then 573 * 2 / 5 = 229 px. The same square size is applied to both the
        // frame and the image.
        int headSize = AndroidUtil.getScreenW(getActivity(), false) * 510 / 960 * 2 / 5;
        layoutHead.getLayoutParams().width = headSize;
        layoutHead.getLayoutParams().height = headSize;
        layoutHead.requestLayout();
        ViewGroup.LayoutParams layoutParams1 = head.getLayoutParams();
        layoutParams1.width = headSize;
        layoutParams1.height = headSize;
        head.setLayoutParams(layoutParams1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes points, sign state and red dots after returning from
        // any screen opened here.
        mPresenter.getData();
    }

    @Override
    @OnClick({R.id.head, R.id.layout_jinali, R.id.layout_baoming, R.id.layout_zhaopin, R.id.layout_gongxu, R.id.layout_answer, R.id.layout_attention, R.id.layout_cesuan, R.id.layout_zhandui, R.id.layout_company, R.id.layout_pinglun, R.id.layout_order, R.id.layout_point, R.id.tv_person_certification, R.id.layout_setting, R.id.tv_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                goSign();
                break;
            case R.id.layout_answer://问答
                gotoWebView("", "https://m.newsapp.example/home/qa", "类原生网页");
                break;
            case R.id.layout_attention://关注
                gotoActivty(new AttentionActivity());
                break;
            case R.id.layout_cesuan://测算
                // The investment page gets the stored uid and token appended as query parameters.
                gotoWebView("", "https://www.newsapp.example/app/homes/investment?uid=" + SaveUtil.getInstance().getString("uid") + "&token=" + SaveUtil.getInstance().getString("token"), "投资测算");
                break;
            case R.id.layout_zhandui://战队
                gotoWebView("", "https://m.newsapp.example/home/team", "类原生网页");
                break;
            case R.id.layout_company://公司
                gotoActivty(new MyCompanyActivity());
                break;
            case R.id.layout_pinglun://评论
                gotoActivty(new MyCommentActivity());
                break;
            case R.id.layout_order://订单
                gotoWebView("", "https://m.newsapp.example/ucenter/orderhome", "类原生网页");
                break;
            case R.id.layout_point://积分
                // The points page address comes from the last response, so this tap does nothing
                // until data has arrived.
                if (personDataEntity == null) return;
                gotoWebView("", personDataEntity.getIntegralurl(), "类原生网页");
                break;
            case R.id.tv_person_certification://个人认证
                gotoActivty(new PersonCertificationActivity());
                break;
            case R.id.layout_setting://设置
                gotoActivty(new SettingActivity());
                break;
            case R.id.layout_jinali://进入简历
                gotoActivty(new MyResumeActivity());
                break;
            case R.id.layout_baoming://进入报名
                gotoActivty(new MyApplyActivity());
                break;
            case R.id.layout_zhaopin://进入招聘
                gotoActivty(new MyRecruitmentActivity());
                break;
            case R.id.layout_gongxu://供需
                gotoActivty(new MyGongXuActivity());
                break;
        }
    }

    /**
     * Does nothing until getData has run, because personDataEntity is null until the first
     * response.
     */
    private void goSign() {
        if (personDataEntity == null) return;
        // When ifsign is 1, the tap opens the sign page address from the response. Otherwise it
        // asks the presenter to sign, and the sign callback then reloads the data.
        if (personDataEntity.getIfsign() == 1) {
            gotoWebView("", personDataEntity.getSignurl(), "类原生网页");
        } else {
            mPresenter.sign();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 273:
                // Only the first selected image is shown, and only locally.
                if (resultCode == Activity.RESULT_OK) {
                    List<String> pathList = Album.parseResult(data);
                    Glide.with(getActivity()).load(pathList.get(0)).into(head);
                }
                break;
        }
    }


    @Override
    public void questFinsh(String msg) {

    }

    @Override
    public void getData(PersonDataEntity bean) {
        // Stored first so that goSign and the points tap see the latest response.
        this.personDataEntity = bean;
        //vip
        if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("2")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        //头像
        GlideUtils.loadImageWithIcon(getActivity(), bean.getPath(), head);
        //积分
        tv_integral.setText(bean.getIntegral() + "积分");
        //手机号
        if (TextUtils.isEmpty(bean.getMobile())) {
            mobile.setVisibility(View.GONE);
        } else {
            mobile.setVisibility(View.VISIBLE);
            mobile.setText(bean.getMobile());
        }
        //姓名
        name.setText(bean.getReal_name());
        //小红点
        pointBaoming.setVisibility(bean.getRegistration() == 1 ? View.VISIBLE : View.GONE);
        pointGongxu.setVisibility(bean.getSupply() == 1 ? View.VISIBLE : View.GONE);
        pointZhaopin.setVisibility(bean.getRecruit() == 1 ? View.VISIBLE : View.GONE);
        // The label and its colour follow ifsign, the same flag goSign branches on. Once it is 1,
        // a further tap opens the sign page instead of signing again.
        if (bean.getIfsign() == 1) {
            tvSign.setText("已签到");
            tvSign.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gary_deep));
        } else {
            tvSign.setText("签到");
            tvSign.setTextColor(ContextCompat.getColor(getActivity(), R.color.foot_choose));
        }

    }

    @Override
    public void sign() {
        // After signing, the whole profile is fetched again, so the label, colour and points come
        // from the server.
        mPresenter.getData();
    }

}
