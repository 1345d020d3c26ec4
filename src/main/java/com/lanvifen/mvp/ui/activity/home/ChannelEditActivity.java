/*
 * Lets the user sort channels between a "my" list and an "other" list, shown in two flow-laid-out
 * RecyclerViews. The caller passes the current channels and the selected channel as intent extras.
 * The presenter's catalog is saved through SaveUtil and then split into the two lists by initData.
 * In edit mode, tapping an item moves it to the other list while a bitmap copy of it slides over
 * frameLayout. Leaving edit mode submits and saves the "my" list; a tap outside edit mode picks a
 * channel and returns it on back.
 */
package com.lanvifen.mvp.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnMyItemClickListener;
import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ChannelModelImpl;
import com.lanvifen.mvp.presenter.impl.ChannelPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.ChannalOtherAdapter;
import com.lanvifen.mvp.ui.adapter.ChannelMyAdapter;
import com.lanvifen.mvp.ui.adapter.helper.FlowLayoutManagerUtil;
import com.lanvifen.mvp.ui.adapter.helper.ItemDragHelperCallback;
import com.lanvifen.mvp.view.ChannelView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.SaveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道编辑
 */
public class ChannelEditActivity extends BaseActivity<ChannelPresenterImpl> implements ChannelView {


    @BindView(R.id.recycleview_my)
    RecyclerView recycleviewMy;
    @BindView(R.id.recycleview_other)
    RecyclerView recycleviewOther;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;


    private ChannelMyAdapter adapter;
    /**
     * Backs the "my" adapter; adapter positions are one higher than indices here, as every click
     * handler subtracts one.
     */
    private List<IdNameEntity> items;
    private List<IdNameEntity> otherItems;
    private ChannalOtherAdapter channalOtherAdapter;
    /**
     * Returned to the caller on back; starts as the "titlechoose" extra and is replaced by a tap
     * outside edit mode.
     */
    private IdNameEntity resultEntity;
    /**
     * Posts insert notifications delayed by ANIM_TIME, so the moved item shows up in its new list
     * once the flying copy has arrived.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds; used both as the animation duration and as the delay for the posted
     * notifications.
     */
    private static final long ANIM_TIME = 360; //动画时长

