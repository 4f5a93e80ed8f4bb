/*
 * Binds a ServiceBean into a list row: a title plus a four-column grid of its service entries.
 * setData builds a new grid adapter and sizes the grid through setListViewHeightBasedOnChildren.
 * Taps on a grid cell post that cell's entry on the default EventBus. Taps on the row itself go to
 * internalClick, with the bound item attached to the row as a view tag.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ServiceBean;
import com.tornerex.bzjzenyang.ui.adapter.GrideAdapter;
import com.tornerex.bzjzenyang.ui.widget.NoScrollGridView;

import org.greenrobot.eventbus.EventBus;

public class NewServiceHolder extends BaseRecylerHolder<ServiceBean> implements View.OnClickListener {
    @BindView(R.id.gv_1)
    protected NoScrollGridView gv_1;
    @BindView(R.id.tv_title)
    protected TextView tv_title;
    private GrideAdapter gv1Adapter;

    public NewServiceHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Last item given to setData; onClick attaches it to itemView, and it is null until setData
     * runs.
     */
    private ServiceBean mNewsItem;

    @Override
    public void setData(ServiceBean item) {
        mNewsItem = item;
        gv1Adapter = new GrideAdapter(context, item.getServiceData());
        gv_1.setAdapter(gv1Adapter);
        gv_1.setNumColumns(4);
        // The column count passed here must match the one set on the line above, or the height sum
        // counts the wrong number of rows.
        setListViewHeightBasedOnChildren(gv_1, 4);
        gv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reads the field gv1Adapter, not a local copy, so a tap uses whichever adapter
                // setData installed last.
                EventBus.getDefault().post(gv1Adapter.getItem(position));
            }
        });
        tv_title.setText(item.getServiceName());
    }


    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            // The tag lets the listener read the item back from itemView under
            // adapter_item_data_key.
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    public static void setListViewHeightBasedOnChildren(NoScrollGridView listView, int mColumnSize) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // 高度
        int totalHeight = 0;
        // Steps by the column count, so only the first cell of each row is measured and each row
        // is taken to be as tall as that cell; with 10 items and 4 columns it measures items 0, 4
        // and 8, giving three rows.
        for (int i = 0, len = listAdapter.getCount(); i < len; i += mColumnSize) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        final ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight;
        // The cast needs the grid's parent to supply MarginLayoutParams, otherwise it throws
        // ClassCastException; the margins are in pixels and are not counted in totalHeight.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(10, 10, 10, 10);

        listView.setLayoutParams(params);
    }
}
