/*
 * Confirmation screen after a goods redemption. It labels the title-bar edit view as a "done"
 * button, sets the success title and sends a usage record. Done closes the screen, and the record
 * link opens the redemption history.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.utils.SkipUtil;

/**
 * 兑换成功
 */
public class CommodityExchangeSuccessActivity extends BaseActivity {

    @BindView(R.id.title_top_edit)
    protected CustomFontTextView rightEdit;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rightEdit.setText("完成");
        title.setText(R.string.redeem_success);
        //统计
        SkipUtil.skipToAddUserOperate(CommodityExchangeSuccessActivity.this, getOwnerName(), 16, 0, "兑换商品成功", "", "");
    }

    @Override
    protected void initInject() {
        // The layout must be set before ButterKnife.bind so the annotated views can be found.
        setContentView(R.layout.activity_commodity_exchange_success);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves both views and branches on the clicked id. Done only finishes, while the
     * record link opens RedemptionRecordActivity on top of this screen.
     */
    @OnClick({R.id.title_top_edit, R.id.to_check_convert_record})
    protected void click(View view) {
        if (view.getId()==R.id.title_top_edit) finish();
        else if (view.getId()==R.id.to_check_convert_record) {
            startActivity(new Intent(this,RedemptionRecordActivity.class));
        }
    }
}
