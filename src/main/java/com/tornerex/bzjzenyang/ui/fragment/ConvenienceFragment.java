/*
 * Registers as refresh, load-more, type-click and subscription-click listener for the convenience
 * section, but all four callbacks have empty bodies here, so the events that reach it do nothing.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.beans.ServiceDataBean;
import com.tornerex.bzjzenyang.ui.adapter.SubscriptionNoAdapter;
import com.tornerex.bzjzenyang.ui.adapter.SubscriptionNoTypeAdapter;

/*
 *便民
 */
public class ConvenienceFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, SubscriptionNoTypeAdapter.OnTypeClickListener, SubscriptionNoAdapter.OnSubscriptionNoClickListener {


    @Override
    public void onRefresh() {
        
    }

    @Override
    public void onLoadMore() {
        
    }

    @Override
    public void OnTypeClick(int type) {

    }

    @Override
    public void OnSubscriptionNoClick(ServiceDataBean serviceDataBean) {

    }
}
