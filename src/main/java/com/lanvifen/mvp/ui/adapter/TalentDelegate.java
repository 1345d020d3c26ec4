/*
 * Renders TalentEntity.ListBean items: job title, salary, company name, province, city,
 * experience, education, date and avatar. A tap on the row opens TalentsDetailActivity with the
 * item's id under "id". isForViewType accepts only that bean class, which keeps the cast in
 * convert valid for the items it is given.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.TalentEntity;
import com.lanvifen.mvp.ui.activity.interaction.TalentsDetailActivity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

public class TalentDelegate implements ItemViewDelegate {

    /**
     * Used for GlideUtils image loading and as the source of the Intent that starts the detail
     * screen.
     */
    private Context mContext;

    public TalentDelegate(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_talents;
    }

    /**
     * Returning true only for TalentEntity.ListBean keeps the other bean types in the mixed list
     * away from this delegate's cast.
     */
    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof TalentEntity.ListBean;
    }

    /**
     * Overwritten on every bind, so they refer only to the row bound last.
     */
    private TextView tv_position;
    private TextView tv_salary;
    private TextView tv_name;
    private TextView tv_city;
    private TextView tv_area;
    private TextView tv_experience;
    private TextView tv_education;
    private TextView tv_date;
    private ImageView iv_head;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        final TalentEntity.ListBean bean = (TalentEntity.ListBean) item;
        tv_position = holder.getView(R.id.tv_position);
        tv_salary = holder.getView(R.id.tv_salary);
        tv_name = holder.getView(R.id.tv_name);
        tv_city = holder.getView(R.id.tv_city);
        tv_area = holder.getView(R.id.tv_area);
        tv_experience = holder.getView(R.id.tv_experience);
        tv_education = holder.getView(R.id.tv_education);
        tv_date = holder.getView(R.id.tv_date);
        iv_head = holder.getView(R.id.iv_head);


        GlideUtils.loadImageWithIcon(mContext, bean.getPath(), iv_head);
        // tv_position shows the bean's name, while tv_name below shows the company name.
        tv_position.setText(bean.getName());
        tv_salary.setText(bean.getSalary());
        tv_name.setText(bean.getCompany_name());
        // Province id and city id go to separate views here, unlike JoinDelegate and
        // MaintainDelegate, which join them into one.
        tv_city.setText(bean.getProvinceid());
        tv_area.setText(bean.getCityid());
        tv_experience.setText(bean.getExperienceid());
        tv_education.setText(bean.getEdu());
        // ctime is shown as given, without the DateUtils formatting that MaintainDelegate applies.
        tv_date.setText(bean.getCtime());

        // A new listener is set on each bind, so a reused row opens the detail of the item now
        // bound to it.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TalentsDetailActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
