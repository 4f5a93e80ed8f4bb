/*
 * Lets the user pick extra columns from the list passed in under the "column_data" extra, then
 * hands the whole list back. Entries from index 7 onward are shown in a three-wide grid. The
 * adapter holds the very same FocusColumn objects as column_data, so ticking or clicking an item
 * changes its choice flag in the full list. Leaving through back or the save button writes the
 * full list as JSON to shared preferences under COLUMN_LIST and returns it as RESULT_OK with
 * SELECT_POS set to -1. A statistics visit is reported on create and again on destroy.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FocusColumn;
import com.tornerex.bzjzenyang.ui.adapter.AddCollumnAdapter;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.UserManager;

import java.util.ArrayList;
import java.util.Set;

public class AddColumnActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_top_edit)
    protected TextView top_save;
    @BindView(R.id.add_column_choice_list)
    protected RecyclerView add_column_choice;
    public static final int RESULT_CODE=0x2;
    public static final String COLUMN_LIST="column_list_id";
    public static final  String COLUMN="column";
    public static final String SELECT_POS="select_pos";
    private GridLayoutManager manager;
    private AddCollumnAdapter addCollumnAdapter;
    /**
     * Tail of column_data from index 7 onward, which is what the adapter displays; it is null when
     * there are seven or fewer columns.
     */
    private ArrayList<FocusColumn> al_column;
    /**
     * Full column list from the launching intent; this is what gets saved and returned, including
     * the choice flags changed through the adapter.
     */
    private ArrayList<FocusColumn> column_data;
    private Gson gson;
    /**
     * Finds every entry in column_data whose data id equals the clicked item's and marks it
     * chosen; a click only ever sets the flag, while clearing it happens only in the checkbox
     * listener.
     */
    private OnItemInternalClick onColumnItemClick=new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View view, int position) {
            FocusColumn column =  (FocusColumn)addCollumnAdapter.getItem(position);
            for(int i=0;i<column_data.size();i++){
              if(column.getDataId().equals(column_data.get(i).getDataId())){
                column_data.get(i).setChoice(true);
            }
        }

        }
    };
    private Set<FocusColumn> set;
    private OnItemInternalCheckChangedListener onItemInternalCheckChangedListener=new OnItemInternalCheckChangedListener() {

        @Override
        public void onItemInternalCheckedChanged(View parent, View view, int position, boolean isChecked) {
            FocusColumn column = (FocusColumn)addCollumnAdapter.getItem(position);

            // Ignores positions the adapter has no item for, so no flag is touched.
            if(column==null){return;}
            column.setChoice(isChecked);
            JLog.e("====check=="+isChecked);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses top_save and add_column_choice, so the layout must already be set and
        // bound through initInject when this runs.
        initView();
        // A logged-in user is reported by phone number, otherwise an empty string is sent; the
        // last argument is "0" here and "1" in onDestroy.
        if(UserManager.isLoginS()){
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(),"","栏目编辑","","0");
        }else{
            StatisticsMainInit.newsInfoVisit("","","栏目编辑","","0");
        }
    }

    private void initView() {
        // May be null when the extra is absent; initData then returns before any adapter is set.
        column_data = (ArrayList<FocusColumn>)getIntent().getSerializableExtra("column_data");
        TitleUtils titleUtils = new TitleUtils(this);
        titleUtils.setBackClickListener(this);
        top_save.setVisibility(View.VISIBLE);
        top_save.setText(getString(R.string.save));
        top_save.setOnClickListener(this);
        manager = new GridLayoutManager(this, 3);
        add_column_choice.setLayoutManager(manager);
        add_column_choice.setItemAnimator(new DefaultItemAnimator());
        initData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(UserManager.isLoginS()){
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(),"","栏目编辑","","1");
        }else{
            StatisticsMainInit.newsInfoVisit("","","栏目编辑","","1");
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_add_column);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the save button both go through onBackPressed, so the list is saved
        // and returned on either path.
        switch (v.getId()) {
            case R.id.title_top_back:
                onBackPressed();
                break;
            case R.id.title_top_edit:
                onBackPressed();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // -1 is passed as SELECT_POS, so no position is chosen on this exit.
        setResultes(-1);
        super.onBackPressed();
    }

    private void setResultes(int position) {
        // The full list, not just the shown tail, is persisted as JSON before the result is set.
        SharedPreferencesUtil.setParam(AddColumnActivity.this, COLUMN_LIST, initGson().toJson(column_data));
        // Reuses the launching intent, so the original column_data extra stays on it, with COLUMN
        // and SELECT_POS added alongside.
        Intent intent = getIntent();
        intent.putExtra(SELECT_POS, position);
        intent.putExtra(COLUMN, column_data);
        setResult(RESULT_OK, intent);
        finish();
    }

    private Gson initGson() {
        // Created once on first use and reused for later saves.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    private void  initData(){
        al_column =new ArrayList<>();
        // On a rejected list, al_column stays an empty list and no adapter is attached.
        if(!ListUtils.isListValued(column_data)){
            return;
        }
        // only the columns after the first seven are offered for adding
        if(column_data.size()>7){
            for(int i=7;i<column_data.size();i++){
                FocusColumn column = column_data.get(i);
                al_column.add(column);
            }
        }else{
            al_column=null;
        }
    if(al_column!=null){
        // The first call creates the adapter and wires both listeners; later calls only swap in
        // the new tail.
        if(addCollumnAdapter==null){
            addCollumnAdapter = new AddCollumnAdapter<FocusColumn>(this, al_column)
                    .setItemInternalCheckChangedListener(onItemInternalCheckChangedListener)
                    .setItemInternalClick(onColumnItemClick);
            add_column_choice.setAdapter(addCollumnAdapter);
        }else{
            addCollumnAdapter.setData(al_column);
        }
   }
}



}
