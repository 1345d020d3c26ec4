/*
 * Shows one home-feed tab chosen by its IdNameEntity. A tab of type "url" loads a page in a
 * WebView, and any other tab shows a pull-to-refresh news list filled through HomePresenterImpl.
 * getLayoutId reads the arguments and picks the layout before initViews builds the matching
 * branch, so both rely on info being set first. In the list branch, refreshDate and loadMore ask
 * the presenter for a page, and getNews appends the result to the shared list. For type 0, getNews
 * also adds a header with a rolling banner and a grid of category tiles. Taps on rows, banner
 * images and tiles open web pages or activities.
 */
package com.lanvifen.mvp.ui.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HomeBannerEntity;
import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.entity.HomeTypeEntity;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.entity.WebUrlEntity;
import com.lanvifen.mvp.model.impl.AddLookTimeModelImpl;
import com.lanvifen.mvp.model.impl.HomeModelImpl;
import com.lanvifen.mvp.presenter.impl.AddLookTimePresenterImpl;
import com.lanvifen.mvp.presenter.impl.HomePresenterImpl;
import com.lanvifen.mvp.ui.activity.base.NormalWebViewActivity;
import com.lanvifen.mvp.ui.activity.home.HomeDetailActivity;
import com.lanvifen.mvp.ui.activity.interaction.SortInfoActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.activity.vediotrain.VedioTrainActivity;
import com.lanvifen.mvp.ui.adapter.HomeContentAdapter;
import com.lanvifen.mvp.ui.adapter.HomeTypeAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.ui.fragment.base.BasePullFragment;
import com.lanvifen.mvp.ui.view.RollViewPage;
import com.lanvifen.mvp.view.AddLookTimeView;
import com.lanvifen.mvp.view.HomeView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.AppUtil;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.GlobleContext;

import java.util.ArrayList;
import java.util.List;

