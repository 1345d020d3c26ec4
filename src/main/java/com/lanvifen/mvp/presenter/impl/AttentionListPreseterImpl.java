/*
 * Presenter that fetches two paged lists through its model: news items and mixed supply-demand
 * items. Code 291 parses the whole response into a HomeNewsEntity. Code 564 reads the list field
 * as a JSON array and builds one mixed list, choosing each element's bean class from its type
 * field. Both subscriptions are released in onDestroy after the base teardown.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.DesignEntity;
import com.lanvifen.mvp.entity.HardWareEntity;
import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.entity.JoinEntity;
import com.lanvifen.mvp.entity.TalentEntity;
import com.lanvifen.mvp.entity.TechServiceEntity;
import com.lanvifen.mvp.entity.TransferEntity;
import com.lanvifen.mvp.model.AttentionListModel;
import com.lanvifen.mvp.presenter.AttentionListPreseter;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.view.AttentionListView;
import com.lanvifen.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscription;

public class AttentionListPreseterImpl extends BasePresenterImpl<AttentionListView> implements AttentionListPreseter {

    private Subscription ziXun;
    private AttentionListModel attentionListModel;
    private Subscription gongXu;

    public AttentionListPreseterImpl(AttentionListModel attentionListModel) {
        this.attentionListModel = attentionListModel;
    }

    /**
     * 获取资讯列表数据
     *
     * @param page
     * @param pagesize
     * @param isobtain
     */
    @Override
    public void getZiXun(String page, String pagesize, String isobtain) {
        // Replaces any earlier news subscription; only the latest one is released on destroy.
        ziXun = attentionListModel.getZiXun(this, page, pagesize, isobtain);
    }

    /**
     * 获取供需列表数据
     *
     * @param page
     * @param pagesize
     * @param wid
     */
    @Override
    public void getGongXu(String page, String pagesize, String wid) {
        gongXu = attentionListModel.getGongXu(this, page, pagesize, wid);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {

            case 291:
                mView.getZiXun(GsonUtil.getInstance().json2Bean(data, HomeNewsEntity.class));
                break;

            case 564:
                // Raw List because elements come from six different ListBean classes; the view
                // receives them mixed, in response order.
                List list = new ArrayList();
                // The list field is fetched as a string and parsed with org.json so that each
                // element can be read on its own.
                String listJson = GsonUtil.getInstance().getValue(data, "list");
                try {
                    //转换为JSONArray
                    JSONArray jsonArray = new JSONArray(listJson);

                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // Each element is turned back into JSON text, read once for its type, then
                        // parsed again into the matching bean.
                        String s = jsonArray.get(i).toString();
                        String type = GsonUtil.getInstance().getValue(s, "type");
                        // Types 1 to 6 map to the hardware, join, talent, design, tech service and
                        // transfer beans; any other type is dropped, so an array whose types are
                        // 1, 7 and 3 yields a two-element list.
                        if (type.equals("1")) {
                            HardWareEntity.ListBean entity = GsonUtil.getInstance().json2Bean(s, HardWareEntity.ListBean.class);
                            list.add(entity);
                        } else if (type.equals("2")) {
                            JoinEntity.ListBean entity = GsonUtil.getInstance().json2Bean(s, JoinEntity.ListBean.class);
                            list.add(entity);
                        } else if (type.equals("3")) {
                            TalentEntity.ListBean entity = GsonUtil.getInstance().json2Bean(s, TalentEntity.ListBean.class);
                            list.add(entity);
                        } else if (type.equals("4")) {
                            DesignEntity.ListBean entity = GsonUtil.getInstance().json2Bean(s, DesignEntity.ListBean.class);
                            list.add(entity);
                        } else if (type.equals("5")) {
                            TechServiceEntity.ListBean entity = GsonUtil.getInstance().json2Bean(s, TechServiceEntity.ListBean.class);
                            list.add(entity);
                        } else if (type.equals("6")) {
                            TransferEntity.ListBean entity = GsonUtil.getInstance().json2Bean(s, TransferEntity.ListBean.class);
                            list.add(entity);
                        }
                    }

                    // Delivered only after the whole array is walked; the list is empty if no
                    // element had a known type.
                    mView.getList(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

        }
    }

    @Override
    public void onDestroy() {
        // Base teardown notifies the view first, then both requests are unsubscribed.
        super.onDestroy();
        unSub(ziXun);
        unSub(gongXu);
    }
}
