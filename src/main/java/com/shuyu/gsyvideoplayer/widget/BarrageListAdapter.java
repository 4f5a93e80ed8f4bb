/*
 * Binds barrage (chat) strings to rows of a RecyclerView. It colors the sender part of each
 * message and shows empty placeholder rows without a background. addMessage trims placeholders and
 * old entries before appending, and both it and clearData redraw every row.
 */
package com.shuyu.gsyvideoplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briberen.ijkplaylib.R;

import java.util.ArrayList;
import java.util.List;

public class BarrageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context ctx;
    /**
     * Holds the caller's list by reference, so addMessage and clearData change that same list
     * object.
     */
    private List<String> barrageList = new ArrayList<>();

    public BarrageListAdapter(Context context, List<String> data){
        this.ctx = context;
        this.barrageList = data;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View rootView = LayoutInflater.from(ctx).inflate(R.layout.barrage_list_view, parent, false);
        RecyclerView.ViewHolder holder = new BarrageViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(barrageList != null && barrageList.size() > position){
            String msg = barrageList.get(position);
            BarrageViewHolder viewHolder = (BarrageViewHolder)holder;
            // Empty strings are placeholder rows, shown with no background and no text.
            if(TextUtils.isEmpty(msg)){
                viewHolder.itemLayout.setBackground(null);
                viewHolder.barrage.setText("");
            }else{
                viewHolder.itemLayout.setBackground(ctx.getResources().getDrawable(R.drawable.gen_living_comment_bg));
                // The text before the first "=" is treated as the name, and with limit -1 the
                // split always yields at least one element. For "Tom=hi" the shown text becomes
                // "Tomhi" and characters 0 to 3 get the color. With no "=" present, the whole
                // message is colored.
                String[] nameStr = msg.split("=", -1);
                msg = msg.replace("=", "");
                Spannable span = new SpannableString(msg);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6D50")),  0, nameStr[0].length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.barrage.setText(span);
            }

        }
    }

    public void addMessage(String msg){
        // Drops at most one leading placeholder per call, so each new message replaces one seeded
        // blank and the count stays flat until the blanks run out.
        if(barrageList.size() > 0 && TextUtils.isEmpty(barrageList.get(0))){
            barrageList.remove(0);
        }
        // Removes the oldest entry only when more than 100 remain, so the list tops out at 101
        // entries after the add.
        if(barrageList.size() > 100){
            barrageList.remove(0);
        }
        barrageList.add(msg);
        notifyDataSetChanged();
    }

    public void setBarrageList(List<String> data){
        // Swaps the list without notifying, so rows reflect it only at the next addMessage or
        // clearData refresh.
        this.barrageList = data;
    }

    public void clearData(){
        barrageList.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        if(barrageList != null){
            return barrageList.size();
        }else {
            return 0;
        }
    }

    static class BarrageViewHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView barrage;

        public BarrageViewHolder(View v){
            super(v);
            itemLayout = (LinearLayout)v.findViewById(R.id.item_layout);
            barrage = (TextView)v.findViewById(R.id.barrage_txt);
        }
    }

}
