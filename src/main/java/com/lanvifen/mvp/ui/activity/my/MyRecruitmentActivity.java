/*
 * Shows the user's recruitment posts as a paged list loaded through MyInvitePresenterImpl, which
 * delivers each page to getData. The adapter is given the handler below, and messages sent to that
 * handler carry a row bean and are routed by code to ResumeReceiverActivity or
 * TalentsDetailActivity. refreshDate reloads from page one at startup and after a result with
 * request code 291 and result code 8997.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.MyInviteEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.MyInviteModelImpl;
import com.lanvifen.mvp.presenter.impl.MyInvitePresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueRecruitmentActivity;
import com.lanvifen.mvp.ui.activity.interaction.TalentsDetailActivity;
import com.lanvifen.mvp.ui.adapter.RecruitmentAdapter;
import com.lanvifen.mvp.view.MyInviteView;

import java.util.ArrayList;
import java.util.List;

public class MyRecruitmentActivity extends BasePullActivity<MyInvitePresenterImpl> implements MyInviteView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_recruitment;
    }


    private RecruitmentAdapter adapter;
    private List<MyInviteEntity.ListBean> list;

    @Override
    protected void initView() {
        mPresenter = new MyInvitePresenterImpl(new MyInviteModelImpl());
        mPresenter.attachView(this);
        initToolBar(new ToolbarBuilder().setTitle("我的招聘"));
        list=new ArrayList<>();
        adapter=new RecruitmentAdapter(this, list);
        // The handler field is assigned when the activity object is built, before initView runs,
        // so it is set by the time it is handed over here.
        adapter.setmHandler(handler);
        initRecycleviewPull(adapter, new LinearLayoutManager(this));
        refreshDate();
    }
    @OnClick({R.id.confirm})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.confirm:
                gotoActivty(new IssueRecruitmentActivity());
                break;
        }
    }

    /**
     * requestBack gets the list while page and mode still hold the values refreshDate or loadMore
     * set; a null or empty page calls loadFinish and appends nothing, and the adapter is notified
     * either way.
     */
    @Override
    public void getData(MyInviteEntity myInviteEntity) {
        requestBack(list);
        loadComplete();
        List<MyInviteEntity.ListBean> beanList=myInviteEntity.getList();
        if (beanList!=null&&beanList.size()>0){
            list.addAll(beanList);
        }else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void questFinsh(String msg) {

    }

    /**
     * Moves to the next page in mode 1; for example, from page 1 it requests page "2" with the
     * same page size.
     */
    @Override
    protected void loadMore() {
        page++;
        mode=1;
        mPresenter.getData(page+"",pagesize+"");
    }

    @Override
    protected void refreshDate() {
        page = 1;
        mode = 0;
        mPresenter.getData(page + "", pagesize + "");
    }

    /**
     * Each message's obj is cast to a row bean before its code is checked, so an obj of another
     * type throws ClassCastException even for an unhandled code. Codes 819 and 546 both open
     * ResumeReceiverActivity and differ only by title and by type "2" or "1".
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyInviteEntity.ListBean bean= (MyInviteEntity.ListBean) msg.obj;
            switch (msg.what){
                case 819:
                    Intent intent=new Intent();
                    intent.putExtra("id",bean.getId());
                    intent.putExtra("title","面试邀请");
                    intent.putExtra("type","2");
                    gotoActivty(new ResumeReceiverActivity(),intent,true);
                    break;
                case 546:
                    Intent intent1=new Intent();
                    intent1.putExtra("id",bean.getId());
                    intent1.putExtra("title","收到的简历");
                    intent1.putExtra("type","1");
                    gotoActivty(new ResumeReceiverActivity(),intent1,true);
                    break;
                case 273:
                    Intent intent2=new Intent();
                    intent2.putExtra("id",bean.getId());
                    // The detail screen gets only the id and is opened with the two-argument
                    // gotoActivty form, unlike the resume screens.
                    gotoActivty(new TalentsDetailActivity(),intent2);
                    break;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page one only for this request and result code pair.
        if (requestCode == 291&&resultCode==8997){
            refreshDate();
        }
    }
}
