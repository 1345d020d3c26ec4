/*
 * Binds resume work experience entries into the same adapter_work_experience layout as
 * WorkExperienceAdapter, filling the date range, name/position and content text. It leaves v_line
 * untouched, so the line keeps whatever visibility the layout gives it.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeExperienceEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkListAdapter extends CommonAdapter<ResumeExperienceEntity> {
    private TextView tv_date;
    private TextView tv_name;
    private TextView tv_content;


    public WorkListAdapter(Context context, List<ResumeExperienceEntity> datas) {
        super(context, R.layout.adapter_work_experience, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ResumeExperienceEntity item, int position) {
        tv_date = (TextView) holder.getView(R.id.tv_date);
        tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_content = (TextView) holder.getView(R.id.tv_content);

        // The text is built by concatenation, with gotime and uptime joined by "-" and name and
        // position joined by "/", so an empty part still leaves its separator.
        tv_date.setText(item.getGotime() + "-" + item.getUptime());
        tv_name.setText(item.getName() + "/" + item.getPosition());
        tv_content.setText(item.getContent());
    }
}
