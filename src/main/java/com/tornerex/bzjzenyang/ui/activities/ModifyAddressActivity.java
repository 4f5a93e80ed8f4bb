/*
 * A form that collects a name, a phone number and an address. Its save button checks the fields in
 * that order and shows a prompt toast for the first one left empty.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

public class ModifyAddressActivity extends BaseActivity {

    @BindView(R.id.modify_addr_addr)
    protected EditText etAddr;


    @BindView(R.id.modify_addr_name)
    protected EditText etName;

    @BindView(R.id.modify_addr_phone)
    protected EditText etphone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils=new TitleUtils(this);
        titleUtils.useAndSetTxTitle(R.string.new_address);
    }

    @Override
    protected void initInject() {
        // The layout id is passed to the base-class helper, which inflates the layout and binds
        // the annotated fields.
        initButterknifeBiner(R.layout.activity_modify_address);
    }

    @OnClick(R.id.modify_addr_save)
    public void btnClick(View v)
    {
        save();
    }

    private void save()
    {
        // The text is not trimmed here, so a field holding only spaces passes the check. The three
        // checks return early, so only one prompt is shown per tap.
        if(TextUtils.isEmpty(etName.getText().toString()))
        {
            toast(R.string.please_input_name);
            return;
        }



        if(TextUtils.isEmpty(etphone.getText().toString()))
        {
            toast(R.string.please_input_phone);
            return;
        }

        if(TextUtils.isEmpty(etAddr.getText().toString()))
        {
            toast(R.string.please_input_address);
            return;
        }


    }


}
