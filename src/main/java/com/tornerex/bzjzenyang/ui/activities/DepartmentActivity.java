/*
 * Lets the user pick a department from a list fetched from the server and hands the picked
 * branch's id and name back to the caller. The caller may pass a "branchId" extra, and the
 * matching row is marked as chosen. onCreate starts an automatic refresh, onRefresh fetches the
 * list and fills the adapter, and a tap on a row in onItemInternalClick reads from the same
 * branches field to build the result. Load-more is switched off, so each refresh replaces the
 * whole list.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.Branch;
import com.tornerex.bzjzenyang.beans.BranchBean;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.DepartAdapter;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择问政部门，返回 branchId / branchName
 */
public class DepartmentActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, OnItemInternalClick {
    @BindView(R.id.department_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private DepartAdapter adapter;
    /**
     * Holds the rows exactly as handed to the adapter, so a tap position can index straight into
     * it; each refresh replaces the whole list.
     */
    private List<Branch> branches = new ArrayList<>();
    /**
     * Id of the branch the caller marked as already chosen, read from the "branchId" extra. It
     * defaults to 0 when the extra is absent, so no row is marked unless a branch actually has id
     * 0.
     */
    private int branchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("选择部门");
        branchId = getIntent().getIntExtra("branchId", 0);
        // The bound views must already be set by initInject before this point, because they are
        // used right after super.onCreate.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        // Fires onRefresh immediately, so the list loads on open without a pull gesture.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_department);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        Map<String, Object> map = new HashMap<>();
        // A fixed site parameter is sent with every request.
        map.put("siteNumber", "405");
        NetUtils.getNetAdapter().getBranch(getOwnerName(), map, new AbsNetCallBack<BranchBean>(BranchBean.class) {
            @Override
            public void onSuc(BranchBean branchBean) {
                // A fresh list is built rather than clearing the old one, so a null response or a
                // null list gives an empty screen instead of stale rows.
                branches = new ArrayList<>();
                if (branchBean != null && branchBean.getList() != null) {
                    branches.addAll(branchBean.getList());
                }
                // Marks only the rows whose id equals the caller's branchId. For example, with
                // branchId 7 and rows 3, 7, 9, only the middle row is chosen.
                for (Branch branch : branches) {
                    branch.setChoose(branch.getBranchId() == branchId);
                }
                // The adapter is created and given the click listener on the first successful load
                // only; later refreshes just swap its data.
                if (adapter == null) {
                    adapter = new DepartAdapter(DepartmentActivity.this, branches);
                    adapter.setItemInternalClick(DepartmentActivity.this);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(branches);
                }
            }

            @Override
            public void onError(Throwable throwable, String message) {
                toast("获取部门失败");
            }

            @Override
            public void onEnd() {
                // Runs after success or error, so the refresh spinner always stops.
                refreshLayout.refreshComplete();
            }
        });
    }

    @Override
    public void onItemInternalClick(View eventView, View targetView, int position) {
        // Ignores positions outside the current list, such as -1 or an index left over from a list
        // that a refresh has since shrunk.
        if (position < 0 || position >= branches.size()) {
            return;
        }
        Branch branch = branches.get(position);
        Intent intent = new Intent();
        intent.putExtra("branchId", branch.getBranchId());
        intent.putExtra("branchName", branch.getBranchName());
        // Returns both the id and the name with RESULT_OK and closes at once, so one tap ends the
        // selection.
        setResult(RESULT_OK, intent);
        finish();
    }
}
