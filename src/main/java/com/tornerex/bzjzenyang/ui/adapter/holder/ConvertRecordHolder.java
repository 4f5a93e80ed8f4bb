/*
 * Fills one row of a record list with the item name and count, the record time and an integral
 * amount formatted through a string resource. setData builds the name as HTML so the count is
 * drawn in grey after the name, and it returns early for a null bean. The divider is not touched
 * by setData; the caller sets it separately through setOther.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ConvertRecordBean;

public class ConvertRecordHolder extends BaseAbsHolder<ConvertRecordBean> {

    @BindView(R.id.item_record_name)
    protected TextView tvName;
    @BindView(R.id.item_record_date)
    protected TextView tvDate;
    @BindView(R.id.item_record_integral)
    protected TextView tvIntegral;
    @BindView(R.id.item_record_count)
    protected TextView tvCount;
    @BindView(R.id.item_record_divider)
    protected View divider;

    public ConvertRecordHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ConvertRecordBean data) {
        if (data == null)
            return;
        // For example, name "Cup" and count 2 give "Cup <font color='#989898'>x2</font>", which
        // Html.fromHtml draws as the name followed by a grey "x2".
        String s = data.getCommName() + " <font color='#989898'>x" + data.getCount() + "</font>";
        tvName.setText(Html.fromHtml(s));
        tvDate.setText(data.getTime());
        // The integral value is passed as the format argument of consume_integral_f.
        tvIntegral.setText(context.getString(R.string.consume_integral_f, data.getIntegral()));
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space, so row height stays the same whether
     * or not it is hidden.
     */
    public void setOther(boolean hidden) {
        divider.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }
}
