/*
 * Builds one list that can mix several bean types by registering seven item delegates on the raw
 * List. Each delegate's isForViewType decides whether it renders a given item; the shown delegates
 * do this by checking the item's ListBean class.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;

import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class InteractionAdapter extends MultiItemTypeAdapter {
    public InteractionAdapter(Context context, List datas) {
        super(context, datas);
        addItemViewDelegate(new TalentDelegate(context));
        addItemViewDelegate(new TransferDelegate(context));
        addItemViewDelegate(new HardwareDelegate(context));
        addItemViewDelegate(new MaintainDelegate(context));
        addItemViewDelegate(new DesignDelegate(context));
        addItemViewDelegate(new JoinDelegate(context));
        addItemViewDelegate(new ResumeIndexDelegate(context));
    }
}
