/*
 * Binds MyNotifyEntity.ListBean entries to the resume row layout: the avatar through GlideUtils,
 * plus name, education, sex, work experience and birthday. A single adapter-wide flag set by
 * setYao shows or hides iv_yao on every row alike. The type field is only stored and returned;
 * convert never reads it. No click listener is attached here.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.MyNotifyEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

import java.util.List;

public class ResumeReceiverAdapter extends CommonAdapter<MyNotifyEntity.ListBean> {
    public ResumeReceiverAdapter(Context context, List<MyNotifyEntity.ListBean> datas) {
        super(context, R.layout.adapter_resume_receiver, datas);
    }

    /**
     * Applies to all rows at once. setYao does not refresh the list, so rows already bound keep
     * their state until they are rebound.
     */
    private boolean isYao;
    /**
     * Held for callers through getType and setType only.
     */
    private String type;

    public void setYao(boolean isYao) {
        this.isYao = isYao;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reassigned on every bind, so they refer only to the last bound row's views.
     */
    private ImageView iv_head;
    private ImageView iv_yao;
    private TextView tv_name;
    private TextView tv_education;
    private TextView tv_sex;
    private TextView tv_experience;
    private TextView tv_age;

    @Override
    protected void convert(ViewHolder holder, MyNotifyEntity.ListBean item, int position) {
        iv_head = holder.getView(R.id.iv_head);
        iv_yao = holder.getView(R.id.iv_yao);
        tv_name = holder.getView(R.id.tv_name);
        tv_education = holder.getView(R.id.tv_education);
        tv_sex = holder.getView(R.id.tv_sex);
        tv_experience = holder.getView(R.id.tv_experience);
        tv_age = holder.getView(R.id.tv_age);

        GlideUtils.loadImageWithIcon(mContext, item.getPath(), iv_head);
        tv_name.setText(item.getName());
        tv_education.setText(item.getEdu());
        tv_sex.setText(item.getSex());
        tv_experience.setText(item.getWorklift());
        tv_age.setText(item.getBirthday());


        // Both states are set explicitly, so a reused row never keeps an earlier visibility.
        iv_yao.setVisibility(isYao ? View.VISIBLE : View.GONE);


    }
}
