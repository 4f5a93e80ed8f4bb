/*
 * Collects receiver name, phone and detailed address, checking them in that order and stopping at
 * the first failing field with a toast and focus moved to it. Valid input is posted together with
 * the logged-in user's token and phone number. A successful reply closes the screen with result
 * code 989 and an AddrInfo built from the typed values plus the server's address id.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.AddrInfo;
import com.tornerex.bzjzenyang.beans.AddrInfoItem;
import com.tornerex.bzjzenyang.beans.FUsers;
import com.tornerex.bzjzenyang.http.AbsNetCallBack;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.HashMap;

public class AddressAddActivity extends BaseActivity {
    @BindView(R.id.edt_address_add_user)
    protected CustomFontEditText edtUsername;
    @BindView(R.id.edt_address_add_phone)
    protected CustomFontEditText edtPhone;
    @BindView(R.id.edt_address_add_info)
    protected CustomFontEditText edtAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleUtils titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle(R.string.add_new_address_title);

    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_address_add);
    }

    @OnClick(R.id.bt_addr_add)
    protected void OnAddClick(View v) {
        // The id check repeats the binding's routing; only bt_addr_add reaches this method.
        if (v.getId() == R.id.bt_addr_add) {
            final String userName = edtUsername.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                toast("收货人姓名不能为空");
                edtUsername.requestFocus();
                return;
            }
            final String phone = edtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                toast("联系电话不能为空");
                edtPhone.requestFocus();
                return;
            }
            // Only the length is checked, not the characters: any 11-character entry passes, while
            // a 10-character one is rejected.
            if (phone.length() != 11) {
                toast("请输入11位有效的手机号");
                edtPhone.requestFocus();
                return;
            }
            final String address = edtAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                toast("详细地址不能为空");
                edtAddress.requestFocus();
                return;
            }
            // Reached only once all three fields are non-empty and the phone has 11 characters.
            addAddressInfo(userName, phone, address);
        }

    }

    private void addAddressInfo(final String userName, final String phone, final String address) {
        FUsers user = UserManager.getInstance().getUser();
        // With no user, the login screen is opened and nothing is sent.
        if (user == null) {
            toLogin();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        // userId is the account's phone number, not the phone typed into the form.
        params.put("userId", user.getPhoneNumber());
        params.put("address", address);
        params.put("phone", phone);
        params.put("receiver", userName);

        NetUtils.getNetAdapter()
                .addAddrInfo(getOwnerName(), params, new AbsNetCallBack<AddrInfoItem>(AddrInfoItem.class) {
                    @Override
                    public void onSuc(AddrInfoItem result) {
                        if (result.isSuccess()) {
                            Intent intent = new Intent();
                            // The caller receives ex_type true together with the new address under
                            // ex_data.
                            intent.putExtra("ex_type", true);
                            AddrInfo addrInfo = new AddrInfo();
                            addrInfo.setStatus(1);
                            addrInfo.setReceiver(userName);
                            addrInfo.setPhone(phone);
                            addrInfo.setAddress(address);
                            // The id comes from the server reply; every other field comes from the
                            // local form values.
                            addrInfo.setAddrId(result.getAddrId());
                            intent.putExtra("ex_data", addrInfo);
                            // 989 is the result code that AddressSelectActivity checks in
                            // onActivityResult.
                            setResult(989, intent);
                            finish();
                        } else {
                            // On an unsuccessful reply the form stays open with its input kept.
                            toast("添加失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg, int errorType) {
                        // Errors are left entirely to the base callback; the screen is not closed.
                        super.onError(e, errorMsg, errorType);
                    }
                });
    }

}
