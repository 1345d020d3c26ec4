/*
 * Lists MyInviteEntity.ListBean entries as recruitment rows and reports taps to its owner through
 * a Handler instead of starting screens itself. convert binds the job fields and two counters,
 * hiding each counter when it is not positive. It then wires three areas of the row to send a
 * Message whose obj is the row's item and whose what code tells the areas apart. The owner must
 * call setmHandler before any tap, because the listeners call sendMessage on it directly.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.MyInviteEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.GlideUtils;

import java.util.List;

public class RecruitmentAdapter extends CommonAdapter<MyInviteEntity.ListBean> {
    public RecruitmentAdapter(Context context, List<MyInviteEntity.ListBean> datas) {
        super(context, R.layout.adapter_my_recruitment, datas);
    }

    /**
     * Receives the click messages; the list's owner sets it through setmHandler.
     */
    private Handler mHandler;

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Reassigned on every bind, so they hold only the last bound row's views.
     */
    private TextView tv_position;
    private TextView tv_salary;
    private TextView tv_name;
    private TextView tv_city;
    private TextView tv_area;
    private TextView tv_my_receive;
    private TextView tv_my_invite;
    private TextView tv_experience;
    private TextView tv_education;
    private TextView tv_date;
    private ImageView iv_head;

    @Override
    protected void convert(ViewHolder holder, final MyInviteEntity.ListBean item, int position) {
        tv_position = holder.getView(R.id.tv_position);
        tv_salary = holder.getView(R.id.tv_salary);
        tv_name = holder.getView(R.id.tv_name);
        tv_city = holder.getView(R.id.tv_city);
        tv_area = holder.getView(R.id.tv_area);
        tv_my_receive = holder.getView(R.id.tv_my_receive);
        tv_my_invite = holder.getView(R.id.tv_my_invite);
        tv_experience = holder.getView(R.id.tv_experience);
        tv_education = holder.getView(R.id.tv_education);
        tv_date = holder.getView(R.id.tv_date);
        iv_head = holder.getView(R.id.iv_head);


        GlideUtils.loadImageWithIcon(mContext, item.getPath(), iv_head);
        tv_position.setText(item.getName());
        tv_salary.setText(item.getSalary());
        tv_name.setText(item.getCompany_name());
        tv_city.setText(item.getProvinceid());
        tv_area.setText(item.getCityid());
        tv_experience.setText(item.getExperienceid());
        tv_education.setText(item.getEdu());
        tv_date.setText(item.getCtime());
        // The counts are turned into strings with + "" because an int passed to setText would be
        // read as a string resource id.
        tv_my_receive.setText(item.getResume() + "");
        tv_my_invite.setText(item.getResume1() + "");
        // A counter shows only when it is positive. For example, resume 3 shows "3", while resume
        // 0 sets GONE so the view takes no space.
        tv_my_receive.setVisibility(item.getResume() > 0 ? View.VISIBLE : View.GONE);
        tv_my_invite.setVisibility(item.getResume1() > 0 ? View.VISIBLE : View.GONE);

        // A tap on layout_talent sends what 0x111 with the item; the handler decides how to act on
        // it.
        holder.getView(R.id.layout_talent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message.obtain reuses a message from the global pool, and sendMessage queues it
                // for delivery on the handler's thread.
                Message msg = Message.obtain();
                msg.obj = item;
                msg.what = 0x111;
                mHandler.sendMessage(msg);
            }
        });

        // A tap on layout_receive sends the same item with what 0x222.
        holder.getView(R.id.layout_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                msg.obj = item;
                msg.what = 0x222;
                mHandler.sendMessage(msg);
            }
        });

        // A tap on layout_invite sends the same item with what 0x333.
        holder.getView(R.id.layout_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                msg.obj = item;
                msg.what = 0x333;
                mHandler.sendMessage(msg);
            }
        });

    }
}
