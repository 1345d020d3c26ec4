/*
 * Lists resume work experience entries in adapter_work_experience, showing the period, employer
 * with position, and description. It hides v_line on the first row only.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeExperienceEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkExperienceAdapter extends CommonAdapter<ResumeExperienceEntity> {
    private View v_line;
    private TextView tv_date;
    private TextView tv_name;
    private TextView tv_content;


    public WorkExperienceAdapter(Context context, List<ResumeExperienceEntity> datas) {
        super(context, R.layout.adapter_work_experience, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ResumeExperienceEntity item, int position) {
        v_line = holder.getView(R.id.v_line);
        tv_date = (TextView) holder.getView(R.id.tv_date);
        tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_content = (TextView) holder.getView(R.id.tv_content);
        // Position 0 gets INVISIBLE, which keeps the row's layout size. Every other position is
        // set back to VISIBLE, so a reused row doesn't keep the hidden state. The null checks skip
        // the toggle when the layout has no v_line.
        if (position == 0) {
            if (v_line != null) {
                v_line.setVisibility(View.INVISIBLE);
            }
        } else {
            if (v_line != null) {
                v_line.setVisibility(View.VISIBLE);
            }
        }

        // For gotime "2015" and uptime "2018" this shows "2015-2018"; a null getter result would
        // print as "null".
        tv_date.setText(item.getGotime() + "-" + item.getUptime());
        tv_name.setText(item.getName() + "/" + item.getPosition());
        tv_content.setText(item.getContent());
    }
}
