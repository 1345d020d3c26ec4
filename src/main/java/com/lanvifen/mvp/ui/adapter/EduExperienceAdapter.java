/*
 * Binds each education record to a row of the work-experience layout, filling date, name and an
 * edu/major line, and hides the connector line on the first row only.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeEduEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EduExperienceAdapter extends CommonAdapter<ResumeEduEntity> {
    /**
     * These fields are reassigned on every convert call, so they only ever hold the views of the
     * row bound last.
     */
    private View v_line;
    private TextView tv_date;
    private TextView tv_name;
    private TextView tv_content;


    public EduExperienceAdapter(Context context, List<ResumeEduEntity> datas) {
        super(context, R.layout.adapter_work_experience, datas);

    }

    @Override
    protected void convert(ViewHolder holder, ResumeEduEntity s, int position) {
        v_line = holder.getView(R.id.v_line);
        tv_date = holder.getView(R.id.tv_date);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);

        // Position 0 uses INVISIBLE so the line keeps its space, and every other position sets
        // VISIBLE again because a reused row may still carry the hidden state.
        if (position == 0) {
            if (v_line != null) {
                v_line.setVisibility(View.INVISIBLE);
            }
        }else {
            if (v_line != null) {
                v_line.setVisibility(View.VISIBLE);
            }
        }

        tv_date.setText(s.getGradu());
        tv_name.setText(s.getName());
        // A record with edu "Bachelor" and major "Physics" shows "Bachelor/Physics"; a null field
        // prints as "null" through string concatenation.
        tv_content.setText(s.getEdu()+"/"+s.getMajor());

    }
}
