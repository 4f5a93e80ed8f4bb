/*
 * Hosts a vertical list of barrage messages sized to a fraction of the screen. The list is seeded
 * with ten empty placeholder rows so that new messages enter at the bottom. A scroll listener
 * records the last visible position in lastPosition. addData uses that value to auto-scroll to the
 * newest message only while the user is near the end. The public methods check for null fields,
 * which stay unset if inflation fails.
 */
package com.shuyu.gsyvideoplayer.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briberen.ijkplaylib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕列表view
 */
public class BarrageListView extends LinearLayout{

    private FadingRecyclerView recyclerView;
    private BarrageListAdapter adapter;

    /**
     * Index of the last visible row, set by scrolling and by auto-scroll; it starts at the last
     * placeholder.
     */
    private long lastPosition = 0;

    public BarrageListView(Context context) {
        super(context);
        initInflate(context);
    }

    public BarrageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflate(context);
    }

    public BarrageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflate(context);
    }

    protected void initInflate(Context context) {
        try {
            LayoutInflater.from(context).inflate(R.layout.barrage_list, this);
            recyclerView = (FadingRecyclerView) findViewById(R.id.barrage_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            DisplayMetrics displayMetrics=this.getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            // Portrait takes two fifths of the height and two thirds of the width, so a 1080x1920
            // screen gives 720x768. Landscape takes half of each dimension.
            if(height > width){
                lp.height = (height * 2)/5;
                lp.width = (width * 2)/3;
            }else{
                lp.width = width / 2;
                lp.height = height / 2;
            }
            recyclerView.setLayoutParams(lp);
            // Ten blanks fill the list so that early messages appear at the bottom; the adapter
            // removes one blank per added message.
            List<String> list = new ArrayList<>();
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");

            lastPosition = list.size() -1;

            adapter = new BarrageListAdapter(context, list);

            recyclerView.setAdapter(adapter);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Refreshes lastPosition on every scroll state change, so addData knows
                    // whether the user has moved away from the end.
                    if(recyclerView.getLayoutManager()!=null){
                        getPositionAndOffset();
                    }
                }
            });

        } catch (InflateException e) {
            e.printStackTrace();
        }
    }

    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // Updates only once rows are laid out; with no child views the previous value is kept.
        if(topView != null){
            lastPosition = layoutManager.findLastVisibleItemPosition();
        }
    }

    public void showRecycler(){
        if(recyclerView != null){
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void hideRecycler(){
        if(recyclerView != null){
            recyclerView.setVisibility(GONE);
        }
    }


    public void clearAllMsg(){
        if(adapter != null){
            adapter.clearData();
        }
    }

    public void addData(String msg){
        if(adapter != null){
            adapter.addMessage(msg);
            // Auto-scrolls only when the newest item is within five of the last visible row. With
            // 10 placeholders and lastPosition 9, each add gives 10-9=1 and scrolls. If the user
            // scrolled back to row 40 of 60, then 60-40=20 and the view stays put.
            if(adapter.getItemCount() - lastPosition < 5){
                lastPosition = adapter.getItemCount() - 1;
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

}
