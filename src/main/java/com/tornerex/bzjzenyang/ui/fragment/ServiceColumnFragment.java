/*
 * Shows a list of service entries in a four-column grid and relays taps on them to a listener
 * supplied by the host. Data can arrive through setServiceList before or after the view exists. It
 * is kept in the fragment's own list, and whichever of setServiceList and initRecentlyView runs
 * once the adapter exists hands that list over. Taps go from the adapter to onServiceItemClick and
 * then to OnServiceUsedListener.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ServiceDataBean;
import com.tornerex.bzjzenyang.ui.adapter.ServiceRecentlyUsedServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceColumnFragment extends ColumnBaseFragment implements ServiceRecentlyUsedServiceAdapter.OnServiceItemClickListener {
    @BindView(R.id.service_list)
    protected RecyclerView recyclerView;
    private ServiceRecentlyUsedServiceAdapter adapter;
    /**
     * Null until setServiceList gets a list that passes ListUtils.isListValued; after that the
     * same list object is cleared and refilled on each accepted call.
     */
    private List<ServiceDataBean> serviceList;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_service_pager, container, false);
        // Binding has to come before initRecentlyView, which dereferences recyclerView.
        ButterKnife.bind(this,view);
        initRecentlyView();
        return view;
    }
    private void initRecentlyView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        adapter = new ServiceRecentlyUsedServiceAdapter();
        adapter.setServiceItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // If no list has been set yet this passes null; a later setServiceList reaches the adapter
        // directly, since the adapter now exists.
        adapter.setData(serviceList);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Assigned before super so the value is already in place while the base class's
        // onActivityCreated runs.
        isCoverStatusColor=false;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    public void setServiceList(List<ServiceDataBean> serviceList) {
        // Input that fails ListUtils.isListValued is ignored, leaving the previous list and
        // adapter data in place.
        if(ListUtils.isListValued(serviceList)){
            if(this.serviceList!=null){
                this.serviceList.clear();
            }else {
                this.serviceList=new ArrayList<>();
            }
            this.serviceList.addAll(serviceList);
            if(adapter!=null){
                adapter.setData(this.serviceList);
            }
        }
    }
    private OnServiceUsedListener serviceUsedListener;
    @Override
    public void onServiceItemClick(ServiceDataBean serviceBean) {
        if(serviceUsedListener!=null){
            serviceUsedListener.onUsedService(serviceBean);
        }
    }

    public void setServiceUsedListener(OnServiceUsedListener serviceUsedListener) {
        this.serviceUsedListener = serviceUsedListener;
    }

    public interface OnServiceUsedListener{
        void onUsedService(ServiceDataBean bean);
    }
}
