/*
 * Shows the logged-in user's redemption records in a pull-to-refresh list that loads pages from
 * the server. onRefresh asks for page 1 and onLoadMore for the page after the one saved in indexs.
 * getDatas sends the request with the user's phone number and token, and the callback hands the
 * rows to setData, which replaces or appends adapter contents. When a request ends, the empty
 * placeholder is shown if the adapter holds no rows, and the matching refresh or load-more
 * indicator is stopped. Each listener ends itself at once if the other kind of load is already
 * running.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.ConvertRecordBean;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.ConvertRecordAdapter;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RedemptionRecordActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener{

    @BindView(R.id.redemption_record_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.record_lay_null)
    protected ViewGroup layNull;

    /**
     * When true, a failed request fills the list with random rows from getTestData and advances
     * indexs by one instead of clearing the list.
     */
    private boolean isTested = false; //是否启用测试数据.
    private ConvertRecordAdapter adapter;

    /**
     * Last page index reported by the server, starting at 1; load-more requests indexs + 1, and
     * indexs changes only when a response arrives.
     */
    private int indexs = 1;

    @Override
    protected void initInject(){
        initButterknifeBiner(R.layout.activity_redemption_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The bound views are used right after this call, so they must already be bound by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.convert_record); // 兑换记录
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Listeners are set first so that this initial refresh reaches onRefresh and loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(){
        // Stops a load-more that starts during a refresh, so two requests never race to replace
        // and append the same list.
        if(refreshLayout.isRefreshing())
            refreshLayout.loadMoreComplete();
        else{
            // indexs is not advanced here; it is overwritten from the reply, so a failed page is
            // requested again on the next load-more.
            int tempInt = indexs+1;
            getDatas(tempInt);
        }
    }

    @Override
    public void onRefresh(){
        if(refreshLayout.isLoading())
            refreshLayout.refreshComplete();
        else
            getDatas(1);
    }

    public void getDatas(int index){
        if(!UserManager.isLoginS()){
            toast(R.string.please_login_first);
            // No request is sent, so onEnd never runs; the placeholder and indicator are settled
            // here instead, keeping rows already shown.
            setEmptyShowState(adapter == null || adapter.getItemCount()==0);
            if(index > 1) //加载更多.
                refreshLayout.loadMoreComplete();
            else
                refreshLayout.refreshComplete();
        }else{
            FUsers user = UserManager.getInstance().getUser();
            NetUtils.getNetAdapter().getOrderList(getOwnerName(),user.getPhoneNumber(),index,user.getToken(),new AbsListNetCallback<ConvertRecordBean>(ListTypeUtils.ConvertRecord(),index) {
                @Override
                public void onSuc(List<ConvertRecordBean> orderModels){
                    // calledIndex above 1 marks a load-more page, whose rows are appended; page 1
                    // replaces the list.
                    setData(orderModels,calledIndex>1);
                    // Taken from the reply rather than counted, so a page 2 reply sets indexs to 2
                    // and the next load-more asks for page 3.
                    indexs = getPageResponse().getData().getPageIndex(); // 保存 Index.
                }

                @Override
                public void onError(Throwable throwable, String s){
                    super.onError(throwable,s);
                    if(isTested){
                        setData(getTestData(),calledIndex>1);
                        RedemptionRecordActivity.this.indexs ++; // 保存 Index.
                    }else
                        setData(null,calledIndex>1);
                }

                @Override
                public boolean whenLoginExpiredBackGround(){
                    return true; // 是否自动重新登陆并请求.
                }

                @Override
                public void onEnd(){
                    super.onEnd();
                    // Shows the placeholder only when no rows remain after this request, whether
                    // it succeeded or failed.
                    setEmptyShowState(adapter == null || adapter.getItemCount()==0);
                    if(calledIndex > 1)
                        refreshLayout.loadMoreComplete();
                    else
                        refreshLayout.refreshComplete();
                }
            });
        }
    }

    /**
     * Puts a page of rows into the list, replacing them on a refresh and adding them on a
     * load-more.
     */
    private void setData(List<ConvertRecordBean> datas,boolean append){
        if(ListUtils.isListValued(datas)){
            // The first non-empty result creates and attaches the adapter, and the append flag is
            // ignored because there is nothing to append to.
            if(adapter == null){
                adapter = new ConvertRecordAdapter(this,datas);
                recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            }else{
                if(append)
                    adapter.addDatas(datas);
                else
                    adapter.setData(datas);
            }
        }else{
            // An empty or null result clears the list on a refresh but leaves it untouched on a
            // load-more, so earlier pages stay visible.
            if(adapter != null && !append)
                adapter.clean();
        }
    }

    private void setEmptyShowState(boolean isShowNull){
        layNull.setVisibility(isShowNull ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds random sample rows whose times walk away from the current moment, with the day budget
     * tied to the days in the current month.
     */
    private List<ConvertRecordBean> getTestData(){
        ArrayList<ConvertRecordBean> list =  new ArrayList<>();
        // Gives between 2 and 7 rows.
        int count = (int) (Math.random()*6 + 2);
        Calendar calendar = Calendar.getInstance();
        // Day budget for the current month, starting at today's day of month.
        int maxDays = calendar.get(Calendar.DAY_OF_MONTH);
        int minNextIntervalsDay = 0, total = 0;
        // One date object is reused; each row's time is formatted to a string at once, so later
        // changes do not affect earlier rows.
        Date date = new Date(calendar.getTimeInMillis());
        for(int i = 0;i < count; ++i){
            calendar.add(Calendar.DAY_OF_MONTH,minNextIntervalsDay);
            date.setTime(calendar.getTimeInMillis());

            ConvertRecordBean bean = new ConvertRecordBean();
            bean.setCommName("伊莱克斯不动牙刷");
            bean.setTime(DateUtils.formatDate(date,bean.getDatePattern()));
            // Points range from 50 to 540 in steps of 10.
            bean.setIntegral((int) (Math.random()*50 + 5) * 10);
            list.add(bean);

            total += minNextIntervalsDay;

            minNextIntervalsDay = (int) (Math.random() * 3); // 过3天 以内 获得下一个测试数据.
            calendar.add(Calendar.HOUR_OF_DAY,(int) (Math.random() * 20 + 1));
            int nextTotal = total + minNextIntervalsDay;
            // Example: with maxDays 5, total 4 and a next step of 2, nextTotal is 6, so the
            // calendar moves back one month, the next step becomes 1 day and total becomes 6.
            if(nextTotal >= maxDays){ // 启用上个月.
                minNextIntervalsDay = nextTotal - maxDays; // 下面的时间块 加上跳过的 天数.
                calendar.add(Calendar.MONTH,-1);
                maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                total = nextTotal;
            }
        }
        return list;
    }

}
