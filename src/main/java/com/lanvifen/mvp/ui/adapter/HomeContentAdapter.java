/*
 * Feeds a RecyclerView of home news rows from a list of HomeNewsEntity.ListBean, with an optional
 * header view at adapter position 0. getItemViewType picks one of four row layouts from each
 * entry's advertising, isvideo, isimg, right and path fields; onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it. Every method that reads the list
 * subtracts one from the position when a header is set, so headView must be in place before the
 * list is shown. Taps on a bound row are posted as MESSAGE_ITEM messages to the handler given by
 * setmHandler, while long presses go to the OnItemClickListener.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnItemClickListener;
import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.ui.adapter.paginate.ViewHolder;
import com.lanvifen.utils.ActUtil;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.DateUtils;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.UITools;

import java.util.ArrayList;
import java.util.List;

public class HomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives the MESSAGE_ITEM messages that bound rows send on tap; it must be set before any
     * row can be tapped, since the click handlers call sendMessage on it directly.
     */
    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Value of Message.what for a row tap; message.obj then carries the tapped ListBean.
     */
    public static final int MESSAGE_ITEM = 0x111;
    public static final int MESSAGE_IMAGE = 0x222;
    private Handler mHandler;
    /**
     * Entries shown below the header; the adapter keeps the caller's list reference, so changes to
     * it appear once the caller notifies the adapter.
     */
    private List<HomeNewsEntity.ListBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Screen width in pixels and the ten_dp margin, read once in the constructor; every row image
     * size below derives from them.
     */
    private final int screenW;
    private final int tenSize;

    /**
     * bigHeiSize is the picture height of single-image and video rows; smallWidSize and
     * smallHeiSize give the box for each of the three small pictures and for the right-hand
     * picture.
     */
    private int advHeiSize;
    private int bigHeiSize;
    private int smallWidSize;
    private int smallHeiSize;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Gets the adapter position of a long-pressed row; it is read at event time, so it can be set
     * or replaced after holders exist.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Works out image sizes from the screen width minus ten_dp on each side. For a 1080 px screen
     * with 30 px for ten_dp and 6 px for trans_6px: content width is 1020, bigHeiSize is 1020/2 =
     * 510, advHeiSize is 340, smallWidSize is (1020 - 12)/3 = 336 and smallHeiSize is 336*140/196
     * = 240, a 196:140 shape; multiplying before dividing keeps the integer result exact enough.
     */
    public HomeContentAdapter(Context context, List<HomeNewsEntity.ListBean> datas) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        list = datas;
        tenSize = context.getResources().getDimensionPixelSize(R.dimen.ten_dp);
        int sixSize = context.getResources().getDimensionPixelSize(R.dimen.trans_6px);
        screenW = AndroidUtil.getScreenW(context, false);
        advHeiSize = (screenW - tenSize * 2) / 3;
        bigHeiSize = (screenW - tenSize * 2) / 2;
        smallWidSize = (screenW - tenSize * 2 - sixSize * 2) / 3;
        smallHeiSize = smallWidSize * 140 / 196;
    }

    /**
     * 3张小图
     */
    private static final int TYPE_FIRST = 222;
    /**
     * 1张大图
     */
    private static final int TYPE_SECOND = 333;
    /**
     * 视频
     */
    private static final int TYPE_THIRD = 444;
    /**
     * 右图
     */
    private static final int TYPE_FOURTH = 555;
    /**
     * 头部
     */
    private static final int TYPE_HEAD = 111;

    /**
     * Same as setHeadView; both only store the view, so getItemViewType and getItemCount see it
     * the next time RecyclerView queries them.
     */
    public void addHeadView(View headView) {
        this.headView = headView;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
    }

    public View getHeadView() {
        return headView;
    }

    /**
     * Optional header shown at position 0; when non-null, every list index is the adapter position
     * minus one.
     */
    private View headView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the five constants, and getItemViewType returns
        // nothing else.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case TYPE_HEAD:
                // The header holder wraps the stored view as is; this adapter attaches no
                // listeners to it, so header taps never reach onItemClickListener or the handler.
                viewHolder = new com.lanvifen.mvp.ui.adapter.paginate.ViewHolder(headView);
                break;
            case TYPE_FIRST:
                view = mInflater.inflate(R.layout.adapter_home1, parent, false);
                viewHolder = new FirstViewHolder(view);
                setListener(parent, viewHolder, viewType);
                break;
            case TYPE_SECOND:
                view = mInflater.inflate(R.layout.adapter_home2, parent, false);
                viewHolder = new SecondViewHolder(view);
                setListener(parent, viewHolder, viewType);
                break;
            case TYPE_THIRD:
                view = mInflater.inflate(R.layout.adapter_home3, parent, false);
                viewHolder = new ThirdViewHolder(view);
                setListener(parent, viewHolder, viewType);
                break;
            case TYPE_FOURTH:
                view = mInflater.inflate(R.layout.adapter_home4, parent, false);
                viewHolder = new FourthViewHolder(view);
                setListener(parent, viewHolder, viewType);
                break;
        }

        return viewHolder;
    }

    /**
     * Hook for subclasses: returning false for a view type leaves its rows without click and
     * long-click listeners. Here every type is enabled.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    /**
     * Installs listeners once per created holder and reads getAdapterPosition at event time, so
     * the position stays current after inserts or moves and includes the header offset.
     * onBindViewHolder later replaces the itemView click listener for every row type with one that
     * posts to mHandler, so after binding only the long-click set here stays active.
     */
    protected void setListener(final ViewGroup parent, final RecyclerView.ViewHolder viewHolder, int viewType) {


        if (isEnabled(viewType)) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (onItemClickListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // was removed or data changed since the last layout; the listener receives
                        // that value unchanged.
                        int position = viewHolder.getAdapterPosition();
                        onItemClickListener.onItemClick(v, viewHolder, position);
                    }
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (onItemClickListener != null) {
                        int position = viewHolder.getAdapterPosition();
                        return onItemClickListener.onItemLongClick(v, viewHolder, position);

                    }
                    // Returning false leaves the long press unconsumed when no listener is set.
                    return false;
                }
            });
        }
    }


    /**
     * Classifies by priority: advertising "2" first, then isvideo "1", then isimg "1", then the
     * rest. Traces: an ad with 3 paths keeps TYPE_FIRST, an ad with 1 path gets TYPE_SECOND; a
     * video gets TYPE_THIRD whatever its paths; a plain entry with 3 or more paths keeps
     * TYPE_FIRST, with fewer and right "1" gets TYPE_FOURTH, otherwise TYPE_SECOND.
     */
    @Override
    public int getItemViewType(int position) {
        // Left in place only when an ad or a plain entry has three or more paths.
        int result = TYPE_FIRST;
        if (position == 0 && headView != null) {
            result = TYPE_HEAD;
        } else {
            if (headView != null) {
                // Shifts past the header so list index 0 is the row right after it.
                position--;
            }
            HomeNewsEntity.ListBean homeListEntity = list.get(position);
            // The TextUtils.isEmpty guards keep null flags away from equals; a null or empty flag
            // counts as not set.
            if (!TextUtils.isEmpty(homeListEntity.getAdvertising()) && homeListEntity.getAdvertising().equals("2")) {
                //广告
                if (homeListEntity.getPath() == null || homeListEntity.getPath().size() < 3) {
                    result = TYPE_SECOND;
                }
            } else if (!TextUtils.isEmpty(homeListEntity.getIsvideo()) && homeListEntity.getIsvideo().equals("1")) {
                //视频
                result = TYPE_THIRD;
            } else if (!TextUtils.isEmpty(homeListEntity.getIsimg()) && homeListEntity.getIsimg().equals("1")) {
                //大图
                result = TYPE_SECOND;
            } else {
                if (homeListEntity.getPath() == null || homeListEntity.getPath().size() < 3) {
                    if (!TextUtils.isEmpty(homeListEntity.getRight()) && homeListEntity.getRight().equals("1")) {
                        //右图
                        result = TYPE_FOURTH;
                    } else {
                        result = TYPE_SECOND;
                    }
                }
            }

        }
        return result;
    }

    /**
     * Dispatches on the holder class, not on viewType; the header holder matches no branch, so
     * binding it does nothing. Each branch maps the position back to a list index and captures
     * that entry as final, so the click listener created here posts the entry bound at that
     * moment.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FirstViewHolder) {
            final HomeNewsEntity.ListBean listBean;
            if (headView != null) {
                listBean = list.get(position - 1);
            } else {
                listBean = list.get(position);
            }
            final FirstViewHolder firstViewHolder = ((FirstViewHolder) holder);
            // One LayoutParams object is shared by all three pictures, so each gets the same
            // smallWidSize by smallHeiSize box.
            ViewGroup.LayoutParams layoutParams = firstViewHolder.image1.getLayoutParams();
            layoutParams.width = smallWidSize;
            layoutParams.height = smallHeiSize;
            firstViewHolder.image1.setLayoutParams(layoutParams);
            firstViewHolder.image2.setLayoutParams(layoutParams);
            firstViewHolder.image3.setLayoutParams(layoutParams);
            // Three path entries are read without a size check; getItemViewType gives TYPE_FIRST
            // only to entries with at least three paths.
            GlideUtils.loadImage(mContext, listBean.getPath().get(0), firstViewHolder.image1);
            GlideUtils.loadImage(mContext, listBean.getPath().get(1), firstViewHolder.image2);
            GlideUtils.loadImage(mContext, listBean.getPath().get(2), firstViewHolder.image3);
            // ctime becomes milliseconds by appending three zeros to its text before parsing, e.g.
            // 1500000000 becomes 1500000000000.
            firstViewHolder.date.setText(DateUtils.timeMillis2Date(Long.parseLong(listBean.getCtime() + "000")));

            // An empty advertising value or "1" counts as a normal article. Any other value is an ad:
            // it shows the fixed ad title and the ad label, as the single-image ad row does.
            if (TextUtils.isEmpty(listBean.getAdvertising()) || listBean.getAdvertising().equals("1")) {
                //非广告
                firstViewHolder.content.setText(listBean.getName());
                // Puts each view back to the normal-article state, since the holder may have shown
                // an ad before, and removes any child views left in layout_advertise.
                firstViewHolder.total_count.setVisibility(View.VISIBLE);
                firstViewHolder.tv_advertise.setVisibility(View.GONE);
                firstViewHolder.line_advertise.setVisibility(View.VISIBLE);
                firstViewHolder.layout_advertise.setVisibility(View.GONE);
                firstViewHolder.layout_advertise.removeAllViews();

                firstViewHolder.layout_normal.setVisibility(View.VISIBLE);
            } else {
                //广告
                firstViewHolder.content.setText("新闻广告列表");
                firstViewHolder.tv_advertise.setVisibility(View.VISIBLE);
            }

            firstViewHolder.total_count.setText(listBean.getHits());

            // Replaces the click listener from setListener: a tap now sends MESSAGE_ITEM with this
            // entry to mHandler instead of calling onItemClickListener.
            firstViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = Message.obtain();
                    message.obj = listBean;
                    message.what = MESSAGE_ITEM;
                    mHandler.sendMessage(message);
                }
            });
        } else if (holder instanceof SecondViewHolder) {
            final HomeNewsEntity.ListBean listBean;
            if (headView != null) {
                listBean = list.get(position - 1);
            } else {
                listBean = list.get(position);
            }
            SecondViewHolder secondViewHolder = ((SecondViewHolder) holder);
            // issatin "1" shows the full title and the view_line divider; otherwise the title is
            // capped at two lines and the divider hidden.
            if (!TextUtils.isEmpty(listBean.getIssatin()) && listBean.getIssatin().equals("1")) {
                secondViewHolder.content.setMaxLines(Integer.MAX_VALUE);
                secondViewHolder.viewLine.setVisibility(View.VISIBLE);
            } else {
                secondViewHolder.viewLine.setVisibility(View.GONE);
                secondViewHolder.content.setMaxLines(2);
            }


            // Rows with isimg "1" size the picture from the first ImageBean's own width and
            // height; other rows use the fixed bigHeiSize with center crop.
            if (!TextUtils.isEmpty(listBean.getIsimg()) && listBean.getIsimg().equals("1")) {
                //大图
                List<HomeNewsEntity.ImageBean> imageList = listBean.getImages();
                if (imageList != null && imageList.size() > 0) {
                    final HomeNewsEntity.ImageBean bean = imageList.get(0);
                    secondViewHolder.imageView.setVisibility(View.VISIBLE);
                    secondViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ViewGroup.LayoutParams layoutParams = secondViewHolder.imageView.getLayoutParams();
                    // Keeps the picture's aspect ratio across the content width: with 1020 px
                    // content, an 800 by 600 image gets 1020*600/800 = 765 px. Multiplying first
                    // matters, as 600/800 alone would truncate to 0.
                    layoutParams.height = (screenW - tenSize * 2) * bean.getHeight() / bean.getWidth();
                    secondViewHolder.imageView.setLayoutParams(layoutParams);
                    GlideUtils.loadImageSimple(mContext, bean.getPath(), secondViewHolder.imageView);
                } else {
                    // With no image data the picture is hidden and the row shows text only.
                    secondViewHolder.imageView.setVisibility(View.GONE);
                }
            } else {
                //默认
                List<String> imageList = listBean.getPath();
                if (imageList != null && imageList.size() != 0) {
                    secondViewHolder.imageView.setVisibility(View.VISIBLE);
                    secondViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ViewGroup.LayoutParams layoutParams = secondViewHolder.imageView.getLayoutParams();
                    layoutParams.height = bigHeiSize;
                    secondViewHolder.imageView.setLayoutParams(layoutParams);
                    GlideUtils.loadImage(mContext, listBean.getPath().get(0), secondViewHolder.imageView);
                } else {
                    secondViewHolder.imageView.setVisibility(View.GONE);
                }
            }
            secondViewHolder.date.setText(DateUtils.timeMillis2Date(Long.parseLong(listBean.getCtime() + "000")));

            // Same ad rule as the three-image row, written the other way round: a non-empty value
            // other than "1" is an ad.
            if (!TextUtils.isEmpty(listBean.getAdvertising()) && !listBean.getAdvertising().equals("1")) {
                //广告部分
                secondViewHolder.content.setText("新闻广告列表");
                secondViewHolder.tv_advertise.setVisibility(View.VISIBLE);
            } else {
                secondViewHolder.content.setText(listBean.getName());
                secondViewHolder.total_count.setVisibility(View.VISIBLE);
                secondViewHolder.tv_advertise.setVisibility(View.GONE);
                secondViewHolder.line_advertise.setVisibility(View.VISIBLE);
                secondViewHolder.layout_advertise.setVisibility(View.GONE);
                secondViewHolder.layout_advertise.removeAllViews();
            }
            // A tap on the picture is handled here instead of by the row listener: with isimg "1"
            // it opens the big-image viewer on the top activity with every image path, starting at
            // index 0; otherwise it sends the same MESSAGE_ITEM as a row tap.
            secondViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(listBean.getIsimg()) && listBean.getIsimg().equals("1")) {
                        //大图
                        List<HomeNewsEntity.ImageBean> imageList = listBean.getImages();
                        if (imageList != null && imageList.size() > 0) {
                            // This local list shadows the adapter's list field and holds only the
                            // image paths for the viewer.
                            List<String> list = new ArrayList<>();
                            for (HomeNewsEntity.ImageBean bean : imageList) {
                                list.add(bean.getPath());
                            }
                            UITools.toBigImage(ActUtil.getInstance().getTopActivity(), "list", 0, list, false);
                        }
                    } else {
                        Message message = Message.obtain();
                        message.obj = listBean;
                        message.what = MESSAGE_ITEM;
                        mHandler.sendMessage(message);
                    }
                }
            });
            secondViewHolder.total_count.setText(listBean.getHits());

            // As in the other branches, this replaces the click handler installed by setListener.
            secondViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = Message.obtain();
                    message.obj = listBean;
                    message.what = MESSAGE_ITEM;
                    mHandler.sendMessage(message);
                }
            });
        } else if (holder instanceof ThirdViewHolder) {
            final HomeNewsEntity.ListBean listBean;
            if (headView != null) {
                listBean = list.get(position - 1);
            } else {
                listBean = list.get(position);
            }
            ThirdViewHolder thirdViewHolder = ((ThirdViewHolder) holder);

            // Video rows only require isvideo "1", so path may be null or empty: the cover is then
            // cleared (Glide with a null model) instead of read from get(0).
            ViewGroup.LayoutParams layoutParams = thirdViewHolder.ivVideo.getLayoutParams();
            // The video cover uses the same bigHeiSize height as the default single-image row.
            layoutParams.height = bigHeiSize;
            thirdViewHolder.ivVideo.setLayoutParams(layoutParams);
            GlideUtils.loadImage(mContext, listBean.getPath() == null || listBean.getPath().isEmpty() ? null : listBean.getPath().get(0), thirdViewHolder.ivVideo);
            thirdViewHolder.ivVideo.setLayoutParams(layoutParams);
            thirdViewHolder.date.setText(DateUtils.timeMillis2Date(Long.parseLong(listBean.getCtime() + "000")));
            thirdViewHolder.total_count.setText(listBean.getHits());
            thirdViewHolder.content.setText(listBean.getName());

            thirdViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = Message.obtain();
                    message.obj = listBean;
                    message.what = MESSAGE_ITEM;
                    mHandler.sendMessage(message);
                }
            });
        } else if (holder instanceof FourthViewHolder) {
            final HomeNewsEntity.ListBean listBean;
            if (headView != null) {
                listBean = list.get(position - 1);
            } else {
                listBean = list.get(position);
            }
            FourthViewHolder fourthViewHolder = ((FourthViewHolder) holder);
            // Reset on every bind, so an entry without paths never shows the picture of the row
            // this holder displayed before.
            fourthViewHolder.imageView.setImageResource(R.mipmap.home3);
            // Same small-picture box as each image of the three-image row.
            ViewGroup.LayoutParams layoutParams = fourthViewHolder.imageView.getLayoutParams();
            layoutParams.width = smallWidSize;
            layoutParams.height = smallHeiSize;
            fourthViewHolder.imageView.setLayoutParams(layoutParams);
            // TYPE_FOURTH comes from rows with fewer than 3 paths, possibly none: those keep the
            // default picture set above.
            if (listBean.getPath() != null && listBean.getPath().size() > 0)
                GlideUtils.loadImage(mContext, listBean.getPath().get(0), fourthViewHolder.imageView);
            fourthViewHolder.content.setText(listBean.getName());
            fourthViewHolder.total_count.setText(listBean.getHits());
            fourthViewHolder.date.setText(DateUtils.timeMillis2Date(Long.parseLong(listBean.getCtime() + "000")));
            fourthViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = Message.obtain();
                    message.obj = listBean;
                    message.what = MESSAGE_ITEM;
                    mHandler.sendMessage(message);
                }
            });
        }
    }


    /**
     * One extra slot for the header; a null list counts as empty, so a header alone gives 1 and no
     * header gives 0.
     */
    @Override
    public int getItemCount() {

        if (headView != null) {
            if (list == null) {
                return 1;
            }
            return list.size() + 1;
        } else {
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }


    /**
     * Three-image row views, looked up once when the holder is created so binding does no view
     * searches.
     */
    class FirstViewHolder extends RecyclerView.ViewHolder {
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private TextView content;
        private TextView tv_advertise;
        private TextView line_advertise;
        private TextView total_count;
        private TextView date;
        private RelativeLayout layout_advertise;
        private LinearLayout layout_normal;

        public FirstViewHolder(View itemView) {
            super(itemView);

            image1 = (ImageView) itemView.findViewById(R.id.image1);
            image2 = (ImageView) itemView.findViewById(R.id.image2);
            image3 = (ImageView) itemView.findViewById(R.id.image3);
            content = (TextView) itemView.findViewById(R.id.content);
            tv_advertise = (TextView) itemView.findViewById(R.id.tv_advertise);
            line_advertise = (TextView) itemView.findViewById(R.id.line_advertise);
            total_count = (TextView) itemView.findViewById(R.id.total_count);
            date = (TextView) itemView.findViewById(R.id.date);
            layout_advertise = (RelativeLayout) itemView.findViewById(R.id.layout_advertise);
            layout_normal = (LinearLayout) itemView.findViewById(R.id.layout_normal);

        }
    }

    /**
     * Single-image row views; view_line is the divider toggled by issatin, and layout_advertise is
     * emptied for normal articles.
     */
    class SecondViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView content;
        private TextView tv_advertise;
        private TextView total_count;
        private TextView line_advertise;
        private TextView date;
        private View viewLine;
        private RelativeLayout layout_advertise;

        public SecondViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            content = (TextView) itemView.findViewById(R.id.content);
            tv_advertise = (TextView) itemView.findViewById(R.id.tv_advertise);
            total_count = (TextView) itemView.findViewById(R.id.total_count);
            line_advertise = (TextView) itemView.findViewById(R.id.line_advertise);
            date = (TextView) itemView.findViewById(R.id.date);
            viewLine = itemView.findViewById(R.id.view_line);
            layout_advertise = (RelativeLayout) itemView.findViewById(R.id.layout_advertise);
        }
    }

    /**
     * Video row views: the cover picture plus title, hit count and date.
     */
    class ThirdViewHolder extends RecyclerView.ViewHolder {
        private TextView content;
        private TextView total_count;
        private TextView date;
        private ImageView ivVideo;

        public ThirdViewHolder(View itemView) {
            super(itemView);

            content = (TextView) itemView.findViewById(R.id.content);
            total_count = (TextView) itemView.findViewById(R.id.total_count);
            date = (TextView) itemView.findViewById(R.id.date);
            ivVideo = (ImageView) itemView.findViewById(R.id.iv_video);
        }
    }

    /**
     * Right-image row views: one small picture plus title, hit count and date.
     */
    class FourthViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView content;
        private TextView total_count;
        private TextView date;

        public FourthViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            content = (TextView) itemView.findViewById(R.id.content);
            total_count = (TextView) itemView.findViewById(R.id.total_count);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }


}
