/*
 * Shows one followed user's profile, with avatar, VIP badge, two count texts and a follow button,
 * above two tabbed fragment pages. The user id and title arrive as intent extras. The presenter
 * loads the profile into getData, and the follow button asks the presenter to toggle the follow.
 * After a toggle the profile is fetched again and result code 8997 is set, so the calling list can
 * refresh.
 */
package com.lanvifen.mvp.ui.activity.attention;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.AttentionDetailEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.AttentionDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.AttentionDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.BaseFragmentPpagerAdapter;
import com.lanvifen.mvp.ui.fragment.FragmentAttentionFractory;
import com.lanvifen.mvp.view.AttentionDetailView;
import com.lanvifen.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttentionInfoActivity extends BaseActivity<AttentionDetailPresenterImpl> implements AttentionDetailView {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.btn_attention)
    TextView btnAttention;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Holds the "id" extra read in initView. It is used for every profile fetch and follow toggle,
     * and it is exposed through getId.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_info;
    }

    @Override
    protected void initView() {
        // The "name" extra becomes the toolbar title through initToolBar.
        initToolBar(new ToolbarBuilder().setTitle(getIntent().getStringExtra("name")));
        mPresenter = new AttentionDetailPresenterImpl(new AttentionDetailModelImpl());
        mPresenter.attachView(this);
        id = getIntent().getStringExtra("id");
        // The tabs and the pager adapter take their labels from this one array. The fragments at
        // index 0 and 1 are built by the factory with 1 and 2, in the same order as the labels.
        String[] title = {"资讯文章", "供需发布"};
        tablayout.addTab(tablayout.newTab().setText(title[0]));
        tablayout.addTab(tablayout.newTab().setText(title[1]));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentAttentionFractory.newInstance(1));
        fragments.add(FragmentAttentionFractory.newInstance(2));
        BaseFragmentPpagerAdapter fragmentPpagerAdapter = new BaseFragmentPpagerAdapter(getSupportFragmentManager(), title, fragments);
        viewPager.setAdapter(fragmentPpagerAdapter);
        // Runs after the tabs are added and the adapter is set, so the TabLayout is bound to the
        // pager's pages.
        tablayout.setupWithViewPager(viewPager);

        mPresenter.getData(id);
    }

    public String getId() {
        return id;
    }

    @OnClick({R.id.btn_attention})
    @Override
    public void onClick(View view) {
        // The base class handles the toolbar ids, and this switch adds only the follow button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_attention:
                mPresenter.changeAttention(id);
                break;
        }
    }

    @Override
    public void getData(AttentionDetailEntity attentionDetailEntity) {
        // The VIP icon is shown only when the type is exactly "2". A null or empty type, or any
        // other value, hides it.
        if (!TextUtils.isEmpty(attentionDetailEntity.getType()) && attentionDetailEntity.getType().equals("2")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        GlideUtils.loadImageWithIcon(this, attentionDetailEntity.getPath(), ivHead);
        tvAttention.setText(attentionDetailEntity.getMain());
        tvFans.setText(attentionDetailEntity.getCover());
        // getFollow must not be null here. The value "1" shows the followed text and background,
        // and any other value shows the follow prompt style.
        if (attentionDetailEntity.getFollow().equals("1")) {
            btnAttention.setText("已关注");
            btnAttention.setBackgroundResource(R.drawable.shape_attention);
        } else {
            btnAttention.setText("+关注");
            btnAttention.setBackgroundResource(R.drawable.shape_attention_no);
        }
    }

    @Override
    public void changeAttention(String islike) {
        // Fetches the profile again so the button reflects the new follow state. Result code 8997
        // makes the list screen that started this one, with request code 291, reload its data.
        mPresenter.getData(id);
        setResult(8997);
    }

    @Override
    public void questFinsh(String msg) {
    }
}
