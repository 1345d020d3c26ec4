/*
 * Renders talent rows from TalentEntity.ListBean items in the adapter_talents layout and opens
 * TalentsDetailActivity when a row is tapped. The constructor passes the layout and list to
 * CommonAdapter. For each bean, convert looks up the views by id, loads the head image through
 * GlideUtils and copies the bean's fields into the text views.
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
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

import java.util.List;

public class TalentsAdapter extends CommonAdapter<TalentEntity.ListBean> {
    /**
     * These view fields are reassigned on every convert call, so they only point at the views of
     * the row bound most recently; they hold no per-row state.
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


    public TalentsAdapter(Context context, List<TalentEntity.ListBean> datas) {
        super(context, R.layout.adapter_talents, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final TalentEntity.ListBean bean, int position) {
        tv_position = (TextView) holder.getView(R.id.tv_position);
        tv_salary = (TextView) holder.getView(R.id.tv_salary);
        tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_city = (TextView) holder.getView(R.id.tv_city);
        tv_area = (TextView) holder.getView(R.id.tv_area);
        tv_experience = (TextView) holder.getView(R.id.tv_experience);
        tv_education = (TextView) holder.getView(R.id.tv_education);
        tv_date = (TextView) holder.getView(R.id.tv_date);
        iv_head = (ImageView) holder.getView(R.id.iv_head);
        GlideUtils.loadImageWithIcon(mContext, bean.getPath(), iv_head);
        // The mapping follows the getters, not the view names: tv_position shows getName, tv_name
        // shows the company name, tv_city shows the province id and tv_area shows the city id.
        tv_position.setText(bean.getName());
        tv_salary.setText(bean.getSalary());
        tv_name.setText(bean.getCompany_name());
        tv_city.setText(bean.getProvinceid());
        tv_area.setText(bean.getCityid());
        tv_experience.setText(bean.getExperienceid());
        tv_education.setText(bean.getEdu());
        tv_date.setText(bean.getCtime());
        // Each bind sets a new listener that replaces any earlier one on this row view, so a tap
        // sends the id of the bean now shown, under the "id" extra.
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
