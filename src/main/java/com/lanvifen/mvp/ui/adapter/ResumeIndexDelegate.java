/*
 * Shows ResumeIndexEntity.ListBean items in the resume row layout and opens
 * ResumeOtherDetailActivity on tap. convert binds the avatar, name, education, sex, work
 * experience and birthday text. The click passes the item's id as "id" and false as
 * "isNeedInvite". It shares adapter_resume_receiver with ResumeReceiverAdapter but never changes
 * iv_yao's visibility.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeIndexEntity;
import com.lanvifen.mvp.ui.activity.my.ResumeOtherDetailActivity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

public class ResumeIndexDelegate implements ItemViewDelegate {

    private Context mContext;

    public ResumeIndexDelegate(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_resume_receiver;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ResumeIndexEntity.ListBean;
    }

    /**
     * Reassigned on every bind; they refer only to the last bound row.
     */
    private ImageView iv_head;
    private ImageView iv_yao;
    private TextView tv_name;
    private TextView tv_education;
    private TextView tv_sex;
    private TextView tv_experience;
    private TextView tv_age;

    @Override
    public void convert(ViewHolder holder, Object item,int position) {
        final ResumeIndexEntity.ListBean bean = (ResumeIndexEntity.ListBean) item;
        iv_head = holder.getView(R.id.iv_head);
        // iv_yao is looked up, but this delegate never changes its visibility.
        iv_yao = holder.getView(R.id.iv_yao);
        tv_name = holder.getView(R.id.tv_name);
        tv_education = holder.getView(R.id.tv_education);
        tv_sex = holder.getView(R.id.tv_sex);
        tv_experience = holder.getView(R.id.tv_experience);
        tv_age = holder.getView(R.id.tv_age);

        GlideUtils.loadImageWithIcon(mContext,bean.getPath(),iv_head);
        tv_name.setText(bean.getName());
        tv_education.setText(bean.getEdu());
        tv_sex.setText(bean.getSex());
        tv_experience.setText(bean.getWorklift());
        // The age view receives the birthday string unchanged; no age is computed here.
        tv_age.setText(bean.getBirthday());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries the id plus a fixed false under "isNeedInvite", whatever the
                // item.
                Intent intent=new Intent(mContext, ResumeOtherDetailActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("isNeedInvite",false);
                mContext.startActivity(intent);
            }
        });
    }
}