public class FragmentHomeNewsFactory extends BasePullFragment<HomePresenterImpl> implements HomeView, AddLookTimeView, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Tab descriptor from the arguments or saved state. Its type picks the layout, its id is the
     * category sent with each news request and as cid to the detail screen, and its url is the web
     * branch's start page.
     */
    private IdNameEntity info;
    /**
     * Tab index from the arguments; 0 is the only value that gets the banner and tile header.
     */
    private int type;
    /**
     * Rows shown by contentAdapter. The adapter is given this same object, so rows are added to it
     * in place.
     */
    private List<HomeNewsEntity.ListBean> list;
    private HomeContentAdapter contentAdapter;
    private WebView webView;
    /**
     * Parsed start URL of the web branch, compared with each new URL in shouldOverrideUrlLoading.
     */
    private WebUrlEntity mWebUrlEntity;
    private View headView;
    RelativeLayout relativelayout;
    private RecyclerView recyclerView;
    private HomeTypeAdapter homeTypeAdapter;
    /**
     * Full tile set, ending with the entry that collapses the grid.
     */
    List<HomeTypeEntity> allList;
    /**
     * Short tile set, ending with the entry that expands the grid.
     */
    List<HomeTypeEntity> morList;
    /**
     * Backing list of homeTypeAdapter; changeList fills it from allList or morList.
     */
    private List<HomeTypeEntity> typeList;
    private SwipeRefreshLayout webRefresh;


    /**
     * Puts type and info in the arguments Bundle, so the system can rebuild the fragment with the
     * same values; info must be Serializable.
     */
    public static FragmentHomeNewsFactory newInstance(int type, IdNameEntity info) {
        FragmentHomeNewsFactory newFragment = new FragmentHomeNewsFactory();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("info", info);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public int getLayoutId() {
        // Runs before initViews, so this is where type and info are first read. For example, an
        // info type of "url" gives fragment_normalweb, and any other type, null included, gives
        // the pull list layout.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            info = (IdNameEntity) arguments.getSerializable("info");

        }
        return info.getType() != null && info.getType().equals("url") ? R.layout.fragment_normalweb :
                R.layout.public_pull_recycleview;
    }

    @Override
    public void initViews(View view) {

        // Type "url" takes the web branch, as getLayoutId chose the web layout for it. Only this
        // branch creates webView, and only the other branch creates list and mPresenter.
        if (info.getType() != null && info.getType().equals("url")) {
            webView = (WebView) findViewById(R.id.webView);
            AndroidUtil.webviewRegister(webView);
            // Page script reaches JavaInterface under the name Android.
            webView.addJavascriptInterface(new JavaInterface(), "Android");
            mWebUrlEntity = new WebUrlEntity(info.getUrl());
            webView.loadUrl(mWebUrlEntity.getWebUrl());
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    WebUrlEntity webUrlEntity = new WebUrlEntity(url);

                    if (webUrlEntity.getPath() != null && webUrlEntity.getPath().equals("/home/welcome/index")) {
                        gotoLogin();
                    } else {
                        if (NormalWebViewActivity.judgeGoNewAct(mWebUrlEntity, webUrlEntity)) {
                            return super.shouldOverrideUrlLoading(view, webUrlEntity.getWebUrl());
                        }
                        gotoWebView("", webUrlEntity.getWebUrl(), "类原生网页");
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After each page finishes, the device's touch slop in pixels is passed to the
                    // page's initTouchSlop function, quoted as a string.
                    int touchSlop = ViewConfiguration.get(webView.getContext()).getScaledTouchSlop();
                    webView.loadUrl("javascript:initTouchSlop('" + touchSlop + "')");
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            });
        } else {
            // The list must exist before the adapter, which is built around it.
            list = new ArrayList<>();
            contentAdapter = new HomeContentAdapter(GlobleContext.getInstance().getApplicationContext(), list);
            initRecycleviewPull(contentAdapter, new LinearLayoutManager(GlobleContext.getInstance().getApplicationContext()));
            mPresenter = new HomePresenterImpl(new HomeModelImpl());
            mPresenter.attachView(this);
            // Row taps arrive on this Handler from the adapter.
            contentAdapter.setmHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    HomeNewsEntity.ListBean listBean = (HomeNewsEntity.ListBean) msg.obj;
                    switch (msg.what) {
                        // Only MESSAGE_ITEM is handled. msg.obj must be a ListBean, because it is
                        // cast before the switch.
                        case HomeContentAdapter.MESSAGE_ITEM:
                            // A non-empty advertising flag other than "1" marks an ad. The view is
                            // counted with addTime("4", row id, "1") and the row URL opens in a
                            // web screen. For example, flag "2" takes this branch, while "1", ""
                            // or null fall through to the type checks.
                            if (!TextUtils.isEmpty(listBean.getAdvertising()) && !listBean.getAdvertising().equals("1")) {
                                //广告
                                new AddLookTimePresenterImpl(new AddLookTimeModelImpl(), FragmentHomeNewsFactory.this).addTime("4", listBean.getId(), "1");
                                gotoWebView("", listBean.getUrl(), "广告");
                            } else {
                                // A non-empty type other than news does something only for train,
                                // which opens the video activity with the row id; other types are
                                // ignored. An empty or null type, or news, opens the detail
                                // screen.
                                if (!TextUtils.isEmpty(listBean.getTypes()) && !listBean.getTypes().equals("news")) {
                                    if (listBean.getTypes().equals("train")) {
                                        //视频培训
                                        Intent intent = new Intent();
                                        intent.putExtra("id", listBean.getId());
                                        gotoActivty(new VedioTrainActivity(), intent);
                                    }
                                } else {
                                    //新闻
                                    Intent intent = new Intent();
                                    intent.putExtra("id", listBean.getId());
                                    intent.putExtra("cid", info.getId());
                                    gotoActivty(new HomeDetailActivity(), intent, true);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // The first page is requested at once; getNews or questFinsh later turns the spinner
            // off.
            refreshDate();
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Bridge called from page script. Passing true stops the WebView's parent views from
     * intercepting the touch stream, so drags stay with the page; false hands interception back to
     * them.
     */
    public class JavaInterface {
        @JavascriptInterface
        public void requestEvent(boolean request) {
            Log.i("you", "requestDisallowInterceptTouchEvent " + request);
            webView.requestDisallowInterceptTouchEvent(request);
        }
    }


    @Override
    protected void loadMore() {
        // Moves to the next page and sets mode 1 for an append. For example, after a refresh page
        // is 1, so the first load-more asks for page "2" with the base class's pagesize.
        page++;
        mode = 1;
        mPresenter.getNews(info.getId(), page + "", pagesize + "", null, MainActivity.LONGITUDE, MainActivity.LATITUDE);
    }

    @Override
    protected void refreshDate() {
        // Resets to page 1 with mode 0. The rows are not cleared here; getNews hands list to the
        // base class's requestBack before it adds the new page.
        page = 1;
        mode = 0;
        mPresenter.getNews(info.getId(), page + "", pagesize + "", null, MainActivity.LONGITUDE, MainActivity.LATITUDE);
    }

    @Override
    public void getTitles(HomeTitleEntity homeEntity) {

    }

    @Override
    public void getNews(HomeNewsEntity homeNewsEntity) {
        // Header handling runs on every response. For type 0, the header is built and attached
        // only while the adapter has no head view, and the banner is requested again on each page.
        // Other tabs drop any head view. After that, requestBack and loadComplete run, rows are
        // appended, and a null or empty page calls loadFinish to mark the end of the feed.
        swipeRefreshLayout.setRefreshing(false);
        if (type == 0) {
            if (contentAdapter.getHeadView() == null) {
                initHeadView();
                contentAdapter.addHeadView(headView);
            }
            mPresenter.getBanner();
        } else {
            if (contentAdapter.getHeadView() != null) {
                contentAdapter.setHeadView(null);
            }
        }
        requestBack(list);
        loadComplete();
        List<HomeNewsEntity.ListBean> datalist = homeNewsEntity.getList();

        if (datalist != null && datalist.size() > 0) {
            list.addAll(datalist);
        } else {
            loadFinish();
        }
        contentAdapter.notifyDataSetChanged();
        // For the first tab, the no-data view is hidden after every response, even an empty one.
        if (type == 0) {
            hideNoData();

        }


    }

    @Override
    public void getBanner(HomeBannerEntity homeBannerEntity) {
        // Builds one ImageView per banner entry, with its image path loaded through GlideUtils,
        // then rebuilds the rolling banner inside the header's relativelayout. A null list gives
        // an empty view list, and the old views are still removed. This relies on initHeadView
        // having set relativelayout, which getNews does before it requests the banner.
        final List<HomeBannerEntity.ListBean> banner = homeBannerEntity.getList();
        List<View> viewList = new ArrayList<>();
        if (banner != null) {

            int size = banner.size();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(GlobleContext.getInstance().getApplicationContext());
                HomeBannerEntity.ListBean listBean = banner.get(i);
                GlideUtils.loadImage(GlobleContext.getInstance().getApplicationContext(), listBean.getPath(), imageView);
                viewList.add(imageView);
            }
        }
        // Cleared before each build because getNews requests the banner again on every page load.
        relativelayout.removeAllViews();
        new RollViewPage.BannerBuilder(GlobleContext.getInstance().getApplicationContext())
                .setView(true)
                .setViewList(viewList)
                .setRl(relativelayout)
                .setCirculation(true)
                .setShowDot(true)
                .setDotSelectorColorResouse(R.color.foot_choose)
                .setMode(RollViewPage.Mode.middle)
                .setBack(new RollViewPage.ImageClickBack() {
                    @Override
                    public void imageClickListener(int position) {
                        // position indexes the banner list captured above. Entries without links
                        // ignore taps. A linked tap counts a view with addTime("1", this tab's id,
                        // "1") and then opens the link.
                        if (!TextUtils.isEmpty(banner.get(position).getLinks())) {
                            new AddLookTimePresenterImpl(new AddLookTimeModelImpl(), FragmentHomeNewsFactory.this).addTime("1", info.getId(), "1");
                            gotoWebView("", banner.get(position).getLinks(), "首页banner");
                        }
                    }
                }).build();
    }

    //请求失败了
    @Override
    public void questFinsh(String message) {
        // With no network, the no-data view with the message appears only while the list is empty.
        // With network, the first tab never shows it, and other tabs show it only while the list
        // is empty. Rows already shown always stay.
        swipeRefreshLayout.setRefreshing(false);
        if (!AppUtil.isNetworkAvailable(GlobleContext.getInstance().getApplicationContext())) {
            //网络错误

            if (list.size() == 0) {
                showNoData(message);
            }
        } else {
            if (type == 0) {

            } else {
                if (list.size() == 0) {
                    showNoData(message);
                }
            }

        }
    }

    @Override
    public void addTime() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores type and info saved by onSaveInstanceState; getLayoutId reads them again from
        // the arguments whenever arguments exist.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("type")) {
                type = savedInstanceState.getInt("type");
            }
            if (savedInstanceState.containsKey("info")) {
                info = (IdNameEntity) savedInstanceState.getSerializable("info");
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putSerializable("info", info);
    }

    /**
     * Fills the tile lists and inflates the header. morList and allList must be filled before
     * initRv, which copies morList into typeList.
     */
    private void initHeadView() {
        morList = new ArrayList<>();
        allList = new ArrayList<>();
        typeList = new ArrayList<>();
        initMorList();
        initAllList();


        headView = LayoutInflater.from(GlobleContext.getInstance().getApplicationContext()).inflate(R.layout.merge_home1, null);
        relativelayout = (RelativeLayout) headView.findViewById(R.id.relativelayout);
        recyclerView = (RecyclerView) headView.findViewById(R.id.recycleview);
        ViewGroup.LayoutParams layoutParams = relativelayout.getLayoutParams();
        // Sizes the banner area to a 640 by 280 shape across the screen width. For example, a 1080
        // pixel wide screen gives 1080 * 280 / 640 = 472, since integer division drops the .5.
        layoutParams.height = AndroidUtil.getScreenW(GlobleContext.getInstance().getApplicationContext(), false) * 280 / 640;
        relativelayout.setLayoutParams(layoutParams);
        initRv();
    }

    private void initRv() {
        homeTypeAdapter = new HomeTypeAdapter(getActivity(), typeList);
        // Four columns, so the eight short-list tiles make two rows and the twelve full-list tiles
        // make three.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(homeTypeAdapter);
        homeTypeAdapter.setOnItemClickListener(this);
        changeList(false);
    }

    /**
     * The tiles change in place in typeList, the list handed to homeTypeAdapter. The clear makes
     * each toggle replace the tiles rather than add to them.
     */
    private void changeList(boolean isAll) {
        typeList.clear();
        if (isAll) {
            typeList.addAll(allList);
        } else {
            typeList.addAll(morList);
        }
        homeTypeAdapter.notifyDataSetChanged();
    }

    private void initAllList() {
        // The three arrays are parallel and must keep the same length, twelve here, because the
        // loop indexes res and isnew by the names' index. The last entry collapses the grid, and
        // the four entries before it are flagged as new.
        String[] more = {"招聘信息", "网吧转让", "网吧硬件", "网吧桌椅", "本地网维", "装修设计", "网吧加盟", "积分商城", "网吧名人", "最强导师", "新品展示", "收起"};
        int[] res = {R.mipmap.home_icon_fang1, R.mipmap.home_icon_fang2, R.mipmap.home_icon_fang3, R.mipmap.home_icon_fang4,
                R.mipmap.home_icon_fang5, R.mipmap.home_icon_fang6, R.mipmap.home_icon_fang7,
                R.mipmap.home_icon_fang10, R.mipmap.home_icon_fang11, R.mipmap.home_icon_fang12, R.mipmap.home_icon_fang13,
                R.mipmap.fanhui};
        boolean[] isnew = {false, false, false, false, false, false, false, true, true, true, true, false};
        for (int i = 0; i < more.length; i++) {
            allList.add(new HomeTypeEntity(more[i], res[i], isnew[i]));
        }
    }

    private void initMorList() {
        // Parallel arrays of eight. The first seven match the full list, and the last entry
        // expands the grid.
        String[] more = {"招聘信息", "网吧转让", "网吧硬件", "网吧桌椅", "本地网维", "装修设计", "网吧加盟", "更多"};
        int[] res = {R.mipmap.home_icon_fang1, R.mipmap.home_icon_fang2, R.mipmap.home_icon_fang3, R.mipmap.home_icon_fang4,
                R.mipmap.home_icon_fang5, R.mipmap.home_icon_fang6, R.mipmap.home_icon_fang7,
                R.mipmap.jia};
        boolean[] isnew = {false, false, false, false, false, false, false, false};
        for (int i = 0; i < more.length; i++) {
            morList.add(new HomeTypeEntity(more[i], res[i], isnew[i]));
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
        // Dispatches on the tile's display name, so a renamed tile needs its case renamed here
        // too. Some names open fixed web pages, others open SortInfoActivity with a type key, and
        // the expand and collapse entries swap the grid. Names without a case do nothing.
        HomeTypeEntity homeTypeEntity = homeTypeAdapter.getDatas().get(position);
        switch (homeTypeEntity.getName()) {
            case "招聘信息":
                gotoWebView("", "https://m.portal.example/job", "类原生网页");
                break;
            case "网吧转让":

                // Declared in this case but reused by later cases, since all cases share one
                // switch scope.
                Intent intent = new Intent();
                intent.putExtra("type", "zhuanrang");
                gotoActivty(new SortInfoActivity(), intent);
                break;
            case "网吧硬件":


                intent = new Intent();
                intent.putExtra("type", "hardware");
                gotoActivty(new SortInfoActivity(), intent);
                break;
            case "网吧桌椅":

                intent = new Intent();
                intent.putExtra("type", "zhuoyi");
                gotoActivty(new SortInfoActivity(), intent);
                break;
            case "本地网维":
                gotoWebView("", "https://m.portal.example/sys/tech", "类原生网页");
                break;
            case "装修设计":
                gotoWebView("", "https://m.portal.example/sys/reno", "类原生网页");
                break;
            case "网吧加盟":

                intent = new Intent();
                intent.putExtra("type", "join");
                gotoActivty(new SortInfoActivity(), intent);
                break;
            case "积分商城":
                gotoWebView("", "https://m.portal.example/integral", "类原生网页");
                break;
            case "网吧名人":
                gotoWebView("", "https://m.portal.example/people", "类原生网页");
                break;
            case "最强导师":
                gotoWebView("", "https://m.portal.example/tutor", "类原生网页");
                break;
            case "新品展示":
                gotoWebView("", "https://m.portal.example/productnews", "类原生网页");
                break;
            case "更多":
                changeList(true);
                break;
            case "收起":
                changeList(false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        // Returns false, so long presses are not consumed.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
