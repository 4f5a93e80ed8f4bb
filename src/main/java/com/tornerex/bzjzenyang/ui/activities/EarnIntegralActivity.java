/*
 * Shows the list of rules for earning points, loaded from the server, and reacts to the action
 * buttons on each row. onCreate attaches an adapter backed by an empty list and starts an
 * automatic refresh. onRefresh replaces the list, and onItemBtnClick either opens sign-in or opens
 * a share dialog using the share URL of the matching rule. When sign-in returns, this screen sets
 * RESULT_OK for its own caller.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.EarnIntegralRule;
import com.tornerex.bzjzenyang.beans.InvitationRuleVo;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.EarnIntegralAdapter;
import com.tornerex.bzjzenyang.ui.dialog.ShareFragmentView;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚取积分：积分规则列表
 */
public class EarnIntegralActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, EarnIntegralAdapter.OnItemBtnClick {
    /**
     * Name passed to the rule-list request to say which data to fetch.
     */
    private static final String RULE_URL = "getInvitationRule";
    /**
     * Request code that marks the sign-in screen's result in onActivityResult.
     */
    private static final int TO_SIGN_IN = 101;

    @BindView(R.id.earn_integral_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private EarnIntegralAdapter adapter;
    /**
     * Kept in step with the adapter's data, because onItemBtnClick searches it for the share URL.
     */
    private List<EarnIntegralRule> ruleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("赚取积分");
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created up front with an empty list, so onSuc only has to swap the data.
        adapter = new EarnIntegralAdapter(this, ruleList, this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_earn_integral);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        NetUtils.getNetAdapter().getInvitationRuleList(getOwnerName(), RULE_URL, new AbsNetCallBack<InvitationRuleVo>(InvitationRuleVo.class) {
            @Override
            public void onSuc(InvitationRuleVo ruleVo) {
                // A new list is built rather than clearing the old one, so a null response or
                // missing list gives an empty screen.
                ruleList = new ArrayList<>();
                if (ruleVo != null && ruleVo.getListInfo() != null) {
                    ruleList.addAll(ruleVo.getListInfo());
                }
                adapter.setDataList(ruleList);
            }

            @Override
            public void onError(Throwable throwable, String message) {
                toast("获取积分规则失败");
            }

            @Override
            public void onEnd() {
                // Called whether the load succeeded or failed, so the spinner always stops.
                refreshLayout.refreshComplete();
            }
        });
    }

    @Override
    public void onItemBtnClick(String type) {
        // Comparison starts from the constant, so a null type matches neither branch and nothing
        // happens.
        if (EarnIntegralAdapter.SIGN_IN.equalsIgnoreCase(type)) {
            startActivityForResult(new Intent(this, SignInActivity.class), TO_SIGN_IN);
        } else if (EarnIntegralAdapter.SHARE_INVITATION.equalsIgnoreCase(type)) {
            ShareFragmentView shareView = new ShareFragmentView("", null);
            // Every matching rule overwrites the address, so the last match wins. With no match,
            // no download address is set on the dialog.
            for (EarnIntegralRule rule : ruleList) {
                if (type.equalsIgnoreCase(rule.getRuleType())) {
                    shareView.setDownloadAppAddress(rule.getShareUrl());
                }
            }
            shareView.show(getSupportFragmentManager(), "share_invitation");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode, so the caller sees RESULT_OK whenever
        // the user has been to sign-in, even after backing out.
        if (requestCode == TO_SIGN_IN) {
            setResult(RESULT_OK);
        }
    }
}
