/*
 * Shows one account's profile and a pager of its article lists, and lets the user follow or
 * unfollow the account. onCreate reads the account id from the intent, builds three tabs that
 * share that id, then requests the profile. The response is kept in account and drawn by
 * setAccountData. Tapping the follow button does nothing until the profile has loaded, and it
 * sends a logged-out user to login. Otherwise it follows or unfollows through the base class. A
 * successful change updates the status and fan count locally, redraws, posts an UpEvent and sets
 * the result to OK.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseAccountActivity;
import com.tornerex.bzjzenyang.beans.AccountBean;
import com.tornerex.bzjzenyang.beans.AccountTabBean;
import com.tornerex.bzjzenyang.beans.UpEvent;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.AccountDetailPagerAdapter;
import com.tornerex.bzjzenyang.ui.utils.GlideCircleTransform;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号详情：号主信息、关注，以及按类型分页的号主文章
 */
public class AccountDetailActivity extends BaseAccountActivity {

    @BindView(R.id.account_detail_avatar)
    protected ImageView avatar;
    @BindView(R.id.account_detail_name)
    protected CustomFontTextView name;
    @BindView(R.id.account_detail_count)
    protected CustomFontTextView count;
    @BindView(R.id.account_detail_desc)
    protected CustomFontTextView desc;
    @BindView(R.id.account_detail_attention)
    protected CustomFontTextView attention;
    @BindView(R.id.account_detail_tab)
    protected SlidingTabLayout tabLayout;
    @BindView(R.id.account_detail_vp)
    protected ViewPager viewPager;

    private TitleUtils titleUtils;
    private String accountId;
    private AccountBean account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle("号主详情");
        // This may be null or empty when the extra is absent; getAccountInfo checks for that, but
        // the tabs are still built with the value.
        accountId = getIntent().getStringExtra("account_id");
        initPager();
        getAccountInfo();
    }

    /**
     * Sets the layout and binds the annotated fields; initPager in onCreate reads viewPager and
     * tabLayout, so the binding must already have happened when it runs.
     */
    @Override
    protected void initInject() {
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
    }

    private void initPager() {
        List<AccountTabBean> tabs = new ArrayList<>();
        tabs.add(createTab(AccountDetailPagerAdapter.TYPE_ALL_NEWS, "全部"));
        tabs.add(createTab(AccountDetailPagerAdapter.TYPE_BAOLIAO_VIDOE, "视频"));
        tabs.add(createTab(AccountDetailPagerAdapter.TYPE_NEWS_ITEM, "图文"));
        viewPager.setAdapter(new AccountDetailPagerAdapter(getSupportFragmentManager(), AccountDetailPagerAdapter.handleColumn(tabs)));
        // The offscreen limit equals the tab count (3), so every page stays created once it has
        // loaded.
        viewPager.setOffscreenPageLimit(tabs.size());
        // The flyco tab layout reads its titles from the pager's adapter, so this call must come
        // after setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    private AccountTabBean createTab(int type, String tabName) {
        AccountTabBean tab = new AccountTabBean();
        tab.setType(type);
        tab.setAccountId(accountId);
        tab.setTabName(tabName);
        return tab;
    }

    private void getAccountInfo() {
        if (TextUtils.isEmpty(accountId)) {
            toast("数据错误");
            return;
        }
        // A logged-out user sends an empty token and user id, and the profile request still goes
        // out.
        String token = "";
        String userId = "";
        if (UserManager.getInstance().getUser() != null) {
            token = UserManager.getInstance().getUser().getToken();
            userId = UserManager.getInstance().getUser().getUserId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("siteNumber", "405");
        map.put("userId", userId);
        map.put("token", token);
        map.put("type", 4);//号主信息
        map.put("followedId", accountId);
        NetUtils.getNetAdapter().getAccountInfo(getOwnerName(), map, new AbsNetCallBack<AccountBean>(AccountBean.class) {
            @Override
            public void onSuc(AccountBean accountBean) {
                // A null body leaves account unset, so the follow button stays inert.
                if (accountBean != null) {
                    account = accountBean;
                    setAccountData();
                }
            }

            // This replaces the logging onError from BaseNetCallback with a toast; the
            // three-argument form forwards here too.
            @Override
            public void onError(Throwable throwable, String message) {
                toast("获取数据失败");
            }
        });
    }

    private void setAccountData() {
        // Relies on account being non-null; it is only called after account has been assigned.
        titleUtils.setTitle(account.getFollowedName());
        name.setText(account.getFollowedName());
        desc.setText(account.getFollowedMetaDescription());
        // For example, 12 fans and 5 articles display as 粉丝 12  文章 5.
        count.setText("粉丝 " + account.getFollowedAmount() + "  文章 " + account.getInfoAmount());
        // The avatar loads only when a small image URL exists; otherwise the layout's own image
        // stays in place.
        if (!TextUtils.isEmpty(account.getFollowedSmallImage())) {
            GlideUtil.getGlid(this, account.getFollowedSmallImage()).transform(new GlideCircleTransform(this)).into(avatar);
        }
        // Status 1 means followed; any other value shows the follow label.
        attention.setText(account.getFollowedStatus() == 1 ? "已关注" : "+ 关注");
    }

    @OnClick(R.id.account_detail_attention)
    public void onAttentionClick(View view) {
        // Ignored until the profile request has succeeded.
        if (account == null) {
            return;
        }
        if (UserManager.getInstance().getUser() == null) {
            toLogin();
            return;
        }
        OnAttentionListener listener = new OnAttentionListener() {
            @Override
            public void OnAttention(boolean isSuc, long followedId) {
                // The callback's followedId is not used; the status passed here decides the
                // direction of the change.
                onAttentionChanged(isSuc, 1);
            }

            @Override
            public void OnUnAttention(boolean isSuc, long followedId) {
                onAttentionChanged(isSuc, 0);
            }
        };
        // The direction comes from the loaded status: 1 unfollows, and any other value follows.
        if (account.getFollowedStatus() == 1) {
            toUnAttentionAccount(accountId, listener);
        } else {
            toAttentionAccount(accountId, listener);
        }
    }

    private void onAttentionChanged(boolean isSuc, int status) {
        // On failure nothing changes, so the button keeps its old label.
        if (!isSuc) {
            return;
        }
        account.setFollowedStatus(status);
        // Adjusts the fan count by one locally instead of fetching it again; max keeps an unfollow
        // at 0 from going to -1.
        account.setFollowedAmount(Math.max(0, account.getFollowedAmount() + (status == 1 ? 1 : -1)));
        setAccountData();
        // Posts on the default EventBus so that any subscribers to UpEvent can refresh.
        EventBus.getDefault().post(new UpEvent());
        // Tells a screen that started this one for a result that the follow state changed.
        setResult(RESULT_OK);
    }
}
