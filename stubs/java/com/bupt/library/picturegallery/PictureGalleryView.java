// Stands in for the PictureGalleryView module: pages through a gallery's pictures (ViewPager) with title,
// index and description, a close button and a comment bar whose clicks go to the ImageClickListener;
// swiping off the first or last picture is reported.
package com.bupt.library.picturegallery;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tornerex.bzjzenyang.R;

import java.util.ArrayList;

public class PictureGalleryView extends FrameLayout {

    public interface OnSwipeOffListener {
        void onSwipeLeft();

        void onSwipeRight();
    }

    public interface ImageClickListener {
        void onItemInternalClick(View view);
    }

    private final ViewPager viewPager;
    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final TextView descView;
    private final TextView commentView;
    private final TextView doUpView;
    private final TextView collectView;
    private final GestureDetector gestureDetector;
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<String> descriptions = new ArrayList<>();
    private String title = "";
    private OnSwipeOffListener onSwipeOffListener;
    private ImageClickListener imageClickListener;

    private final OnClickListener internalClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (imageClickListener != null) {
                imageClickListener.onItemInternalClick(v);
            }
        }
    };

    public PictureGalleryView(Context context) {
        this(context, null);
    }

    public PictureGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = dp(12);
        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(pad, pad, pad, pad);
        ImageView close = new ImageView(context);
        close.setId(R.id.iv_close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(internalClick);
        topBar.addView(close, new LinearLayout.LayoutParams(dp(32), dp(32)));
        titleView = whiteText(context, 17);
        titleView.setSingleLine(true);
        titleView.setPadding(pad, 0, 0, 0);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.VERTICAL);
        bottomBar.setBackgroundColor(0x99000000);
        descView = whiteText(context, 14);
        descView.setPadding(pad, pad, pad, pad);
        bottomBar.addView(descView);
        LinearLayout commentBar = new LinearLayout(context);
        commentBar.setGravity(Gravity.CENTER_VERTICAL);
        commentBar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView write = whiteText(context, 14);
        write.setId(R.id.comment_layout_write_comment);
        write.setText("写评论...");
        commentBar.addView(write, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        commentView = barButton(context, commentBar, R.id.comment_layout_number);
        doUpView = barButton(context, commentBar, R.id.comment_layout_doup);
        collectView = barButton(context, commentBar, R.id.comment_layout_collection);
        TextView share = barButton(context, commentBar, R.id.comment_layout_share);
        share.setText("分享");
        write.setOnClickListener(internalClick);
        bottomBar.addView(commentBar);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDescription(position);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (onSwipeOffListener == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                int current = viewPager.getCurrentItem();
                if (velocityX > 0 && current == 0) {
                    onSwipeOffListener.onSwipeRight();
                } else if (velocityX < 0 && current >= imageUrls.size() - 1) {
                    onSwipeOffListener.onSwipeLeft();
                }
                return false;
            }
        });
    }

    private TextView whiteText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private TextView barButton(Context context, LinearLayout bar, int id) {
        TextView tv = whiteText(context, 13);
        tv.setId(id);
        tv.setGravity(Gravity.CENTER);
        tv.setCompoundDrawablePadding(dp(4));
        tv.setPadding(dp(8), dp(4), dp(8), dp(4));
        tv.setOnClickListener(internalClick);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        bar.addView(tv, lp);
        return tv;
    }

    /** Shows a gallery: its title, the picture URLs and one description per picture. */
    public void updateData(String title, ArrayList<String> imageUrls, ArrayList<String> descriptions, ArrayList<String> imageTitles) {
        this.title = title == null ? "" : title;
        this.imageUrls = imageUrls != null ? imageUrls : new ArrayList<String>();
        this.descriptions = descriptions != null ? descriptions : new ArrayList<String>();
        titleView.setText(this.title);
        viewPager.setAdapter(new GalleryAdapter());
        showDescription(0);
    }

    private void showDescription(int position) {
        if (imageUrls.isEmpty()) {
            descView.setText("");
            return;
        }
        String desc = position < descriptions.size() && descriptions.get(position) != null ? descriptions.get(position) : "";
        descView.setText((position + 1) + "/" + imageUrls.size() + "  " + desc);
    }

    public void setOnSwipeOffListener(OnSwipeOffListener onSwipeOffListener) {
        this.onSwipeOffListener = onSwipeOffListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public TextView getCommentView() {
        return commentView;
    }

    public TextView getDoUpView() {
        return doUpView;
    }

    public TextView getCollectView() {
        return collectView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a tap on the picture shows or hides the bars
                    int visibility = topBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
                    topBar.setVisibility(visibility);
                    bottomBar.setVisibility(visibility);
                }
            });
            Glide.with(getContext()).load(imageUrls.get(position)).into(image);
            container.addView(image, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
