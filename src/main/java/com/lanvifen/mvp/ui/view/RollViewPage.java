/*
 * Builds an auto-rolling banner. BannerBuilder wires click callbacks into the caller's views,
 * creates the pager and adds it with an optional dot row to a RelativeLayout, then fills the
 * pager's dotList and dotSelectorColor after construction. When wrapping, the adapter offers
 * Integer.MAX_VALUE positions and shows the view at position modulo the list size; otherwise
 * positions map one to one onto the list. A Runnable reposts itself every ROLL_DELAY ms to advance
 * the page. It is started on attach and when a finger lifts, and removed on detach and when a
 * finger goes down.
 */
package com.lanvifen.mvp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager built by BannerBuilder: shows the given views as pages, turns to the next page
 * every few seconds while it is on screen and not touched, and can wrap around and show a row of
 * dots. Taps report the index of the tapped view in the original list.
 */
public class RollViewPage extends ViewPager {
    /**
     * Milliseconds between automatic page turns, and also the wait after a finger lifts before
     * rolling resumes.
     */
    private static final long ROLL_DELAY = 3000;

    /**
     * The caller's list, shared with BannerBuilder; the adapter, the dots and the roll check all
     * take their sizes from it.
     */
    private final List<View> viewList;
    /**
     * Holds the result of the size check in the constructor, so it can be false even when the
     * builder asked for wrapping.
     */
    private final boolean isCirculation;
    /**
     * Filled by BannerBuilder.build only when dots are shown; otherwise it stays empty and
     * selectDot does nothing.
     */
    private final List<View> dotList = new ArrayList<>();
    /**
     * A color int rather than a resource; build resolves it before the first selectDot.
     */
    private int dotSelectorColor;

