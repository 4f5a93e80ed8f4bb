/*
 * Drives a service screen that shows the device's district, its live weather, a grid of up to four
 * recently used services and a vertical list of services fetched from the network. When the view
 * is created, and again each time the fragment is shown after being hidden, it starts location. A
 * located district feeds a live-weather query, and a successful result stamps lastWeatherTime,
 * which throttles relocation to once an hour. Service taps arrive from the recent grid, from the
 * column fragment callback or as EventBus events, and all of them go through toH5. The last two
 * sources also update the recent list, which is kept as JSON in shared preferences.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.application.Cache;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.ServiceBean;
import com.tornerex.bzjzenyang.beans.ServiceDataBean;
import com.tornerex.bzjzenyang.beans.ServiceVo;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.activities.H5NormalActivity;
import com.tornerex.bzjzenyang.ui.activities.LoginActivity;
import com.tornerex.bzjzenyang.ui.activities.NewH5Activity;
import com.tornerex.bzjzenyang.ui.adapter.NewServiceAdapter;
import com.tornerex.bzjzenyang.ui.adapter.ServicePagerAdapter;
import com.tornerex.bzjzenyang.ui.adapter.ServiceRecentlyUsedServiceAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.utils.GaoDeLocationUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewServiceFragment extends BaseFragment implements OnTabSelectListener, WeatherSearch.OnWeatherSearchListener, GaoDeLocationUtil.LocationChangeListener, ServiceRecentlyUsedServiceAdapter.OnServiceItemClickListener, ServiceColumnFragment.OnServiceUsedListener {

    private static final int TO_EXCHANGE_CITY = 1;
    /**
     * Request code used when starting the login screen; onActivityResult only hands the result to
     * super, so a successful login does not reopen the service that was tapped.
     */
    private static final int CODE_REQUEST_LOGIN = 2;

    private WeatherSearchQuery mquery = null;
    private WeatherSearch mweathersearch = null;
    @BindView(R.id.weather_num)
    protected CustomFontTextView weahterTemperature;
    @BindView(R.id.weather)
    protected CustomFontTextView weather;
    @BindView(R.id.wind_direction)
    protected CustomFontTextView windDirection;
    @BindView(R.id.wind_power)
    protected CustomFontTextView windPower;
    @BindView(R.id.humidity_tip)
    protected CustomFontTextView humidityTip;
    @BindView(R.id.humidity)
    protected CustomFontTextView humidity;

    @BindView(R.id.local_address)
    protected CustomFontTextView localAddress;

    @BindView(R.id.recently_used_layout)
    protected LinearLayout recentlyLayout;
    @BindView(R.id.recently_used_list)
    protected RecyclerView recentlyList;

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    /**
     * Time of the last successful live-weather result. It stays 0 until one arrives, so the first
     * requestLocation always passes the one-hour check.
     */
    private long lastWeatherTime = 0;

    /**
     * In-memory recent list, oldest first and capped at four by saveRecentlyUsedService; it is the
     * list that gets serialized back to preferences.
     */
    private List<ServiceDataBean> recentlyUsedServices;
    private ServiceRecentlyUsedServiceAdapter recentlyAdapter;

    private NewServiceAdapter mAdapter;
    private List<ServiceBean> localServiceList;
    /**
     * Read by initData, but nothing here changes it from 0, so each service response replaces the
     * list instead of appending to it.
     */
    private int mPageNo = 0;
    private boolean mIsLoading = false;
    private int mPageAll = 0;
    private AMapLocation location;

    private static final String RECENTLY_USED_SERVICE = "recently_used_service";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_service, container, false);
        //初始化控件
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so tying both to the view lifecycle keeps a recreated view
        // from registering again.
        EventBus.getDefault().register(this);
        Cache.getInstance().setCurrentChannelId("");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Assigned before the super call, so anything in the base class's onActivityCreated
        // already sees false.
        isCoverStatusColor = false;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both pull-to-refresh and load-more are off, so the list is filled only by
        // requestService.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(LinearLayoutManager.VERTICAL));
        // Must run before any service tap is handled: saveRecentlyUsedService returns early while
        // recentlyUsedServices is still null.
        initRecentlyView();
        requestLocation();

        requestService();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the service list is always refetched, but
        // relocation still passes through the one-hour gate in requestLocation.
        if (!hidden) {
            Cache.getInstance().setCurrentChannelId("");
            requestLocation();
            requestService();
        }
    }

    private void initRecentlyView() {
        recentlyUsedServices = new ArrayList<>();
        List<ServiceDataBean> list = getRecentlyUsedService();
        if (ListUtils.isListValued(list)) {
            recentlyUsedServices.addAll(list);
        }
        //最近使用的服务
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recentlyList.setLayoutManager(layoutManager);

        recentlyAdapter = new ServiceRecentlyUsedServiceAdapter();
        recentlyAdapter.setServiceItemClickListener(this);
        recentlyList.setAdapter(recentlyAdapter);
        refreshRecentLyService();
    }

    /**
     * Rereads the list from preferences instead of using the in-memory copy, and hides the whole
     * section when nothing is saved.
     */
    private void refreshRecentLyService() {
        List<ServiceDataBean> list = getRecentlyUsedService();
        if (ListUtils.isListValued(list)) {
            recentlyLayout.setVisibility(View.VISIBLE);
            recentlyAdapter.setData(list);
        } else {
            recentlyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private static final long TIME_LONG = 60 * 60 * 1000;

    /**
     * Number of location callbacks in the current attempt; requestLocation resets it before
     * starting again.
     */
    private int requestLocationCount = 0;

    private void requestLocation() {
        // Example: weather last succeeded 30 minutes ago, so 1,800,000 < 3,600,000 and nothing is
        // started; after 61 minutes a new location run begins.
        if (System.currentTimeMillis() - lastWeatherTime >= TIME_LONG) {
            requestLocationCount = 0;
            location = null;
            GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
            GaoDeLocationUtil.getInstance().startLocate(getContext());
        }
    }

    @Override
    public void onLocationChange(AMapLocation location) {

        // Each callback stops location and unregisters, so one start yields one callback; a retry
        // has to register and start again explicitly.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        requestLocationCount++;

        // A fix is accepted only if it carries a non-empty province.
        if (location != null && !TextUtils.isEmpty(location.getProvince())) {
            this.location = location;
            // The label joins city and district, but the weather query uses the district alone.
            String localCity = location.getCity() + location.getDistrict();
            requestWeather(location.getDistrict());
            localAddress.setText(localCity);
        } else {
            // Trace: the first two failed callbacks leave the count at 1 and 2 and retry; the
            // third reaches 3 and falls through to the fallback below.
            if (requestLocationCount < 3) {
                GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
                GaoDeLocationUtil.getInstance().startLocate(getContext());
            } else {
                if (this.location != null) {
                    String localCity = this.location.getCity() + this.location.getDistrict();
                    requestWeather(this.location.getDistrict());
                    localAddress.setText(localCity);
                } else {

                    //默认显示巴州
                    requestWeather("巴州县");
                    localAddress.setText("四川省巴州县");

                }
            }
        }
    }

    private void requestWeather(String city) {
        // Only live weather is requested, which is why onWeatherForecastSearched can stay empty.
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(getContext());
        mweathersearch.setOnWeatherSearchListener(this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {

        // Only result code 1000 is handled; any other code, or a null live result, shows the same
        // toast and leaves lastWeatherTime unchanged, so the next showing relocates.
        if (rCode == 1000) {
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                // Stamped before the text check, so a result with empty weather text still counts
                // as a success and suppresses relocation for an hour.
                lastWeatherTime = System.currentTimeMillis();
                LocalWeatherLive localWeatherLive = localWeatherLiveResult.getLiveResult();

                // The weather views are written only when the weather text is non-empty; otherwise
                // they keep their previous values.
                if (!TextUtils.isEmpty(localWeatherLive.getWeather())) {
                    weather.setText(localWeatherLive.getWeather());
                    weahterTemperature.setText(localWeatherLive.getTemperature());
                    windDirection.setText(localWeatherLive.getWindDirection() + "风");
                    windPower.setText(localWeatherLive.getWindPower() + "级");
                    humidityTip.setText("湿度");
                    humidity.setText(localWeatherLive.getHumidity() + "%");
                }
            } else {
                Toast.makeText(getContext(), "未获取到天气", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "未获取到天气", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

    private void requestService() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The request carries one fixed key and value pair.
        map.put("1", "1");
        NetUtils.getNetAdapter().getServiceData(getOwnerName(), map,
                new AbsNetCallBack<ServiceVo>(ServiceVo.class) {

                    @Override
                    public void onSuc(ServiceVo data) {
                        // A null service list leaves the current list and cache untouched; onError
                        // and onEnd simply defer to the base callback.
                        if (data.getServiceList() != null) {
                            localServiceList = data.getServiceList();
                            initServicePager(data.getServiceList());
                            initData(data.getServiceList());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String errMessage, int errCode) {
                        super.onError(ex, errMessage, errCode);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }
                });
    }

    /**
     * Internal item clicks in the main list are only logged.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View innerView, int position) {
            Log.e("devlog", "---pos=" + position);
        }
    };

    private void initData(List<ServiceBean> wdata) {

        // The adapter is created on the first response and reused for every later one.
        if (mAdapter == null) {
            mAdapter = new NewServiceAdapter<ServiceBean>(getActivity(), null).setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }

        if (mPageNo == 0) {
            mAdapter.setData(wdata);
        } else {
            mAdapter.addDatas(wdata);
        }
    }

    private ServicePagerAdapter pagerAdapter;

    private void initServicePager(List<ServiceBean> data) {
    }

    private void refreshColumnTab() {

        // Chooses horizontal tab padding from the page count: 6 or fewer uses tab_home_padding_l,
        // exactly 7 uses tab_home_padding, and 8 or more uses tab_home_padding_m; 0 returns early.
        // pagerAdapter must be set before this runs.
        int size = pagerAdapter.getCount();

        if (size == 0) {
            return;
        }
        float paddingHorizontal = 0;

        float paddingM = getResources().getDimension(R.dimen.tab_home_padding_m);

        if (size <= 6) {
            paddingHorizontal = getResources().getDimension(R.dimen.tab_home_padding_l);
        } else if (size == 7) {
            paddingHorizontal = getResources().getDimension(R.dimen.tab_home_padding);
        } else {
            paddingHorizontal = paddingM;
        }

    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabScrollTo(int scrollX) {
    }

    @Override
    public void onDestroyView() {
        // Location is stopped before unregistering so that no location callback reaches views that
        // are being torn down.
        GaoDeLocationUtil.getInstance().stopLocate();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Taps in the recent grid open the service without reordering or saving the recent list.
     */
    @Override
    public void onServiceItemClick(ServiceDataBean item) {

        toH5(item);
    }

    /**
     * Delivered on the main thread because toH5 starts activities and the recent refresh touches
     * views; beans without an H5 URL are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅事件
    public void handlerDoup(ServiceDataBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getCommH5Url())) {
            toH5(bean);
            saveRecentlyUsedService(bean);
        }
    }


    @Override
    public void onUsedService(ServiceDataBean item) {
        toH5(item);
        saveRecentlyUsedService(item);
    }

    private void toH5(ServiceDataBean item) {

        // Only this one page URL needs a login: a logged-in user gets NewH5Activity, anyone else
        // is sent to login, and every other URL opens H5NormalActivity. Both screens get the name
        // and URL as ex_title and ex_html.
        if (item.getCommH5Url().equalsIgnoreCase("http://file.media.example/logo/page.html")) {
            if (UserManager.isLoginS()) {
                Intent intentL = new Intent(getContext(), NewH5Activity.class); //跳转WebView
                intentL.putExtra("ex_title", item.getCommName());
                intentL.putExtra("ex_html", item.getCommH5Url());
                startActivity(intentL);
            } else {
                toLogin();
            }
        } else {
            Intent intentL = new Intent(getContext(), H5NormalActivity.class); //跳转WebView
            intentL.putExtra("ex_title", item.getCommName());
            intentL.putExtra("ex_html", item.getCommH5Url());
            startActivity(intentL);
        }

    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class); //跳转登录页
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private List<ServiceDataBean> getRecentlyUsedService() {
        // "0000" is the default that marks nothing saved; in that case, or for an empty string,
        // the method returns null, which callers check with ListUtils.isListValued.
        String json = (String) SharedPreferencesUtil.getParam(getContext(), RECENTLY_USED_SERVICE, "0000");
        List<ServiceDataBean> services = null;
        if (!TextUtils.isEmpty(json) && !"0000".equalsIgnoreCase(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ServiceDataBean>>() {
            }.getType();
            services = gson.fromJson(json, type);
        }
        return services;
    }

    /**
     * Moves the item to the newest end and keeps at most four. Example: from [A,B,C,D], saving B
     * removes B, the size is then 3, so nothing else goes, and the result is [A,C,D,B]; saving E
     * finds no match, drops A and gives [B,C,D,E].
     */
    private void saveRecentlyUsedService(ServiceDataBean item) {

        if (recentlyUsedServices == null || item == null) return;

        for (int i = 0; i < recentlyUsedServices.size(); i++) {
            // Duplicates are matched by name ignoring case, and only the first match is removed.
            if (item.getCommName().equalsIgnoreCase(recentlyUsedServices.get(i).getCommName())) {
                recentlyUsedServices.remove(i);
                break;
            }
        }

        // Checked after the duplicate removal, so re-saving an existing entry never drops the
        // oldest one.
        if (recentlyUsedServices.size() >= 4) {
            recentlyUsedServices.remove(0);
        }

        recentlyUsedServices.add(item);


        Gson gson = new Gson();
        String json = gson.toJson(recentlyUsedServices);

        // Written before refreshRecentLyService, because that method rereads preferences rather
        // than the in-memory list.
        SharedPreferencesUtil.setParam(getContext(), RECENTLY_USED_SERVICE, json);

        refreshRecentLyService();
    }

}
