/*
 * Binds each education record to a row of the education-experience layout, filling the getGradu
 * value, the name and an edu/major line joined by a slash.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeEduEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EducationExperienceAdapter extends CommonAdapter<ResumeEduEntity> {
    /**
     * These fields are overwritten on each convert call, so they point only at the row bound most
     * recently.
     */
    private TextView tv_date;
    private TextView tv_name;
    private TextView tv_content;


    public EducationExperienceAdapter(Context context, List<ResumeEduEntity> datas) {
        super(context, R.layout.adapter_eduction_experience, datas);

    }

    @Override
    protected void convert(ViewHolder holder, ResumeEduEntity s, int position) {
        tv_date = holder.getView(R.id.tv_date);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);

        tv_date.setText(s.getGradu());
        tv_name.setText(s.getName());
        // Edu "Master" and major "Law" become "Master/Law"; a null part appears as the text
        // "null".
        tv_content.setText(s.getEdu()+"/"+s.getMajor());

    }
}
