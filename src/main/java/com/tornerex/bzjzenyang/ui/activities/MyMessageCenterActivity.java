/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more. Each
 * fetch posts the page index, the user's phone number and token. Page 1 replaces msgList and later
 * pages are appended to it. The result decides which of three layouts is visible: the list, the
 * empty notice or the no-network notice. currentIndex and pageAll are shared by the refresh,
 * load-more and finish steps, and onNetFinish uses them to decide whether load-more stays enabled.
 * Tapping an item opens its detail and marks it read locally and on the server. An expired login
 * goes through the handler to the login screen, and a RESULT_OK from login or settings reloads
 * page 1.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.alnonia.tracker.AlnoniaWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.MessageInfo;
import com.tornerex.bzjzenyang.beans.MessageListVo;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.MessageListAdapter;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */

public class MyMessageCenterActivity extends BaseActivity implements MessageListAdapter.OnItemClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.message_list_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView messageListView;

    @BindView(R.id.title_top_edit)
    protected CustomFontTextView edit;

    /**
     * messageLayout, messageNull and noNetwork are shown one at a time, and getMessageData picks
     * which one is visible.
     */
    @BindView(R.id.message_layout)
    protected LinearLayout messageLayout;
    @BindView(R.id.message_null)
    protected LinearLayout messageNull;
    @BindView(R.id.message_not_network)
    protected LinearLayout noNetwork;
    /**
     * One-based page index: onRefresh sets it to 1, onLoadMore raises it, and each successful
     * response overwrites it with the page the server returned.
     */
    private int currentIndex = 0;
    /**
     * Total page count reported by the server. It stays 0 until the first response, so onLoadMore
     * cannot request a page before then.
     */
    private int pageAll = 0;

    private MessageListAdapter adapter;
    /**
     * Every page loaded so far, in order. It is null until the first successful response.
     */
    private List<MessageInfo> msgList;
    /**
     * Created with the no-argument constructor in onCreate, so it is tied to the main looper. A
     * login-expired callback can therefore start the login screen from the UI thread.
     */
    private Handler handler;
    /**
     * Request code for the settings screen. onActivityResult reloads page 1 when that screen
     * returns RESULT_OK.
     */
    private static final int TO_MESSAGE_CENTER = 1;
    private static final int TO_LOGIN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils utils = new TitleUtils(this);
        utils.useAndSetTxTitle("消息中心");
        edit.setText("设置");
        edit.setVisibility(View.VISIBLE);
        // The handler only acts on TO_LOGIN messages and ignores any other code.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message != null) {
                    if (message.what == TO_LOGIN) {
                        toLoginView();
                    }
                }

            }
        };
        // Runs after the handler exists, because autoRefresh can start the first request, and that
        // request's expired-login callback posts to the handler.
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageListView.setLayoutManager(layoutManager);
        // The adapter starts with no data. The list fills only after the first response calls
        // setData.
        adapter = new MessageListAdapter(this, null);
        messageListView.setAdapter(adapter);
        adapter.setListener(this);
        // Starts the refresh animation, which leads to onRefresh, so the first page loads when the
        // screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onSuc replace msgList instead of appending to it.
        currentIndex = 1;
        getMessageData();
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        if (refreshLayout.isRefreshing()) {     //如果正在刷新,停止加载
            refreshLayout.loadMoreComplete();
        } else {
            // Example: with pageAll 3 and currentIndex 2, page 3 is requested. Once currentIndex
            // reaches 3, the load-more indicator is simply closed.
            if (pageAll > currentIndex) {
                currentIndex++;
                getMessageData();
            } else {
                refreshLayout.loadMoreComplete();
            }
        }
    }

    /**
     * Returns early with nothing requested when there is no network, and sends the user to login
     * when no one is signed in.
     */
    private void getMessageData() {
        // -1 means no network connection
        if (-1 == NetModeUtil.GetNetype(this)) {
            messageLayout.setVisibility(View.GONE);
            messageNull.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            return;
        }
        if (UserManager.getInstance().getUser() != null) {
            ArrayMap<String, Object> par = new ArrayMap<>();
            // pageIndex is the page the server should return. The phone number is sent as the
            // userId.
            par.put("pageIndex", currentIndex);
            par.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            par.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetMessageList(getOwnerName(), par, new AbsNetCallBack<MessageListVo>(MessageListVo.class) {
                @Override
                public void onSuc(MessageListVo messageListVo) {
                    pageAll = messageListVo.getPageAll();
                    // The server's page index replaces the local one, so later load-more decisions
                    // follow what was actually delivered.
                    currentIndex = messageListVo.getPageIndex();
                    JLog.e("", "messageList pageAll = " + pageAll + " ---index =" + currentIndex);
                    // Page 1 replaces the whole list. Any other page is appended to the pages
                    // already held.
                    if (currentIndex == 1) {
                        msgList = messageListVo.getMsgList();
                    } else {
                        if (msgList != null) {
                            msgList.addAll(messageListVo.getMsgList());
                        }
                    }
                    // A list with zero items shows the empty-message layout instead of an empty
                    // list.
                    if (msgList.size() > 0) {
                        messageLayout.setVisibility(View.VISIBLE);
                        messageNull.setVisibility(View.GONE);
                        noNetwork.setVisibility(View.GONE);
                        adapter.setData(msgList);
                        adapter.notifyDataSetChanged();
                    } else {
                        messageLayout.setVisibility(View.GONE);
                        messageNull.setVisibility(View.VISIBLE);
                        noNetwork.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // Stops both indicators and recomputes whether load-more is allowed from the
                    // updated page numbers.
                    onNetFinish();
                }

                @Override
                public void onError(Throwable e, String errorMsg) {
                    super.onError(e, errorMsg);
                }

                @Override
                public boolean whenLoginExpiredBackGround() {
                    Message msg = new Message();
                    msg.what = TO_LOGIN;
                    handler.sendMessage(msg);
                    return true;
                }
            });
        } else {
            toLogin();
        }
    }

    /**
     * Example: with currentIndex 2 and pageAll 3, load-more stays enabled. With 3 and 3 it is
     * disabled until a refresh resets the index.
     */
    private synchronized void onNetFinish() {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(currentIndex < pageAll);
    }

    @Override
    public void onItemClick(MessageInfo messageInfo) {
        List<Pair<String, String>> kvs = new ArrayList<>();
        kvs.add(new Pair<String, String>("页面", "消息中心"));
        kvs.add(new Pair<String, String>("行为类型", "点击"));
        AlnoniaWebDissector.getInstance().trackEvent(this, "", "消息详情", "", 200, kvs);
        Intent intent = new Intent(this, MessageInfoActivity.class);
        intent.putExtra("message_info_content", messageInfo.getContent());
        intent.putExtra("message_info_time", messageInfo.getDate());
        startActivity(intent);
        //read msg status = 1
        setMessageRead(messageInfo.getMsgId());
        setResult(RESULT_OK);
    }

    /**
     * Sets status 1 on the first entry whose id matches, ignoring case, and redraws the list right
     * away, before the server replies. A server error leaves the local status as it is.
     */
    private void setMessageRead(String msgId) {
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i).getMsgId().equalsIgnoreCase(msgId)) {
                msgList.get(i).setStatus(1);
                break;
            }
        }
        adapter.setData(msgList);
        adapter.notifyDataSetChanged();
        ArrayMap<String, Object> par = new ArrayMap<>();
        par.put("msgId", msgId);
        // Reads the user without a null check, so a user must be signed in whenever an item can be
        // clicked.
        par.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        par.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postSetReadMessage(getOwnerName(), par, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                // Only a successful server reply sets RESULT_OK again. A failed reply leaves the
                // result already set by onItemClick in place.
                if (singleResult.isSuccess()) {
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                super.onError(e, errorMsg);
            }
        });
    }

    @OnClick({R.id.title_top_edit})
    protected void click(View view) {
        List<Pair<String, String>> kvs = new ArrayList<>();
        kvs.add(new Pair<String, String>("页面", "消息中心"));
        switch (view.getId()) {
            case R.id.title_top_edit:
                kvs.add(new Pair<String, String>("行为类型", "点击"));
                AlnoniaWebDissector.getInstance().trackEvent(MyMessageCenterActivity.this, "", "消息设置", "", 200, kvs);
                // Opens settings for a result. RESULT_OK with TO_MESSAGE_CENTER later reloads page
                // 1.
                startActivityForResult(new Intent(this, MessageSettingActivity.class), TO_MESSAGE_CENTER);
                break;
        }
    }


    private void toLoginView() {
        Toast.makeText(this, "登录用户失效，请重新登录！", Toast.LENGTH_LONG).show();
        // The request code 303 is matched again in onActivityResult.
        startActivityForResult(new Intent(this, LoginActivity.class), 303);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful login or settings change reloads page 1 and passes RESULT_OK on to the
        // screen that opened this one.
        if ((requestCode == 303 || requestCode == TO_MESSAGE_CENTER)
                && resultCode == RESULT_OK) {
            JLog.e("exchange city  ---", "");
            currentIndex = 1;
            getMessageData();
            setResult(RESULT_OK);
        }
    }
}
