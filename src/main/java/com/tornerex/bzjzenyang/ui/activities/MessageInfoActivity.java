/*
 * Shows one message's content and time, both taken from intent extras, under a fixed title.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

/**
 * 消息详情
 */

public class MessageInfoActivity extends BaseActivity {

    @BindView(R.id.message_info_content)
    protected CustomFontTextView content;
    @BindView(R.id.message_info_time)
    protected CustomFontTextView time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("消息详情");
        // A missing extra yields null, and the text view then shows nothing.
        content.setText(getIntent().getStringExtra("message_info_content"));
        time.setText(getIntent().getStringExtra("message_info_time"));
    }

    @Override
    protected void initInject() {
        // The content and time views must be bound here before onCreate sets their text.
        setContentView(R.layout.activity_message_info);
        ButterKnife.bind(this);
    }
}
