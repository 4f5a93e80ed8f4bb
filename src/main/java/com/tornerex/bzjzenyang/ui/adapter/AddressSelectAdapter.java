/*
 * Lists addresses for single selection along with an "add address" row that has data type 3, which
 * also serves as its view type. A click on a normal row moves the selection by id, redraws only
 * the old and new rows, and records the position. A click on the add row asks the listener to
 * start adding. Every click then reports the clicked bean to the listener and passes through the
 * base adapter's click handling.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AddrInfo;
import com.tornerex.bzjzenyang.ui.adapter.holder.AddressAddHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.AddressSelectHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class AddressSelectAdapter extends BaseHolderAbsAdapter<AddrInfo, BaseAbsHolder<AddrInfo>> {
    /**
     * 作为单选的时候 选择的id
     */
    protected String selectId;
    /**
     * Position of the last clicked normal row, or -1 before any. It may go out of range if the
     * data shrinks, which getSelectedData checks for.
     */
    protected int selectedPos = -1;
    protected AddAddressClick addressClick;

    public AddressSelectAdapter(Context context, List<AddrInfo> data) {
        super(context, data);
        // canSelector is inherited; setting it here enables the base adapter's selection support.
        this.canSelector = true;
    }

    public void setAddAddressClick(AddAddressClick addAddressClick){
        this.addressClick = addAddressClick;
    }

    @Override
    public BaseAbsHolder<AddrInfo> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 类型3为“添加地址”项
        if (viewType == 3) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_address_add, viewGroup, false);
            AddressAddHolder addColumnHolder = new AddressAddHolder(context, convertView);
            addColumnHolder.setInternalClick(this);
            return addColumnHolder;
        } else {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_address, viewGroup, false);
            AddressSelectHolder addressCheckHolder = new AddressSelectHolder(context, convertView);
            addressCheckHolder.setInternalClick(this);
            return addressCheckHolder;
        }
    }



    @Override
    protected boolean isSelected(AddrInfo data, int position) {
        return TextUtils.equals(data.getDataId(), selectId);
    }

    @Override
    public void onItemInternalClick(View parentView, View internalView, int postion) {
        IListShowData item = getItem(postion);
        if (item.getDataType() == 3) {
            if (addressClick != null){
                addressClick.onAddClick();
            }
        } else {
            // For example, if id "a" at position 2 is selected and id "b" at position 5 is
            // clicked, rows 5 and 2 are redrawn and selectedPos becomes 5. Clicking "a" again
            // redraws nothing.
            boolean equals = TextUtils.equals(item.getDataId(), selectId);
            selectId = item.getDataId();
            if (!equals) {
                notifyItemChanged(postion);
                if (selectedPos >= 0) {
                    notifyItemChanged(selectedPos);
                }
            }
            selectedPos = postion;
        }
        if (addressClick != null){
            // This runs for add-row clicks too, so the listener's onSelectClick also receives the
            // add-row bean.
            addressClick.onSelectClick(data.get(postion));
        }
        super.onItemInternalClick(parentView, internalView, postion);
    }


    /**
     * 获取选中的对象
     * @return
     */
    public IListShowData getSelectedData(){
        // Returns null when nothing has been clicked yet or the saved position is no longer inside
        // the list.
        if (selectedPos >= 0 && selectedPos < getItemCount()) {
            return getItem(selectedPos);
        }else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item's own data type; only 3 gets the add layout.
        return data.get(position).getDataType();
    }

    public interface AddAddressClick{
        void onSelectClick(AddrInfo addrInfo);
        void onAddClick();
    }


}