    private final Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves to the next position, or back to 0 after the last page: with 3 views and no
            // wrapping, the pages go 0, 1, 2, 0. With wrapping the count is Integer.MAX_VALUE, so
            // the reset is only reached at the very last position.
            setCurrentItem(getCurrentItem() + 1 < getAdapter().getCount() ? getCurrentItem() + 1 : 0);
            // Reposting keeps the roll going until removeCallbacks stops it.
            postDelayed(this, ROLL_DELAY);
        }
    };

    private RollViewPage(Context context, List<View> viewList, boolean isCirculation) {
        super(context);
        this.viewList = viewList;
        // Wrapping needs three or more pages: with fewer, one view would have to show on both
        // sides of the current page at once.
        this.isCirculation = isCirculation && viewList.size() > 2;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // With wrapping, the pager starts in the middle of this huge count, so either
                // direction can be scrolled without reaching an end.
                return RollViewPage.this.isCirculation ? Integer.MAX_VALUE : RollViewPage.this.viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Modulo maps any position onto a view: with 3 views, position 1073741824 shows
                // view 1.
                View view = RollViewPage.this.viewList.get(position % RollViewPage.this.viewList.size());
                // A View can have only one parent, and the same view can still be attached for
                // another position or to the caller's layout, so it is detached first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots follow the view index rather than the raw position.
                selectDot(position % RollViewPage.this.viewList.size());
            }
        });
        if (this.isCirculation) {
            // Start in the middle, on a page showing the first view, so both directions are open.
            int middle = Integer.MAX_VALUE / 2;
            // Rounds down to a multiple of the list size so the start page shows view 0. With 4
            // views, the middle 1073741823 leaves remainder 3, so the pager starts at 1073741820.
            // Passing false skips the animation from position 0.
            setCurrentItem(middle - middle % viewList.size(), false);
        }
    }

    /**
     * Colors the dot at index with dotSelectorColor and every other dot a translucent white. Each
     * dot's background must be the GradientDrawable that build gave it.
     */
    private void selectDot(int index) {
        for (int i = 0; i < dotList.size(); i++) {
            ((GradientDrawable) dotList.get(i).getBackground()).setColor(i == index ? dotSelectorColor : Color.parseColor("#B0FFFFFF"));
        }
    }

    private void startRoll() {
        // Removing first keeps at most one roll pending, since both attach and each finger lift
        // call this.
        removeCallbacks(rollRunnable);
        // A single view has nothing to roll to.
        if (viewList.size() > 1) {
            postDelayed(rollRunnable, ROLL_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rolling starts only once the banner is attached, so a banner that is built but never
        // shown stays still.
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the self-reposting runnable would keep running after the banner leaves the
        // window.
        removeCallbacks(rollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Rolling pauses while a finger is down and starts over once it is lifted.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(rollRunnable);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startRoll();
        }
        // The touch still reaches the pager, so swiping works while rolling is paused.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Position of the dot row at the bottom of the banner.
     */
    public enum Mode {
        left, middle, right
    }

    public interface ImageClickBack {
        void imageClickListener(int position);
    }

    /**
     * The setters only store options; build creates the pager and adds it to the layout from
     * setRl.
     */
    public static class BannerBuilder {
        private Context context;
        private boolean isView;
        private List<View> viewList;
        private RelativeLayout rl;
        private boolean isCirculation;
        private boolean isShowDot;
        private int dotSelectorColorRes;
        private Mode mode = Mode.middle;
        private ImageClickBack back;

        public BannerBuilder(Context context) {
            this.context = context;
        }

        /**
         * true: the pages are images to be cropped to fill the banner.
         */
        public BannerBuilder setView(boolean isView) {
            this.isView = isView;
            return this;
        }

        public BannerBuilder setViewList(List<View> viewList) {
            this.viewList = viewList;
            return this;
        }

        /**
         * The layout the pager and the dots are added to.
         */
        public BannerBuilder setRl(RelativeLayout rl) {
            this.rl = rl;
            return this;
        }

        public BannerBuilder setCirculation(boolean isCirculation) {
            this.isCirculation = isCirculation;
            return this;
        }

        public BannerBuilder setShowDot(boolean isShowDot) {
            this.isShowDot = isShowDot;
            return this;
        }

        /**
         * Color resource of the dot of the current page; the others are white.
         */
        public BannerBuilder setDotSelectorColorResouse(int dotSelectorColorRes) {
            this.dotSelectorColorRes = dotSelectorColorRes;
            return this;
        }

        public BannerBuilder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public BannerBuilder setBack(ImageClickBack back) {
            this.back = back;
            return this;
        }

        /**
         * Adds the pager (filling the layout) and the dots to the layout given in setRl. An empty
         * view list adds nothing.
         */
        public RollViewPage build() {
            // A null list is treated like an empty one, and both make build return null.
            List<View> views = viewList == null ? new ArrayList<View>() : viewList;
            if (views.isEmpty()) {
                return null;
            }
            for (int i = 0; i < views.size(); i++) {
                // Captured per view, so a tap reports the index in the caller's list whichever
                // pager position shows it.
                final int position = i;
                View view = views.get(i);
                // Only ImageViews are cropped; other views keep their own scaling even with
                // setView(true).
                if (isView && view instanceof ImageView) {
                    ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback field is read at tap time; with no callback set, the tap
                        // does nothing.
                        if (back != null) {
                            back.imageClickListener(position);
                        }
                    }
                });
            }
            // The constructor has already set the wrapping start position, so getCurrentItem below
            // returns it.
            RollViewPage rollViewPage = new RollViewPage(context, views, isCirculation);
            rl.addView(rollViewPage, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A single view gets no dots, since there is nothing to page through.
            if (isShowDot && views.size() > 1) {
                float density = context.getResources().getDisplayMetrics().density;
                // A resource id of 0 is taken to mean white.
                rollViewPage.dotSelectorColor = dotSelectorColorRes == 0 ? Color.WHITE : ContextCompat.getColor(context, dotSelectorColorRes);
                LinearLayout dotLayout = new LinearLayout(context);
                dotLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < views.size(); i++) {
                    View dot = new View(context);
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.OVAL);
                    dot.setBackground(drawable);
                    // Each dot is 6dp square with 3dp on each side, so it takes 12dp of row width:
                    // 4 dots make a 48dp row.
                    LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
                    dotParams.leftMargin = dotParams.rightMargin = (int) (3 * density);
                    dotLayout.addView(dot, dotParams);
                    rollViewPage.dotList.add(dot);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // left and right pin the row to that edge; middle, the default, centres it.
                params.addRule(mode == Mode.left ? RelativeLayout.ALIGN_PARENT_LEFT
                        : mode == Mode.right ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
                // Keeps the row 10dp from the sides and 8dp above the bottom edge.
                params.setMargins((int) (10 * density), 0, (int) (10 * density), (int) (8 * density));
                rl.addView(dotLayout, params);
                // The pager picked its start page before the dots existed, so the dots are colored
                // once here; after that, onPageSelected keeps them in step.
                rollViewPage.selectDot(rollViewPage.getCurrentItem() % views.size());
            }
            return rollViewPage;
        }
    }
}
