/*
 * Shows an "anchor profile" section holding one grid of AuthorFileItem entries, with two radio
 * tabs that switch the grid between the SCTV list and the other list. The constructor sets up a
 * five-column grid and an AuthorAdapter that starts empty, selects the SCTV tab and then registers
 * the tab listener. setData fills the grid from whichever tab isSctv names. When a tab is checked,
 * onCheckedChanged either shows that tab's list, shows the empty text, or hands the event to
 * internalClick when that list is null. tvMore's tag always carries the current isSctv value for
 * whoever handles its click.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.AuthorFileItem;
import com.tornerex.bzjzenyang.ui.adapter.AuthorAdapter;

import java.util.ArrayList;

public class AuthorFileHolder extends BaseAnchorHolder<AuthorFileItem> implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_anchor_file_more)
    protected CustomFontTextView tvMore;

    @BindView(R.id.rcv_author_afile_list)
    protected RecyclerView ryList;
    @BindView(R.id.rb_auchor_file_sctv)
    protected RadioButton cbSctvTab;
    @BindView(R.id.rb_auchor_file_other)
    protected RadioButton cbOtherTab;
    @BindView(R.id.tv_empty)
    protected CustomFontTextView tvEmpty;
    @BindView(R.id.layout_title)
    protected View headView;
    /**
     * Data from the latest setData call; onCheckedChanged reads it, so a tab must not change
     * before the first bind.
     */
    private AuthorFileItem item;
    // true while the SCTV tab's list is shown, false for the other tab
    private boolean isSctv = true;
    /**
     * One adapter serves both tabs; switching tabs replaces its data instead of creating a new
     * adapter.
     */
    private AuthorAdapter authorAdapter;

    public AuthorFileHolder(Context context, View itemView) {
        // The bound views are used right after super returns, so they must already be set by then.
        super(context, itemView);
        // The SCTV tab is checked before the listeners are attached, so no callback runs while
        // item is still null.
        cbSctvTab.setChecked(true);
        tvMore.setTag(isSctv);
        cbOtherTab.setOnCheckedChangeListener(this);
        cbSctvTab.setOnCheckedChangeListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        ryList.setLayoutManager(gridLayoutManager);
        // The adapter starts with an empty list and gets real data in setData. The activity,
        // fragment and pairs values come from the base holder.
        authorAdapter = new AuthorAdapter(context, new ArrayList<>());
        authorAdapter.setActivity(activity);
        authorAdapter.setFragment(fragment);
        authorAdapter.setPairs(pairs);
        ryList.setAdapter(authorAdapter);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on "more" go to the base holder's internalClick together with the row's
                // adapter position; the handler can read the active tab from tvMore's tag.
                if (internalClick != null) {
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AuthorFileItem data) {
        this.item = data;
        itemView.setTag(2);
        ivHeadView.setVisibility(View.GONE);
        tvHeadText.setText("主播档案");
        itemView.setContentDescription("主播档案");
        // The list shown follows the tab the user last chose, so binding the item again does not
        // jump back to SCTV.
        if (isSctv) {
            authorAdapter.setData(item.getSctvFileItem());
            if (item.isSctvMore()) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        } else {
            authorAdapter.setData(item.getOtherFileItem());
            if (item.isOtherMore()) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both radio buttons share this listener; only the button that became checked acts, and
        // the false callback from the other button is ignored.
        if (isChecked) {
            switch (buttonView.getId()) {
            case R.id.rb_auchor_file_other:
                // A null list means the other tab's data is not there yet; the tab is marked
                // active and the event goes to internalClick, and the grid keeps its current
                // contents.
                if(item.getOtherFileItem()==null){
                    isSctv = false;
                    tvMore.setTag(isSctv);
                    if (internalClick != null) {
                        internalClick.onItemInternalClick(itemView, buttonView, getAdapterPosition());
                    }
                    break;
                }
                // A non-empty list is shown in the grid and the "more" link follows isOtherMore;
                // an empty list hides the grid and the link and shows the empty text.
                if (item.getOtherFileItem().size() > 0) {
                    ryList.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    authorAdapter.setData(item.getOtherFileItem());
                    if (item.isOtherMore()) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                    isSctv = false;
                    tvMore.setTag(isSctv);
                } else {
                    ryList.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_auchor_file_sctv:
                // As with the other tab, a null SCTV list is handed to internalClick without
                // touching the grid.
                if(item.getSctvFileItem()==null){
                    if (internalClick != null) {
                        internalClick.onItemInternalClick(itemView, buttonView, getAdapterPosition());
                    }
                    break;
                }

                // For example, an SCTV list of three entries with isSctvMore false shows the grid
                // with three items and hides "more".
                if (item.getSctvFileItem().size() > 0) {
                    ryList.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    authorAdapter.setData(item.getSctvFileItem());
                    if (item.isSctvMore()) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                    isSctv = true;
                    tvMore.setTag(isSctv);
                } else {
                    ryList.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.GONE);
                }
                break;
            }
        }
    }


}
