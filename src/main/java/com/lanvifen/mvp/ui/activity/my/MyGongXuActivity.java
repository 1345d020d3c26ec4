/*
 * Lists the user's own supply-and-demand posts one category at a time, paging them through
 * InterActionPresenterImpl, which answers through the InterActionView list callbacks. The string
 * intentType starts at "hardware" and is switched from a popup opened by tapping the toolbar
 * title. It decides which presenter list call refreshDate and loadMore make, how a long-pressed
 * row is cast, which type code a delete sends and which issue screen an edit opens. All seven list
 * callbacks append into one shared raw list that the adapter renders. A successful delete, or a
 * result with request code 291 and result code 8997, reloads from page one.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.ImOnHttpListener;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnChooseClick;
import com.lanvifen.mvp.entity.DesignCateEntity;
import com.lanvifen.mvp.entity.DesignEntity;
import com.lanvifen.mvp.entity.HardWareCateEntity;
import com.lanvifen.mvp.entity.HardWareEntity;
import com.lanvifen.mvp.entity.JoinCateEntity;
import com.lanvifen.mvp.entity.JoinEntity;
import com.lanvifen.mvp.entity.ResumeIndexEntity;
import com.lanvifen.mvp.entity.TalentCateEntity;
import com.lanvifen.mvp.entity.TalentEntity;
import com.lanvifen.mvp.entity.TechServiceCateEntity;
import com.lanvifen.mvp.entity.TechServiceEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.entity.TransferCateEntity;
import com.lanvifen.mvp.entity.TransferEntity;
import com.lanvifen.mvp.model.impl.InterActionModelImpl;
import com.lanvifen.mvp.presenter.impl.InterActionPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueDesignActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueHardwareActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueJoinActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueRecruitmentActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueServiceActivity;
import com.lanvifen.mvp.ui.activity.interaction.IssueZhuanRangActivity;
import com.lanvifen.mvp.ui.adapter.InteractionAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.ui.view.dialog.EditDialog;
import com.lanvifen.mvp.ui.view.dialog.ItemChooseDialog;
import com.lanvifen.mvp.ui.view.popupWindow.CasePopupwindow;
import com.lanvifen.mvp.view.InterActionView;

import java.util.ArrayList;
import java.util.List;

public class MyGongXuActivity extends BasePullActivity<InterActionPresenterImpl> implements InterActionView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gongxu;
    }


    /**
     * Raw list shared with the adapter by reference; it holds the ListBean type of whichever
     * category intentType names, so every read must cast according to intentType.
     */
    private List list;
    /**
     * id and type of the row last long-pressed, written before the dialog opens and read later by
     * its delete and edit callbacks; type is the category code the delete request sends, "1" to
     * "7".
     */
    String id = "";
    String type = "";

    /**
     * Sent as the last argument of every list request; nothing in this class changes it.
     */
    private String isobtain = "1";
    CasePopupwindow casePopupwindow;
    InteractionAdapter adapter;
    /**
     * Category key driving every branch: "talent", "zhuanrang", "hardware", "zhuoyi",
     * "tech_service", "design" or "join". A key outside these matches no branch, so refresh and
     * load-more send no request and a long press keeps the previous id and type.
     */
    private String intentType;


//    招聘参数
    private String talenTpositionId;//职位ID
    private String cityId;
    private String talentSaralyId;//薪资待遇ID
