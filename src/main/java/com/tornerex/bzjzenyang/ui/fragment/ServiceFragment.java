/*
 * Shows service categories in a vertical list and the chosen category's services in a three-column
 * grid. A recently used category is built from a JSON list kept in SharedPreferences. On view
 * creation the saved recents are loaded into memory and the service data is requested; the first
 * successful response goes to initServicePager, which builds the categories, prepends the recents
 * entry and selects index 0. OnTypeClick moves the selection and rebuilds the grid. A grid tap
 * records the service as recent, persists it, refreshes the categories and then opens the
 * service's web page in an activity.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.tornerex.bzjzenyang.ui.adapter.GrideAdapter;
import com.tornerex.bzjzenyang.ui.adapter.ServiceRecentlyUsedServiceAdapter;
import com.tornerex.bzjzenyang.ui.adapter.SubscriptionNoTypeAdapter;
import com.tornerex.bzjzenyang.ui.widget.NoScrollGridView;
import com.tornerex.bzjzenyang.utils.GaoDeLocationUtil;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务
 */
public class ServiceFragment extends BaseFragment implements OnTabSelectListener, SubscriptionNoTypeAdapter.OnTypeClickListener, ServiceRecentlyUsedServiceAdapter.OnServiceItemClickListener {
    private SubscriptionNoTypeAdapter typeAdapter;
    private GrideAdapter gv1Adapter;
    private List<ServiceDataBean> recentlyUsedServices=new ArrayList<>();
    /**
     * serviceList backs the category list and stays null until the first successful response. On
     * that first load localServiceList refers to the same object, so the recents entry inserted at
     * index 0 is in both.
     */
    private List<ServiceBean> serviceList,localServiceList;
    @BindView(R.id.left_list)
    RecyclerView leftListRecyclerView;
    @BindView(R.id.gv_1)
    NoScrollGridView gv_1;
    private int requestLocationCount=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_more_subscription_no, container, false);
        ButterKnife.bind(this,view);
        // Cleared here and again in onHiddenChanged, so the shared cache holds an empty channel id
        // whenever this page is showing.
        Cache.getInstance().setCurrentChannelId("");
          leftListRecyclerView.setItemAnimator(new DefaultItemAnimator());//设置动画效果

        leftListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        isCoverStatusColor=false;
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecentlyView();
        requestService();



    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // 在最前端显示 相当于调用了onResume();
            Cache.getInstance().setCurrentChannelId("");
            // Each successful response reaches initServicePager, which only builds the list while
            // typeAdapter is null. After the first load this refreshes localServiceList but not
            // the categories shown.
            requestService();
        }
    }
    private void initRecentlyView() {
        List<ServiceDataBean> list = getRecentlyUsedService();
        if(ListUtils.isListValued(list)){
            recentlyUsedServices.addAll(list);
        }
    }
    /**
     * Runs after every save. If the entry at index 0 is the recents category, its data is
     * replaced; otherwise a new recents entry is inserted at the front, which happens on the first
     * save when nothing was stored at load time.
     */
    private void refreshRecentLyService(){
        List<ServiceDataBean> list = getRecentlyUsedService();
        if(ListUtils.isListValued(list)){
            // Reached only from grid taps. The grid exists only after initServicePager has set
            // serviceList and called OnTypeClick on a non-empty list, so get(0) has an element
            // here.
            if(serviceList.get(0).getServiceName().equalsIgnoreCase("最近使用")){
                serviceList.get(0).setServiceData(list);
            }else{
                ServiceBean serviceBean =new ServiceBean();
                serviceBean.setServiceName("最近使用");
                serviceBean.setServiceData(list);
                serviceList.add(0,serviceBean);
            }

        }
        typeAdapter.setData(serviceList);
    }
    private void requestService() {

        ArrayMap<String, Object> maps = new ArrayMap<>();
        maps.put("1", "1");
        NetUtils.getNetAdapter().getServiceData(getOwnerName(),maps, new AbsNetCallBack<ServiceVo>(ServiceVo.class) {
            @Override
            public void onSuc(ServiceVo o) {
                // A null list leaves the screen as it is; failures go only to the base callback's
                // onError.
                if(o.getServiceList()!=null){
                    localServiceList=o.getServiceList();
                    initServicePager(o.getServiceList());
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg, int code) {
                super.onError(e, errorMsg, code);
            }

            @Override
            public void onEnd() {
                super.onEnd();

            }
        });
    }

    /**
     * Inserts into the list it is given, which is the response's own list, so the recents entry is
     * added to that object rather than to a copy.
     */
    private void initServicePager(List<ServiceBean> serviceBeans) {
        // 只在首次加载时建立分类列表，并在最前面插入“最近使用”
        if(typeAdapter==null){
            List<ServiceDataBean> list = getRecentlyUsedService();
            if(ListUtils.isListValued(list)){
                ServiceBean serviceBean=new ServiceBean();
                serviceBean.setServiceName("最近使用");
                serviceBean.setServiceData(list);
                serviceBeans.add(0,serviceBean);
            }
            serviceList=serviceBeans;
            typeAdapter=new SubscriptionNoTypeAdapter(getActivity(),this);
            typeAdapter.setData(serviceList);
            leftListRecyclerView.setAdapter(typeAdapter);
            // The first entry is flagged before notifyDataSetChanged so the first draw highlights
            // it, and OnTypeClick(0) then fills the grid. With stored recents, index 0 is the
            // recents entry, so the grid starts with recently used services; otherwise it starts
            // with the first server category.
            if(!serviceList.isEmpty()){
                serviceList.get(0).setSelected(true);
            }
            typeAdapter.notifyDataSetChanged();
            if(!serviceList.isEmpty()){
                OnTypeClick(0);
            }
        }
    }

    private void refreshColumnTab(){
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabScrollTo(int oldPosition) {

    }

    @Override
    public void onServiceItemClick(ServiceDataBean serviceBean) {
        toH5(serviceBean);

    }



    /**
     * Starts a web page activity with the service name as ex_title and its URL as ex_html. Only
     * the one URL compared here, ignoring case, goes through the login check into NewH5Activity.
     * Any other URL, including a null one since equalsIgnoreCase(null) is false, opens
     * H5NormalActivity directly.
     */
    private void toH5(ServiceDataBean bean) {

        // 该页面需要登录后才能打开
        if("http://files.example/logo/page.html".equalsIgnoreCase(bean.getCommH5Url())){

            if(UserManager.isLoginS()){
                Intent intent = new Intent(getContext(), NewH5Activity.class);
                intent.putExtra("ex_title", bean.getCommName());
                intent.putExtra("ex_html", bean.getCommH5Url());
                startActivity(intent);
            }else {
                // onActivityResult only delegates to super, so after logging in the page is not
                // opened automatically and the user has to tap again.
                toLogin();
            }
        }else {
            Intent intent = new Intent(getContext(), H5NormalActivity.class);
            intent.putExtra("ex_title", bean.getCommName());
            intent.putExtra("ex_html", bean.getCommH5Url());
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {

        GaoDeLocationUtil.getInstance().stopLocate();
        super.onDestroyView();
    }
    private static final int CODE_REQUEST_LOGIN=2;
    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * 跳转到切换城市的页面
     */
    private static final int TO_EXCHANGE_CITY = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final String RECENTLY_USED_SERVICE="recently_used_service";
    private List<ServiceDataBean> getRecentlyUsedService(){
        // The default value acts as a sentinel. An empty string or that default both mean nothing
        // is stored and give null, which callers screen out with ListUtils.isListValued.
        String param = (String) SharedPreferencesUtil.getParam(getContext(), RECENTLY_USED_SERVICE, "0000");
        if(!TextUtils.isEmpty(param)&& !"0000".equalsIgnoreCase(param)){
            return new Gson().fromJson(param, new TypeToken<List<ServiceDataBean>>() {
            }.getType());
        }
        return null;
    }
    /**
     * Removes an entry with the same name (ignoring case), drops the oldest entry when four are
     * held, appends the new one and persists the whole list. Example: [A,B,C,D] plus B removes B
     * to give [A,C,D], skips eviction at size three and ends as [A,C,D,B]; [A,B,C,D] plus E evicts
     * A and ends as [B,C,D,E].
     */
    private void saveRecentlyUsedService(ServiceDataBean serviceBean){
            if(recentlyUsedServices==null||serviceBean==null){
                return;
            }
            for (int i = 0; i < recentlyUsedServices.size(); i++) {
                if(serviceBean.getCommName().equalsIgnoreCase(recentlyUsedServices.get(i).getCommName())){
                    recentlyUsedServices.remove(i);
                    break;
                }
            }
            // 最多保留4个最近使用的服务
            if(recentlyUsedServices.size()>=4){
                recentlyUsedServices.remove(0);
            }
            recentlyUsedServices.add(serviceBean);
            Gson gson=new Gson();
            String s = gson.toJson(recentlyUsedServices);
            SharedPreferencesUtil.setParam(getContext(),RECENTLY_USED_SERVICE,s);
        refreshRecentLyService();

    }

/**
 * Data behind the grid. OnTypeClick replaces it, and the click listener reads this field at tap
 * time, so a tap indexes whatever category is shown.
 */
private List<ServiceDataBean> serviceDataList=new ArrayList<>();
    @Override
    public void OnTypeClick(int position) {
        for (int i = 0; i <serviceList.size() ; i++) {
            if(i==position){
                serviceList.get(i).setSelected(true);
            }else {
                serviceList.get(i).setSelected(false);
            }
        }

        typeAdapter.setData(serviceList);
        serviceDataList = serviceList.get(position).getServiceData();
        gv1Adapter = new GrideAdapter(getActivity(), serviceDataList);
        gv_1.setAdapter(gv1Adapter);
        gv_1.setNumColumns(3);
        gv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving first triggers refreshRecentLyService, which may hand the recents entry a
                // newly read list. serviceDataList still holds the list the grid was built from,
                // so position still picks the tapped bean for toH5.
                ServiceFragment.this.saveRecentlyUsedService(serviceDataList.get(position));
                ServiceFragment.this.toH5(serviceDataList.get(position));
            }
        });
    }
}
