/*
 * Shows the user's own channel list as a header row followed by one row per IdNameEntity, and runs
 * an edit mode in which rows can be dragged into a new order. Adapter position 0 is always the
 * header, so every list access subtracts one from the adapter position. Edit mode is entered from
 * the header button or a long press on a row, and left from the header button or cancelEditMode.
 * Each change sets isEditMode, notifies OnEditModeChangeListener and updates the edit icons of
 * rows already on screen; rows bound later read isEditMode in onBindViewHolder. Drags start
 * through the ItemTouchHelper given to the constructor, which reports each move back through
 * onItemMove.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnMyItemClickListener;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.ui.adapter.helper.OnDragVHListener;
import com.lanvifen.mvp.ui.adapter.helper.OnItemMoveListener;

import java.util.List;

public class ChannelMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    //设置编辑模式下mItemTouchHelper的触发间隔时间
    private static final long SPACE_TIME = 100;
    public static final int TYPE_MY_HEAD = 1;
    public static final int TYPE_MY_ITEM = 2;
    /**
     * The first row click clears this flag and nothing in this adapter sets it back, so later row
     * clicks are ignored until setCanClick(true) is called.
     */
    private boolean isCanClick = true;
    /**
     * Held by reference, not copied; list index i is shown at adapter position i + 1, and
     * onItemMove reorders this list in place.
     */
    private List<IdNameEntity> mMyChannelItems;
    private Context mContext;
    private boolean isEditMode;//是否是编辑模式
    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    private OnMyItemClickListener onMyItemClickListener;//点击事件监听器
    private OnEditModeChangeListener onEditModeChangeListener;//编辑模式监听器

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener onEditModeChangeListener) {
        this.onEditModeChangeListener = onEditModeChangeListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * mItemTouchHelper is used only to start drags from the long-press and touch handlers, so it
     * must be non-null before any row is touched.
     */
    public ChannelMyAdapter(Context mContext, ItemTouchHelper mItemTouchHelper,
                            List<IdNameEntity> mMyChannelItems) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mItemTouchHelper = mItemTouchHelper;
        this.mMyChannelItems = mMyChannelItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MY_HEAD:
                View headerView = mInflater.inflate(R.layout.item_channel_header, parent, false);
                final MyHeadViewHolder headerHolder = new MyHeadViewHolder(headerView);
                holder = headerHolder;
                headerHolder.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header button toggles the mode and swaps its own label between
                        // finish and edit to match.
                        if (!isEditMode) {//开启编辑模式
                            startEditMode((RecyclerView) parent);
                            headerHolder.tvBtnEdit.setText(R.string.finish);
                        } else {//关闭编辑模式
                            cancelEditMode((RecyclerView) parent);
                            headerHolder.tvBtnEdit.setText(R.string.edit);
                        }
                    }
                });
                break;
            case TYPE_MY_ITEM:
                View itemView = mInflater.inflate(R.layout.item_my, parent, false);
                final MyItemViewHolder myHolder = new MyItemViewHolder(itemView);
                myHolder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is cleared before the listener is notified, so a second tap
                        // does nothing until setCanClick(true). The position passed on is the
                        // adapter position, so the list index is one less.
                        if (isCanClick) {
                            isCanClick = false;
                            int position = myHolder.getAdapterPosition();
                            if (onMyItemClickListener != null)
                                onMyItemClickListener.onItemClick(v, position, isEditMode);
                        }
                    }
                });
                myHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {//进入编辑模式
                        // A long press enters edit mode if needed and then starts dragging the
                        // pressed row straight away.
                        if (!isEditMode) {
                            RecyclerView recyclerView = (RecyclerView) parent;
                            startEditMode(recyclerView);
                            // The header label is changed directly only when the header is
                            // attached and is the first child. Otherwise onBindViewHolder sets it
                            // to finish when the header is bound again.
                            View firstView = recyclerView.getChildAt(0);//headView
                            View headView = recyclerView.getLayoutManager().findViewByPosition(0);
                            //更新headView
                            if (firstView == headView) {
                                ((TextView) firstView.findViewById(R.id.edit)).setText(R.string.finish);
                            }
                        }
                        mItemTouchHelper.startDrag(myHolder);
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });
                myHolder.textView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Example: a down at t=0 followed by a move at t=150 starts a drag, while
                        // a move at t=50 does not.
                        if (isEditMode) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if (System.currentTimeMillis() - startTime > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(myHolder);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    startTime = 0;
                                    break;
                            }
                        }
                        // Returning false leaves the event to the view, so click and long-click
                        // detection still work.
                        return false;
                    }
                });
                holder = myHolder;
                break;
        }

        return holder;
    }

    /**
     * Shared by every row's touch listener; it holds the down time of the latest gesture on any
     * row.
     */
    private long startTime;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rebinding the header restores its label from isEditMode, which covers a mode change made
        // while the header was off screen.
        if (holder instanceof MyHeadViewHolder) {
            MyHeadViewHolder headerHolder = (MyHeadViewHolder) holder;
            if (isEditMode)
                headerHolder.tvBtnEdit.setText(R.string.finish);
            else headerHolder.tvBtnEdit.setText(R.string.edit);
        } else if (holder instanceof MyItemViewHolder) {
            MyItemViewHolder myHolder = (MyItemViewHolder) holder;
            // position - 1 skips the header row.
            myHolder.textView.setText(mMyChannelItems.get(position - 1).getName());
            if (isEditMode) {//编辑模式下
                // In edit mode the icon shows only for entries whose getCannot_delete() is "0" and
                // is removed from layout otherwise. Outside edit mode it is INVISIBLE, so it keeps
                // its space.
                myHolder.imgEdit.setVisibility(mMyChannelItems.get(position - 1).getCannot_delete().equals("0") ? View.VISIBLE : View.GONE);
            } else {//非编辑模式下
                myHolder.imgEdit.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_HEAD;
        } else {
            return TYPE_MY_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the header, so an empty list still yields one row.
        return mMyChannelItems.size() + 1;
    }

    class MyHeadViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBtnEdit;

        public MyHeadViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.edit);
        }
    }

    /**
     * 我的item
     */
    class MyItemViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private TextView textView;
        private ImageView imgEdit;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        /**
         * Called through OnDragVHListener: the row gets the focus background while it is dragged
         * and goes back to the selector background when released.
         */
        @Override
        public void onItemSelected() {
            textView.setBackgroundResource(R.drawable.shape_bg_focus);
        }

        @Override
        public void onItemFinish() {
            textView.setBackgroundResource(R.drawable.selector_channel_bg);
        }

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both arguments are adapter positions and must be at least 1, because 0 is the header.
        // Example: dragging from 3 to 1 removes list index 2, reinserts it at index 0, then
        // notifies the move with the original adapter positions.
        IdNameEntity item = mMyChannelItems.get(fromPosition - 1);
        mMyChannelItems.remove(fromPosition - 1);
        mMyChannelItems.add(toPosition - 1, item);
        notifyItemMoved(fromPosition, toPosition);

    }

    private void startEditMode(RecyclerView parent) {

        // The flag is set before the listener call, so the listener sees the new value.
        isEditMode = true;
        if (onEditModeChangeListener != null)
            onEditModeChangeListener.onEditModeChange(isEditMode);
        // Only attached children are updated here. The header has no img_edit, so the null check
        // skips it, which also keeps getChildAdapterPosition - 1 from ever being taken for the
        // header.
        int visibleChildCount = parent.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View itemView = parent.getChildAt(i);
            ImageView imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
            if (imgEdit != null) {
                if (mMyChannelItems.get(parent.getChildAdapterPosition(itemView) - 1).getCannot_delete().equals("0"))
                    imgEdit.setVisibility(View.VISIBLE);
                else
                    imgEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Public so the owner can leave edit mode. It does not touch the header label; that label
     * changes only on the header click or when the header is next bound.
     */
    public void cancelEditMode(RecyclerView parent) {
        isEditMode = false;
        if (onEditModeChangeListener != null)
            onEditModeChangeListener.onEditModeChange(isEditMode);
        int visibleChildCount = parent.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            View itemView = parent.getChildAt(i);
            ImageView imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
            // INVISIBLE, not GONE, which matches what onBindViewHolder shows outside edit mode.
            if (imgEdit != null)
                imgEdit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called on every startEditMode and cancelEditMode call, even when cancelEditMode runs while
     * the mode is already off.
     */
    public interface OnEditModeChangeListener {
        void onEditModeChange(boolean isEditMode);
    }

}
