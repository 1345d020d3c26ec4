/*
 * Shows the home screen's channel tabs: a horizontal RecyclerView of titles above a ViewPager with
 * one news page per title. Titles are fetched through the presenter using the longitude and
 * latitude held on MainActivity, either at once or after the location permission result and a
 * location fix. Each titles response is saved as JSON, and initTitle reads the list back from
 * storage and keeps or resets the selected title. About 500 ms later it rebuilds the pages and
 * centres that title. Taps on a title and page swipes keep the adapter's selection, the current
 * page and the centred title in step.
 */
package com.lanvifen.mvp.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnLocationListener;
import com.lanvifen.mvp.entity.HomeBannerEntity;
import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.model.impl.HomeModelImpl;
import com.lanvifen.mvp.presenter.impl.HomePresenterImpl;
import com.lanvifen.mvp.ui.activity.home.ChannelEditActivity;
import com.lanvifen.mvp.ui.activity.home.HomeSearchActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.lanvifen.mvp.ui.adapter.HomeTitleAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.ui.fragment.base.BaseFragment;
import com.lanvifen.mvp.view.HomeView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.LocationUtils;
import com.lanvifen.utils.SaveUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenterImpl> implements HomeView {
    @BindView(R.id.recycle_title)
    RecyclerView recycleTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Backs both the title adapter and, through initViewpager, the page list. It is cleared and
     * refilled in place, so the adapter keeps reading the same list object.
     */
    private List<IdNameEntity> titleList;
    /**
     * Null until the first getTitles response; onResume checks this to ask for location again
     * while no titles have been received.
     */
    private HomeTitleEntity homeEntity;
    private HomeTitleAdapter titleAdapter;
    private List<Fragment> fgList;
    private HomeFragmentPagerAdapter viewPageAdapter;
    /**
     * Position of the selected title, set by initTitle and read later by changeRun.
     */
    private int index;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    private Handler handler=new Handler();
    /**
     * Posted by initTitle with a 500 ms delay, so pages are rebuilt and the title is centred only
     * after the new list is bound to the row; onDestroy removes it.
     */
    private Runnable changeRun=new Runnable() {
        @Override
        public void run() {
            initViewpager(index);
            changeTitleInScreen(index);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(View view) {
        // Created before the adapters because both adapters are given these same list objects.
        titleList = new ArrayList<>();
        fgList = new ArrayList<>();
        titleAdapter = new HomeTitleAdapter(getActivity(), titleList);
        viewPageAdapter=new HomeFragmentPagerAdapter(getChildFragmentManager(),fgList);
        viewPager.setAdapter(viewPageAdapter);
        // The presenter must be attached before any getTitle call, including the one made just
        // below and those from the permission callbacks.
        mPresenter = new HomePresenterImpl(new HomeModelImpl());
        mPresenter.attachView(this);
        SaveUtil.getInstance().getChannelTitle();
        // With a known longitude the titles are requested at once. Otherwise the location permission
        // goes through permissionSuccess or permissionFail, and both request titles.
        if (!TextUtils.isEmpty(MainActivity.LONGITUDE))
            mPresenter.getTitle(MainActivity.LONGITUDE, MainActivity.LATITUDE);
        else
            requestMyPermission(PERMISSION_REQUEST_LOCATION);
        initListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries location and titles on each resume while no titles response has arrived.
        if (homeEntity == null) {
            requestMyPermission(PERMISSION_REQUEST_LOCATION);
        }
    }

    private void initListener() {
        titleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap selects the title, moves the pager to the same position and centres the
                // tapped title. If the page changes, the pager's onPageSelected then runs the same
                // selection update again.
                titleAdapter.setIdNameEntity(titleList.get(position));
                titleAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position);
                changeTitleInScreen(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted title in step when the user swipes pages. Positions match
                // because initViewpager builds one page per title, in the same order.
                titleAdapter.setIdNameEntity(titleList.get(position));
                titleAdapter.notifyDataSetChanged();
                changeTitleInScreen(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeTitleInScreen(int position) {
       // findViewByPosition returns null for an item that is not laid out, so a title that is off
       // screen is not centred.
       View view = recycleTitle.getLayoutManager().findViewByPosition(position);
        if (view!=null) {
            int w = view.getWidth();
            int p[] = new int[2];
            view.getLocationOnScreen(p);
            // Example: a title whose left edge is at 300 px and whose width is 100 has its centre
            // at x = 350. With a screen size of 1080, distance = 350 - 540 = -190, so the row
            // scrolls 190 px back to the left.
            int x = p[0] + w / 2;
            int screenSize = AndroidUtil.getScreenSize(getActivity(), 1);
            int distance = x - (screenSize / 2);
            //移动距离不为0时移动
            if (distance != 0) {
                recycleTitle.smoothScrollBy(distance, 0);
            }

        }
    }

    void initViewpager(int pos) {
        int size = titleList.size();
        // Pages are rebuilt from scratch: the old fragments are dropped, and one new page is made
        // per title from its index and entity.
        fgList.clear();
        for (int i = 0; i <size; i++) {
            fgList.add(new FragmentHomeNewsFactory().newInstance(i, titleList.get(i)));
        }
        viewPageAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pos);
    }


    @Override
    @OnClick({R.id.iv_edit, R.id.layout_search})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_edit:
                // Channel editing opens only when uidTokenExists is true. It receives the whole
                // title list and the current selection.
                if (uidTokenExists()) {
                    Intent intent = new Intent();
                    // The cast holds because titleList is an ArrayList, which is Serializable.
                    intent.putExtra("channellist", ( Serializable)titleList);
                    intent.putExtra("titlechoose",titleAdapter.getIdNameEntity());
                    gotoActivty(new ChannelEditActivity(),intent,true);
                }
                break;
            case R.id.layout_search:
                gotoActivty(new HomeSearchActivity());
                break;
        }
    }

    @Override
    public void questFinsh(String msg) {

    }

    @Override
    public void getTitles(HomeTitleEntity homeEntity) {
        this.homeEntity = homeEntity;
        // The response is persisted as JSON and initTitle reads it back, so the titles shown
        // always come from the saved copy, not from the argument.
        SaveUtil.getInstance().saveChannelTitle(GsonUtil.getInstance().toJson(homeEntity));
        initTitle();
    }

    private void initTitle() {
        String channelTitle = SaveUtil.getInstance().getChannelTitle();
        // If this gives null, or the saved entity has no list, titleList stays empty and no
        // selection is reset.
        HomeTitleEntity homeTitleEntity = GsonUtil.getInstance().json2Bean(channelTitle, HomeTitleEntity.class);
        titleList.clear();
        if (homeTitleEntity != null) {
            List<IdNameEntity> list = homeTitleEntity.getList();
            if (list != null && list.size() > 0) {
                titleList.addAll(list);
                //如果选项不存在,重新设置选项
                if (titleAdapter.getIdNameEntity() == null || !titleList.contains(titleAdapter.getIdNameEntity())) {
                    titleAdapter.setIdNameEntity(titleList.get(0));
                }
            }
        }
        titleAdapter.notifyDataSetChanged();
        recycleTitle.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.HORIZONTAL, false));
        recycleTitle.setAdapter(titleAdapter);
        // Example: with titles A, B and C and B still selected, index is 1, and the row scrolls to
        // B before changeRun centres it.
        index = titleList.indexOf(titleAdapter.getIdNameEntity());
        recycleTitle.getLayoutManager().scrollToPosition(index);
        // The delay gives the row time to lay out the item views, because changeTitleInScreen can
        // only centre a title whose view exists.
        handler.postDelayed(changeRun,500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops it from running against this fragment's views after
        // destroy; the location client is released here as well.
        handler.removeCallbacks(changeRun);
        LocationUtils.getInstance().destroyLocation();
    }

    @Override
    public void getNews(HomeNewsEntity homeNewsEntity) {

    }

    @Override
    public void getBanner(HomeBannerEntity homeBannerEntity) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 291 with result 4369 carries a channel under channel_choose. It becomes the
            // selection, then initTitle reloads the saved titles and keeps that channel only if it
            // is still in the list.
            case 291:
                switch (resultCode) {
                    case 4369:
                        IdNameEntity idNameEntity = (IdNameEntity) data.getSerializableExtra("channel_choose");
                        titleAdapter.setIdNameEntity(idNameEntity);
                        initTitle();
                        break;
                }
                break;
        }
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION:
                // Starts a location fix. The callback requests titles whether or not a location
                // arrived.
                LocationUtils.getInstance().startLocation(new OnLocationListener() {
                    @Override
                    public void getLocation(AMapLocation aMapLocation) {
                        // On a null location, the coordinates already on MainActivity are kept,
                        // even if they are still empty.
                        if (aMapLocation != null) {
                            // Doubles are stored in their string form, which is the form getTitle
                            // is given.
                            MainActivity.LONGITUDE = aMapLocation.getLongitude() + "";
                            MainActivity.LATITUDE = aMapLocation.getLatitude() + "";
                        }
                        mPresenter.getTitle(MainActivity.LONGITUDE, MainActivity.LATITUDE);
                    }
                });
                break;
        }
    }

    @Override
    protected void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION:
                // When permission is refused, titles are still requested with whatever coordinates
                // MainActivity holds.
                mPresenter.getTitle(MainActivity.LONGITUDE, MainActivity.LATITUDE);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location updates stop whenever the fragment stops.
        LocationUtils.getInstance().stopLocation();
    }
}
