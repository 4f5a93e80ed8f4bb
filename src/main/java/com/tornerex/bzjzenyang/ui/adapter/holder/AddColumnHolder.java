/*
 * Row holder for a column list, in which a CustomCheckBox shows the column title and its
 * subscribed state. initInject binds the checkbox and registers this holder as its change
 * listener. Each user toggle is then forwarded, with the adapter position, to the internal check
 * listener. Plain clicks are forwarded the same way to the internal click listener. setStationg
 * switches the checkbox between a white-on-red look for checked and a red look for unchecked.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.datainf.IColumnData;

public class AddColumnHolder<T extends IColumnData> extends BaseRecylerHolder<T>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.item_add_column_cb)
    protected CustomCheckBox isSelect;


    public AddColumnHolder(Context context, View itemView) {
        super(context, itemView);
    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
        // Registered once per holder, so rebinding does not stack listeners.
        isSelect.setOnCheckedChangeListener(this);
    }

    @Override
    public void setData(T son) {
        isSelect.setText(son.getDataTitle());
        isSelect.setChecked(son.isSubscribe(), false);
    }


    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    @Override
    public AddColumnHolder setInternalCheckChangedListener(OnItemInternalCheckChangedListener checkChangedListener) {
        super.setInternalCheckChangedListener(checkChangedListener);
        return this;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        if (internalCheckChangedListener != null) {
            internalCheckChangedListener.onItemInternalCheckedChanged(itemView, compoundButton
                    , getAdapterPosition(), isCheck);
        }
    }

    private void setStationg(boolean isCheck){
        if(isCheck){
            isSelect.setTextColor(context.getResources().getColor(R.color.white));
            isSelect.setBackgroundResource(R.drawable.ucrop_bg_cv_red);
        }else{
            isSelect.setTextColor(context.getResources().getColor(R.color.colorRedMain));
            isSelect.setBackgroundResource(R.drawable.bg_look_back);
        }
    }

}
