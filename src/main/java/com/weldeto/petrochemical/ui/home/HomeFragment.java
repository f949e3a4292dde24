/*
 * Home tab that shows a banner and a list of stations near the device. loadData clears the search
 * box and requests banners and stations with the stored coordinates, then starts Baidu location.
 * Each location fix updates mLatitude and mLongitude and requests both again, so the list is
 * refetched with real coordinates. Pull-to-refresh, search and the tv_shuaxin button all lead to
 * the presenter. Its results come back through onSuccess, onHomeBanner or onFail, and each of
 * these stops the refresh spinner.
 */
package com.weldeto.petrochemical.ui.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldeto.petrochemical.MyApplication;
import com.weldeto.petrochemical.R;
import com.weldeto.petrochemical.base.BaseMvpFragment;
import com.weldeto.petrochemical.ui.home.detial.HomeDetailActivity;
import com.weldeto.petrochemical.utils.ToastUtils;
import com.weldeto.petrochemical.utils.baidu.LocationService;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.IHomeView {
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.et_sreach)
    EditText etSreach;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_shuaxin)
    TextView tvShuaxin;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private HomeListAdapter mHomeMsgAdapter;
    /**
     * Drawable resource ids for iniBanner's adapter, which has Glide load each one by id.
     */
    private List<Integer> bannerlist = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View rootView) {
        bannerlist.add(R.drawable.mmexport1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeMsgAdapter = new HomeListAdapter(null);
        recyclerView.setAdapter(mHomeMsgAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing goes through loadData, so it also clears the search text and starts
                // location again.
                loadData();
            }
        });

        etSreach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the focused view's window token to hide the keyboard before the search
                    // request.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Sends the trimmed text with the current coordinates. Blank text makes the
                    // presenter leave out the name filter, so the full list comes back.
                    mPresenter.loadHomeList(etSreach.getText().toString().trim(), mLatitude, mLongitude);
                    return true;
                }
                return false;
            }
        });
        mHomeMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped station's id is passed to the detail screen.
                HomeListInfo item = mHomeMsgAdapter.getItem(position);
                HomeDetailActivity.start(getContext(),item.getId());
            }
        });
    }

    private void iniBanner() {
        banner.setAdapter(new BannerImageAdapter<Integer>(bannerlist) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()));
    }

    @Override
    protected void loadData() {
        // Clears the search box so it matches the unfiltered list that loadHomeData requests with
        // a null name.
        etSreach.setText("");
        loadHomeData();
        // Location starts after the first requests, so these requests use the stored coordinates,
        // which are 0.0 before the first fix.
        initBaidu();
    }

    private void loadHomeData() {
        // onSuccess, onHomeBanner and onFail all turn the spinner off, so it stops when the first
        // of the two responses arrives. If both responses carry null data, the presenter calls no
        // view method and the spinner stays on.
        swipeRefreshLayout.setRefreshing(true);
        mPresenter.loadHomeBanner();
        mPresenter.loadHomeList(null, mLatitude, mLongitude);
    }

    @OnClick(R.id.tv_shuaxin)
    public void onClick() {
        // Null until initBaidu has run from loadData. Starting location again brings a new fix,
        // and the listener then reloads the list.
        if (locationService != null) {
            locationService.start();// 定位SDK
        }
    }

    @Override
    public void onSuccess(List<HomeListInfo> data) {
        swipeRefreshLayout.setRefreshing(false);
        mHomeMsgAdapter.setNewData(data);
    }

    @Override
    public void onFail(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(msg);
    }

    /**
     * Both are 0.0 until the first accepted location fix. Search and reloads read them.
     */
    private double mLatitude, mLongitude;

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {


        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes and server-error fixes are ignored, so the previous coordinates and list
            // stay.
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            String addrStr = bdLocation.getLocationDescribe();
            // Stores the fix on the application object so other code can read the last location.
            MyApplication.baiduLoc = bdLocation;
            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();
            ToastUtils.showToast(addrStr);
            tvLocation.setText("当前位置：" + addrStr);
            // Reloads banners and stations with the new coordinates.
            loadHomeData();
        }
    };


    private LocationService locationService;

    private void initBaidu() {
        // The same service instance is unregistered and stopped in onDestroy.
        locationService = MyApplication.locationService;

        locationService.registerListener(mListener);
        //注册监听
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering this fragment's listener keeps later fixes from updating views of a
        // destroyed fragment.
        locationService.unregisterListener(mListener);
        //注销掉监听
        locationService.stop();
        //停止定位服务
    }

    @Override
    public void onHomeBanner(List<HomeBannerInfo> data) {
        swipeRefreshLayout.setRefreshing(false);
        // Each banner response replaces the adapter with one over the server list, and each image
        // is loaded from its URL.
        banner.setAdapter(new BannerImageAdapter<HomeBannerInfo>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeBannerInfo data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()));

    }
}