    private List<IdNameEntity> channelList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_edit;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitleShow(false).setShowBack(false).setmRightImg1(R.mipmap.head_close));
        init();
    }


    private void init() {
        channelList = new ArrayList<>();
        items = new ArrayList<>();
        otherItems = new ArrayList<>();
        // Overwrites the list created above; if the extra is missing this becomes null, which
        // initData checks.
        channelList = (List<IdNameEntity>) getIntent().getSerializableExtra("channellist");
        resultEntity = (IdNameEntity) getIntent().getSerializableExtra("titlechoose");
        recycleviewMy.setLayoutManager(FlowLayoutManagerUtil.getDefaultFlowLayoutManager(this));
        // 添加拖拽事件
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        // The same helper is handed to the adapter, which can then start drags on its items.
        helper.attachToRecyclerView(recycleviewMy);
        // Both adapters keep these list objects, so initData clears and refills them instead of
        // replacing them.
        adapter = new ChannelMyAdapter(this, helper, items);
        recycleviewMy.setAdapter(adapter);
        channalOtherAdapter = new ChannalOtherAdapter(this, otherItems);
        recycleviewOther.setLayoutManager(FlowLayoutManagerUtil.getDefaultFlowLayoutManager(this));
        recycleviewOther.setAdapter(channalOtherAdapter);
        initAdapterListener();
        mPresenter = new ChannelPresenterImpl(new ChannelModelImpl());
        // The view is attached before getData so the presenter's callback reaches getData below.
        mPresenter.attachView(this);
        SaveUtil.getInstance().getChannelInfo();
        mPresenter.getData();
    }


    private void initAdapterListener() {
        adapter.setOnMyItemClickListener(new OnMyItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean isEditMode) {
                if (isEditMode) {
                    final IdNameEntity channelEntity = items.get(position - 1);
                    // Only items whose cannot_delete is "0" move; otherwise no animation runs, so
                    // clicks are re-enabled here directly.
                    if (channelEntity.getCannot_delete().equals("0")) {
                        // Inserted at index 0, so the item lands at adapter position 1 of the
                        // other list.
                        otherItems.add(0, channelEntity);
                        items.remove(position - 1);
                        adapter.notifyItemRemoved(position);
                        int[] location = new int[2];
                        int[] location1 = new int[2];
                        int[] location2 = new int[2];
                        int finayValueX = 0;
                        int finayValueY = 0;
                        // Position 1 is the first channel in my list; its x is compared with the
                        // tapped view's x to tell whether the tapped item starts a row.
                        View inflate1 = recycleviewMy.getLayoutManager().findViewByPosition(1);
                        View textView1 = inflate1.findViewById(R.id.tv);
                        textView1.getLocationOnScreen(location2);
                        v.getLocationOnScreen(location);
                        // If the other list was empty before this move, there is nothing to
                        // measure at position 1 yet, so the insert is delayed and the target is
                        // found from the view at position 0.
                        if (otherItems.size() == 1) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    channalOtherAdapter.notifyItemInserted(1);
                                }
                            }, ANIM_TIME);
                            View inflate = recycleviewOther.getLayoutManager().findViewByPosition(0);
                            inflate.getLocationOnScreen(location1);
                            if (location2[0] == location[0]) {
                                finayValueX = location1[0] - location[0];
                                // Adds and then subtracts the height, leaving location1[1] -
                                // location[1]; e.g. target y 800 and tapped y 300 give 500.
                                finayValueY = (location1[1] + inflate.getHeight()) - location[1] - inflate.getHeight();
                            } else {
                                finayValueX = location1[0] - location[0];
                                finayValueY = (location1[1] + inflate.getHeight()) - location[1];
                            }
                        } else {
                            // Notified at once, so the view at position 1 is the moved item and
                            // its text view gives the target.
                            channalOtherAdapter.notifyItemInserted(1);
                            View inflate = recycleviewOther.getLayoutManager().findViewByPosition(1);
                            View textView = inflate.findViewById(R.id.tv);
                            textView.getLocationOnScreen(location1);
                            if (location2[0] == location[0]) {
                                finayValueX = location1[0] - location[0];
                                // When the tapped item started a row, the offset is one item
                                // height shorter; e.g. 800 - 300 - 100 = 400.
                                finayValueY = location1[1] - location[1] - inflate.getHeight();
                            } else {
                                finayValueX = location1[0] - location[0];
                                finayValueY = location1[1] - location[1];
                            }
                        }
                        startAnimation(v, finayValueX, finayValueY);
                    } else {
                        adapter.setCanClick(true);
                    }
                } else {
                    // Outside edit mode a tap selects that channel and closes the screen, which
                    // returns it as the result.
                    resultEntity = items.get(position - 1);
                    onBackPressed();
                }
            }
        });
        adapter.setOnEditModeChangeListener(new ChannelMyAdapter.OnEditModeChangeListener() {
            @Override
            public void onEditModeChange(boolean editModeIsOpen) {
                channalOtherAdapter.setEditMode(editModeIsOpen);
                // On leaving edit mode, my list goes to the presenter as JSON and is also saved
                // locally, wrapped in a HomeTitleEntity.
                if (editModeIsOpen == false) {
                    mPresenter.submit(GsonUtil.getInstance().toJson(items));
                    HomeTitleEntity homeTitleEntity = new HomeTitleEntity();
                    homeTitleEntity.setList(items);
                    SaveUtil.getInstance().saveChannelTitle(GsonUtil.getInstance().toJson(homeTitleEntity));
                }
            }
        });
        channalOtherAdapter.setOnMyItemClickListener(new OnMyItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean isEditMode) {
                if (isEditMode) {
                    final IdNameEntity channelEntity = otherItems.get(position - 1);
                    // Appended at the end; the delayed insert at items.size() matches its adapter
                    // position because of the one-position offset.
                    items.add(channelEntity);
                    otherItems.remove(position - 1);
                    channalOtherAdapter.notifyItemRemoved(position);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemInserted(items.size());
                        }
                    }, ANIM_TIME);
                    int[] location = new int[2];
                    final int[] location1 = new int[2];
                    int finayValueX = 0;
                    int finayValueY = 0;
                    v.getLocationOnScreen(location);
                    // If the moved item is now the only one, it flies to just below the view at
                    // position 0.
                    if (items.size() == 1) {
                        View inflate = recycleviewMy.getLayoutManager().findViewByPosition(0);
                        inflate.getLocationOnScreen(location1);
                        finayValueX = location1[0] - location[0];
                        finayValueY = location1[1] + inflate.getHeight() - location[1];
                    } else {
                        int[] location2 = new int[2];
                        View inflate1 = recycleviewMy.getLayoutManager().findViewByPosition(1);
                        View textView1 = inflate1.findViewById(R.id.tv);
                        textView1.getLocationOnScreen(location2);

                        // The adapter has not been notified yet, so position items.size() - 1 is
                        // still the previous last item, which is the anchor.
                        View inflate = recycleviewMy.getLayoutManager().findViewByPosition(items.size() - 1);
                        TextView textView = (TextView) inflate.findViewById(R.id.tv);
                        textView.getLocationOnScreen(location1);
                        // If a second item width does not fit after the last item, the target is
                        // the start of the next row; e.g. last x 500, width 200, limit 1080: 900
                        // fits, so the target is just right of it.
                        if (AndroidUtil.getScreenSize(ChannelEditActivity.this, 1) < location1[0] + inflate.getWidth() * 2) {
                            finayValueX = location2[0] - location[0];
                            finayValueY = (location1[1] + inflate.getHeight()) - location[1];
                        } else {
                            finayValueX = location1[0] - location[0] + inflate.getWidth();
                            finayValueY = location1[1] - location[1];
                        }
                    }
                    startAnimation(v, finayValueX, finayValueY);
                }
            }
        });
    }


    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        // The close icon goes through onBackPressed, so while editing it only leaves edit mode.
        onBackPressed();
    }


    /**
     * 添加镜像View
     */
    private ImageView addMirrorView(ViewGroup parent, View view) {
        //开启view的绘图缓存
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(this);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        view.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // Subtracts the status bar and toolbar heights from the screen position to place the copy
        // over the original inside the parent.
        layoutParams.setMargins(locations[0], locations[1] - AndroidUtil.getStatusBarHeight(this) - getToolbar().getHeight(), 0, 0);
        parent.addView(mirrorView, layoutParams);
        return mirrorView;
    }

    /**
     * 开始位移动画
     */
    private void startAnimation(final View currentView, int finayValueX, int finayValueY) {
        final ImageView mirrorView = addMirrorView(frameLayout, currentView);
        TranslateAnimation animator = getTranslateAnimator(finayValueX, finayValueY);
        // The original stays hidden while its copy moves and is shown again when the animation
        // ends.
        currentView.setVisibility(View.INVISIBLE);
        mirrorView.startAnimation(animator);
        animator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the copy, shows the original again and re-enables clicks on both
                // adapters.
                frameLayout.removeView(mirrorView);
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE);
                }
                adapter.setCanClick(true);
                channalOtherAdapter.setCanClick(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private TranslateAnimation getTranslateAnimator(float fx, float fy) {
        // Moves the copy from where it stands by fx and fy pixels; fillAfter keeps it at the end
        // point until it is removed.
        final TranslateAnimation animator = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, fx,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, fy);
        animator.setDuration(ANIM_TIME);
        animator.setFillAfter(true);
        return animator;
    }


    @Override
    public void submit() {

    }

    @Override
    public void questFinsh(String data) {

    }

    @Override
    public void getData(HomeTitleEntity homeTitleEntity) {
        // The catalog is saved as JSON and read back in initData, so the lists are built from the
        // saved copy.
        SaveUtil.getInstance().saveChannelInfo(GsonUtil.getInstance().toJson(homeTitleEntity));
        initData();
    }

    private void initData() {
        String channelInfo = SaveUtil.getInstance().getChannelInfo();
        HomeTitleEntity homeTitleEntity = GsonUtil.getInstance().json2Bean(channelInfo, HomeTitleEntity.class);
        items.clear();
        otherItems.clear();
        List<IdNameEntity> list = homeTitleEntity.getList();
        if (list != null && list.size() > 0) {
            // With channels from the caller, those form my list and the rest of the catalog
            // (removeAll, by equals) forms the other list; without them, the whole catalog goes to
            // the other list.
            if (channelList != null && channelList.size() > 0) {
                items.addAll(channelList);
                list.removeAll(channelList);
                otherItems.addAll(list);
            } else {
                otherItems.addAll(list);
            }
        } else {
            toast("没有频道");
        }
        adapter.notifyDataSetChanged();
        channalOtherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back while editing only ends edit mode and keeps the screen open.
        if (adapter.isEditMode()) {
            adapter.cancelEditMode(recycleviewMy);
            return;
        } else {
            if (resultEntity != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("channel_choose", resultEntity);
                // The result is set only when a channel was chosen; the screen closes either way.
                setResult(4369, resultIntent);
            }
            finish();
        }
    }
}