//    网吧转让
    private String tranCid;//网吧类型ID
    private String provinceId;//省级ID
    private String cityName;
    private String provinceName;
    private String tranBus;//经营状况ID
    //    网吧硬件
    private String hardWareCid;//硬件分类ID
    private String hardWareDegree;//程度ID
    private String hardWarePrice;//价格区间ID
    //    网吧桌椅
    private String zhuoYiCid;//桌椅分类ID
    private String zhuoYiDegree;//程度ID
    private String zhuoYiPrice;//价格区间ID
    //    服务
    private String serviceCid;
    //    装修
    private String designCid;
    //    加盟
    private String joinPriceId;
    private String joinStyleId;//风格ID
    //    公共
    private String keys;

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("我的供需"));
        // The presenter is built and attached here because the refreshDate call at the end of this
        // method calls into it.
        mPresenter = new InterActionPresenterImpl(new InterActionModelImpl());
        mPresenter.attachView(this);


        list = new ArrayList();
        adapter = new InteractionAdapter(this, list);
        initRecycleviewPull(adapter, new LinearLayoutManager(this));
        // Default category, so the first load at the end of initView fetches hardware posts.
        intentType = "hardware";
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {

                // The cast relies on the list holding only rows of the current category. For
                // example, in "zhuoyi" the row is read as HardWareEntity.ListBean, the same bean
                // hardware uses, with type "2" instead of "1".
                Object obj = list.get(position);
                if (intentType.equals("talent")) {
                    id = ((TalentEntity.ListBean) obj).getId();
                    type = "3";
                } else if (intentType.equals("zhuanrang")) {
                    id = ((TransferEntity.ListBean) obj).getId();
                    type = "6";
                } else if (intentType.equals("hardware")) {
                    id = ((HardWareEntity.ListBean) obj).getId();
                    type = "1";
                } else if (intentType.equals("zhuoyi")) {
                    id = ((HardWareEntity.ListBean) obj).getId();
                    type = "2";
                } else if (intentType.equals("tech_service")) {
                    id = ((TechServiceEntity.ListBean) obj).getId();
                    type = "5";
                } else if (intentType.equals("design")) {
                    id = ((DesignEntity.ListBean) obj).getId();
                    type = "4";
                } else if (intentType.equals("join")) {
                    id = ((JoinEntity.ListBean) obj).getId();
                    type = "7";
                }
                // The left button deletes after a second confirmation from a one-item chooser; the
                // right button opens the matching issue screen with the row's id.
                EditDialog editDialog = new EditDialog(MyGongXuActivity.this, new EditDialog.OnEditListener() {
                    @Override
                    public void onClickLeft() {
                        new ItemChooseDialog(MyGongXuActivity.this).builder().addItem("删除", 0, new ItemChooseDialog.OnItemClickListener() {
                            @Override
                            public void onClick() {
                                delete(id, type);
                            }
                        }).show();
                    }

                    @Override
                    public void onClickRight() {
                        Intent intent = new Intent();
                        intent.putExtra("id", id);
                        if (intentType.equals("talent")) {
                            gotoActivty(new IssueRecruitmentActivity(), intent, true);
                        } else if (intentType.equals("zhuanrang")) {
                            gotoActivty(new IssueZhuanRangActivity(), intent, true);
                        } else if (intentType.equals("hardware")) {
                            intent.putExtra("type", "1");
                            gotoActivty(new IssueHardwareActivity(), intent, true);
                        } else if (intentType.equals("zhuoyi")) {
                            intent.putExtra("type", "2");
                            gotoActivty(new IssueHardwareActivity(), intent, true);
                        } else if (intentType.equals("tech_service")) {
                            gotoActivty(new IssueServiceActivity(), intent, true);
                        } else if (intentType.equals("design")) {
                            gotoActivty(new IssueDesignActivity(), intent, true);
                        } else if (intentType.equals("join")) {
                            gotoActivty(new IssueJoinActivity(), intent, true);
                        }
                    }
                }).setShowTitle("系统提示").setShowContent("请选择操作").setLeft("删除").setRight("编辑");
                editDialog.show();
                // Returning true consumes the long press.
                return true;
            }
        });
        casePopupwindow = new CasePopupwindow(this, getToolbar(), new OnChooseClick() {

            @Override
            public void setOnChooseClick(String result) {
                // Labels must match the popup's item text exactly; an unknown label keeps the
                // current intentType but still clears the list and reloads it.
                if (result.equals("招聘信息")) {
                    intentType = "talent";
                } else if (result.equals("网吧转让")) {
                    intentType = "zhuanrang";
                } else if (result.equals("网吧硬件")) {
                    intentType = "hardware";
                } else if (result.equals("网吧桌椅")) {
                    intentType = "zhuoyi";
                } else if (result.equals("本地网维")) {
                    intentType = "tech_service";
                } else if (result.equals("装修设计")) {
                    intentType = "design";
                } else if (result.equals("网吧加盟")) {
                    intentType = "join";
                }
                // The old category's rows go at once, so a long press before the new list arrives
                // finds none of them to cast as the new category's.
                list.clear();
                adapter.notifyDataSetChanged();
                refreshDate();
            }
        });
        // Tapping the toolbar title is the only path in this class to the category popup.
        getToolbarTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                casePopupwindow.show();
            }
        });
        refreshDate();
    }

    @OnClick({
            R.id.confirm
    })
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The confirm button opens the generic issue screen with no extras.
            case R.id.confirm:
                gotoActivty(new IssueActivity());
                break;
        }
    }

    /**
     * This screen shows no category or resume data, so the category callbacks, getResumeIndexList
     * and questFinsh do nothing; only the list callbacks touch the list and adapter.
     */
    @Override
    public void getTalentCate(TalentCateEntity talentCateEntity) {

    }

    /**
     * Same pattern in all seven list callbacks: requestBack receives the shared list while page
     * and mode still hold what refreshDate or loadMore set, then rows are appended. A null or
     * empty page calls loadFinish and adds nothing, and the adapter is notified in both cases.
     */
    @Override
    public void getTalentList(TalentEntity talentEntity) {
        requestBack(list);
        loadComplete();
        List<TalentEntity.ListBean> beanList = talentEntity.getList();
        if (beanList != null && beanList.size() > 0) {
            list.addAll(beanList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getHardWareCate(HardWareCateEntity hardWareCateEntity) {

    }

    @Override
    public void getHardWareList(HardWareEntity hardWareEntity) {
        requestBack(list);
        loadComplete();
        List<HardWareEntity.ListBean> beanList = hardWareEntity.getList();
        if (beanList != null && beanList.size() > 0) {
            list.addAll(beanList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getZhuoYiCate(HardWareCateEntity hardWareCateEntity) {

    }

    /**
     * Handled exactly like the hardware list; both categories deliver HardWareEntity pages, which
     * is why the long press casts both rows to the same bean.
     */
    @Override
    public void getZhuoYiList(HardWareEntity hardWareEntity) {
        requestBack(list);
        loadComplete();
        List<HardWareEntity.ListBean> beanList = hardWareEntity.getList();
        if (beanList != null && beanList.size() > 0) {
            list.addAll(beanList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getTransferCate(TransferCateEntity transferCateEntity) {

    }

    @Override
    public void getTransferList(TransferEntity transferEntity) {
        requestBack(list);
        loadComplete();
        List<TransferEntity.ListBean> beanList = transferEntity.getList();
        if (beanList != null && beanList.size() > 0) {
            list.addAll(beanList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDesignCate(DesignCateEntity designCateEntity) {

    }

    @Override
    public void getDesignList(DesignEntity designEntity) {
        requestBack(list);
        loadComplete();
        List<DesignEntity.ListBean> beanList = designEntity.getList();
        if (beanList != null && beanList.size() > 0) {
            list.addAll(beanList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getJoinCate(JoinCateEntity joinCateEntity) {

    }

    @Override
    public void getJoinList(JoinEntity joinEntity) {
        requestBack(list);
        loadComplete();
        List<JoinEntity.ListBean> beanList = joinEntity.getList();
        if (beanList != null && beanList.size() > 0) {
            list.addAll(beanList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getServiceCate(TechServiceCateEntity techServiceCateEntity) {

    }

    @Override
    public void getServiceList(TechServiceEntity techServiceEntity) {
        requestBack(list);
        loadComplete();
        List<TechServiceEntity.ListBean> beanList = techServiceEntity.getList();
        if (beanList != null && beanList.size() > 0) {
            list.addAll(beanList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getResumeIndexList(ResumeIndexEntity resumeIndexEntity) {

    }

    @Override
    public void questFinsh(String msg) {

    }

    /**
     * Advances one page and sets mode 1 before requesting, so the list callback sees load-more
     * state. For example, after a refresh at page 1 the next call requests page "2"; page and
     * pagesize are sent as strings.
     */
    @Override
    protected void loadMore() {
        page++;
        mode = 1;
        if (intentType.equals("talent")) {
            mPresenter.getTalentList(page + "", pagesize + "", keys, cityId, talenTpositionId, talentSaralyId, isobtain);
        } else if (intentType.equals("zhuanrang")) {
            // In the zhuanrang branch the presenter method is getTransgerList, spelled as
            // declared.
            mPresenter.getTransgerList(page + "", pagesize + "", keys, cityId, tranCid, tranBus, isobtain);
        } else if (intentType.equals("hardware")) {
            mPresenter.getHardWareList(page + "", pagesize + "", keys, hardWareCid, hardWareDegree, hardWarePrice, isobtain);
        } else if (intentType.equals("zhuoyi")) {
            mPresenter.getZhuoYiList(page + "", pagesize + "", keys, zhuoYiCid, zhuoYiDegree, zhuoYiPrice, isobtain);
        } else if (intentType.equals("tech_service")) {
            mPresenter.getServiceList(page + "", pagesize + "", keys, serviceCid, isobtain);
        } else if (intentType.equals("design")) {
            mPresenter.getDesignList(page + "", pagesize + "", keys, designCid, isobtain);
        } else if (intentType.equals("join")) {
            mPresenter.getJoinList(page + "", pagesize + "", keys, cityId, joinPriceId, joinStyleId, isobtain);
        }
    }

    /**
     * Resets to page 1 and mode 0, then makes the same category call as loadMore. It is called at
     * startup, on a category change, after a successful delete and on the 291/8997 result.
     */
    @Override
    protected void refreshDate() {
        page = 1;
        mode = 0;
        if (intentType.equals("talent")) {
            mPresenter.getTalentList(page + "", pagesize + "", keys, cityId, talenTpositionId, talentSaralyId, isobtain);
        } else if (intentType.equals("zhuanrang")) {
            mPresenter.getTransgerList(page + "", pagesize + "", keys, cityId, tranCid, tranBus, isobtain);
        } else if (intentType.equals("hardware")) {
            mPresenter.getHardWareList(page + "", pagesize + "", keys, hardWareCid, hardWareDegree, hardWarePrice, isobtain);
        } else if (intentType.equals("zhuoyi")) {
            mPresenter.getZhuoYiList(page + "", pagesize + "", keys, zhuoYiCid, zhuoYiDegree, zhuoYiPrice, isobtain);
        } else if (intentType.equals("tech_service")) {
            mPresenter.getServiceList(page + "", pagesize + "", keys, serviceCid, isobtain);
        } else if (intentType.equals("design")) {
            mPresenter.getDesignList(page + "", pagesize + "", keys, designCid, isobtain);
        } else if (intentType.equals("join")) {
            mPresenter.getJoinList(page + "", pagesize + "", keys, cityId, joinPriceId, joinStyleId, isobtain);
        }
    }

    /**
     * Builds its parameters on baseMap as filled by getBaseMapWithUid, adding the category type
     * code and row id. On success the current category reloads from page one; a failure leaves the
     * list as it is.
     */
    private void delete(String id, String type) {
        getBaseMapWithUid();
        baseMap.put("type", type);
        baseMap.put("id", id);
        new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.app-server.example/app/user/del")
                .setRequestName("我的供需删除")
                .setRequestParams(baseMap)
                .setOnHttpListener(new ImOnHttpListener() {
                    @Override
                    public void doSuccess(String data, String info, int status, int what) {
                        refreshDate();
                    }

                    @Override
                    public void doFailure(String data, String info, int status, int what) {

                    }
                }).build().sendPost();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for this request and result code pair; any other result leaves the list
        // untouched.
        if (requestCode == 291 && resultCode == 8997) {
            refreshDate();
        }
    }
}
