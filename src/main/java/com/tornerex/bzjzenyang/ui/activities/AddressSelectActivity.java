/*
 * Lists the addresses handed in under the "ex_data" extra, followed by a final type-3 entry that
 * opens AddressAddActivity. Choosing a real address, or getting a new one back from
 * AddressAddActivity, sets result 999 with that address and then asks the server to make it the
 * default. The screen finishes when that request ends. getAddressListData fetches the list from
 * the network and feeds it to the same initDatas.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.DensityUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.AddrInfo;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.beans.SingleResult;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.AddressSelectAdapter;
import com.tornerex.bzjzenyang.ui.util.RBaseItemDecoration;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectActivity extends BaseActivity {
    @BindView(R.id.address_select_recycler)
    protected RecyclerView recyclerView;
    private AddressSelectAdapter adapter;
    private ArrayList<AddrInfo> addrInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleUtils titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle(R.string.select_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 15f), ContextCompat.getColor(this, R.color.colorGrayMain)));
        // A missing extra becomes an empty list, so only the add entry is shown.
        addrInfos = (ArrayList<AddrInfo>) getIntent().getSerializableExtra("ex_data");
        if (addrInfos == null) {
            addrInfos = new ArrayList<>();
        }
        initDatas(addrInfos);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Without a user, the login screen opens and no request is made.
     */
    private void getAddressListData() {
        FUsers user = UserManager.getInstance().getUser();
        if (user == null) {
            toLogin();
            return;
        }
        showProgress("数据读取中...");
        NetUtils.getNetAdapter()
                .getAddrList(getOwnerName(), user.getPhoneNumber(), user.getToken(), new AbsListNetCallback<AddrInfo>(AddrInfo.class) {
                    @Override
                    public void onSuc(List<AddrInfo> result) {

                        // The progress dialog is closed only in onSuc here.
                        initDatas(result);
                        closeProgress();
                    }
                });
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_address_select);
    }

    /**
     * Each call appends one type-3 entry to the very list it is given and sets the click listener
     * again on the same adapter.
     */
    private synchronized void initDatas(List<AddrInfo> data) {
        // trailing entry of type 3 is the "add address" item
        AddrInfo addrInfo = new AddrInfo();
        addrInfo.setType(3);
        // Added last, so the add entry always sits at the bottom of the list.
        data.add(addrInfo);
        if (adapter == null) {
            adapter = new AddressSelectAdapter(this, data);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data);
        }
        adapter.setAddAddressClick(new AddressSelectAdapter.AddAddressClick() {
            @Override
            public void onAddClick() {
                // Request code 989; onActivityResult acts on result code 989 coming back.
                startActivityForResult(new Intent(AddressSelectActivity.this, AddressAddActivity.class), 989);
            }

            @Override
            public void onSelectClick(AddrInfo addrInfo) {
                // The type-3 add entry is never returned as a selection.
                if (addrInfo.getType() != 3) {
                    Intent intent = new Intent();
                    intent.putExtra("ex_data", addrInfo);
                    setResult(999, intent);
                    // The result is set before the request, so the caller gets the chosen address
                    // even when the server call fails.
                    setDefaultAddress(addrInfo);
                }
            }
        });
    }

    private void setDefaultAddress(AddrInfo addrInfo) {
        // When no user is logged in, nothing is sent and finish is not called here, although the
        // 999 result has already been set.
        if (UserManager.isLoginS()) {
            String userId = UserManager.getInstance().getUser().getPhoneNumber();
            String token = UserManager.getInstance().getToken();
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("userId", userId);
            params.put("token", token);
            // The server receives the address's addrId as addressCode.
            params.put("addressCode", addrInfo.getAddrId());
            NetUtils.getNetAdapter()
                    .setDefaultAddr(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult result) {
                            if (result.isSuccess()) {
                                JLog.e("AddressSelectActivity", "设置默认地址成功");
                            }
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not requestCode; a 989 result with data is handled like
        // a direct selection.
        if (resultCode == 989 && data != null) {
            AddrInfo addrInfo = (AddrInfo) data.getSerializableExtra("ex_data");
            Intent intent = new Intent();
            intent.putExtra("ex_data", addrInfo);
            setResult(999, intent);
            setDefaultAddress(addrInfo);
        }
    }
}
