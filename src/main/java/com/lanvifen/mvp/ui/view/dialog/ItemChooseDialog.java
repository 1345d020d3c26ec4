package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;

/**
 * Bottom action sheet: an optional title, the added items in order and a cancel button. A tapped
 * item closes the sheet and then runs its listener.
 */
public class ItemChooseDialog extends BaseDialog {
    @BindView(R.id.tv_item_choose_title)
    TextView tvTitle;
    @BindView(R.id.layout_item_choose)
    LinearLayout layoutItems;
    @BindView(R.id.tv_item_choose_cancel)
    TextView tvCancel;

    public ItemChooseDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_item_choose;
    }

    @Override
    protected void startInit() {
        setShowLoaction(Loction.BUTTOM);
        setWindow();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The sheet is ready once constructed; this only starts the call chain.
     */
    public ItemChooseDialog builder() {
        return this;
    }

    public ItemChooseDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * color is a text color; 0 keeps the default one.
     */
    public ItemChooseDialog addItem(String text, int color, final OnItemClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(color == 0 ? ContextCompat.getColor(context, R.color.text_black) : color);
        item.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // The grey container shows through the one-pixel gap as a divider.
        params.topMargin = layoutItems.getChildCount() == 0 && tvTitle.getVisibility() == View.GONE ? 0 : 1;
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        layoutItems.addView(item, params);
        return this;
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
