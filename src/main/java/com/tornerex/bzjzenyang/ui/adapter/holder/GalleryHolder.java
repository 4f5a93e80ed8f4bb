/*
 * Binds one gallery news entry into a list row that holds three alternative containers, and for
 * cover types 1, 2 and 3 shows exactly one of them, filled with the title, picture count, source,
 * time and cover images. setData keeps the bean in item. When the visible container is tapped,
 * onClick tags that container with the bean and forwards the tap and the adapter position to the
 * inherited internalClick listener. The constructor reads li_1 to li_3 right after super, so the
 * binding done in initInject must already have run by then.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.GalleryBean;
import com.tornerex.bzjzenyang.ui.utils.GlideUtil;

import java.util.Date;

public class GalleryHolder extends BaseRecylerHolder<GalleryBean> implements View.OnClickListener {

    /**
     * Container shown only for cover type 3. It holds up to three images (img1 to img3) with
     * content1, pic_count_3, media1 and time1.
     */
    @BindView(R.id.li_1)
    protected LinearLayout li_1;

    /**
     * Container shown only for cover type 2, with the single cover img5, content3, pic_count_2,
     * media3 and time3.
     */
    @BindView(R.id.li_3)
    protected LinearLayout li_3;

    /**
     * Container shown only for cover type 1, with the single cover img4, content2, pic_count,
     * media2 and time2.
     */
    @BindView(R.id.li_2)
    protected LinearLayout li_2;

    @BindView(R.id.content1)
    protected TextView content1;

    @BindView(R.id.content2)
    protected TextView content2;

    @BindView(R.id.content3)
    protected TextView content3;

    @BindView(R.id.img1)
    protected CustomEXImageView img1;

    @BindView(R.id.img2)
    protected CustomEXImageView img2;

    @BindView(R.id.img3)
    protected CustomEXImageView img3;

    @BindView(R.id.img4)
    protected CustomEXImageView img4;

    @BindView(R.id.img5)
    protected CustomEXImageView img5;

    @BindView(R.id.pic_count)
    protected TextView pic_count;

    @BindView(R.id.pic_count_2)
    protected TextView pic_count_2;

    @BindView(R.id.pic_count_3)
    protected TextView pic_count_3;

    @BindView(R.id.media1)
    protected TextView media1;

    @BindView(R.id.media2)
    protected TextView media2;

    @BindView(R.id.media3)
    protected TextView media3;

    @BindView(R.id.time1)
    protected TextView time1;

    @BindView(R.id.time2)
    protected TextView time2;

    @BindView(R.id.time3)
    protected TextView time3;

    /**
     * The row root and all three containers share this listener. onClick matches only the three
     * container ids, so a tap on the root outside them passes through every branch without effect.
     */
    public GalleryHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        li_1.setOnClickListener(this);
        li_2.setOnClickListener(this);
        li_3.setOnClickListener(this);
    }

    /**
     * Bean from the latest setData call. onClick reads it so that the tag carries the entry this
     * recycled row currently shows.
     */
    private GalleryBean item;
    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GalleryBean item) {
        this.item = item;
        // Only one branch runs per bean. A cover type other than 1, 2 or 3 matches none, so no
        // visibility or content is changed by this call.
        if (item.getNewsCoverType() == 1) {
            li_1.setVisibility(View.GONE);
            li_2.setVisibility(View.VISIBLE);
            li_3.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getNewsTitle())) {
                content2.setText(item.getNewsTitle());
            }
            // The count gets 张 appended, so a count of "12" shows as "12张". A null or empty count
            // hides the label instead.
            if (!TextUtils.isEmpty(item.getNewsPicCount())) {
                pic_count.setText(item.getNewsPicCount() + "张");
                pic_count.setVisibility(View.VISIBLE);
            }else {
                pic_count.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getNewsCover())) {
                GlideUtil.getGlideWithLarge169Def(context, item.getNewsCover()).into(img4);
            }
            if (!TextUtils.isEmpty(item.getNewsSource())) {
                media2.setText(item.getNewsSource());
            }
            // The time stays blank when pubTime is empty; otherwise DateUtils.getDataDate derives
            // the date from the whole bean. Type 1 passes an empty pattern while types 2 and 3
            // pass "MM-dd", so the shown format can differ by layout.
            String timeStr = "";
            if (!TextUtils.isEmpty(item.getPubTime())) {
                Date date =DateUtils.getDataDate(item);
                timeStr = DateUtils.formatDate(date, "");
            }
            time2.setText(timeStr);
        }else if (item.getNewsCoverType() == 2) {
            li_1.setVisibility(View.GONE);
            li_2.setVisibility(View.GONE);
            li_3.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getNewsTitle())) {
                content3.setText(item.getNewsTitle());
            }
            if (!TextUtils.isEmpty(item.getNewsCover())) {
                GlideUtil.getGlideWith83Def(context, item.getNewsCover()).into(img5);
            }
            if (!TextUtils.isEmpty(item.getNewsSource())) {
                media3.setText(item.getNewsSource());
            }
            String timeStr = "";
            if (!TextUtils.isEmpty(item.getPubTime())) {
                Date date =DateUtils.getDataDate(item);
                timeStr = DateUtils.formatDate(date, "MM-dd");
            }
            time3.setText(timeStr);
            if (!TextUtils.isEmpty(item.getNewsPicCount())) {
                pic_count_2.setText(item.getNewsPicCount() + "张");
                pic_count_2.setVisibility(View.VISIBLE);
            }else {
                pic_count_2.setVisibility(View.GONE);
            }
        }else if (item.getNewsCoverType() == 3) {
            li_1.setVisibility(View.VISIBLE);
            li_2.setVisibility(View.GONE);
            li_3.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getNewsTitle())) {
                content1.setText(item.getNewsTitle());
            }
            // The cover is a comma-separated list of URLs, and the array length decides how many
            // of img1 to img3 are loaded and shown. An empty cover skips this block and leaves the
            // image views as they were.
            if (!TextUtils.isEmpty(item.getNewsCover())) {
                String[] newsCovers = splitImgs(item.getNewsCover());
                if (newsCovers.length == 1) {
                    GlideUtil.getGlideWith83Def(context, newsCovers[0]).into(img1);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                }else if (newsCovers.length == 2) {
                    GlideUtil.getGlideWith83Def(context, newsCovers[0]).into(img1);
                    GlideUtil.getGlideWith83Def(context, newsCovers[1]).into(img2);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.GONE);
                }else if (newsCovers.length == 3) {
                    GlideUtil.getGlideWith83Def(context, newsCovers[0]).into(img1);
                    GlideUtil.getGlideWith83Def(context, newsCovers[1]).into(img2);
                    GlideUtil.getGlideWith83Def(context, newsCovers[2]).into(img3);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                }else {
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                }

            }
            if (!TextUtils.isEmpty(item.getNewsPicCount())) {
                pic_count_3.setText(item.getNewsPicCount() + "张");
                pic_count_3.setVisibility(View.VISIBLE);
            }else {
                pic_count_3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getNewsSource())) {
                media1.setText(item.getNewsSource());
            }
            String timeStr = "";
            if (!TextUtils.isEmpty(item.getPubTime())) {
                Date date =DateUtils.getDataDate(item);
                timeStr = DateUtils.formatDate(date, "MM-dd");
            }
            time1.setText(timeStr);
        }

    }

    /**
     * String.split drops trailing empty strings, so "a.jpg,b.jpg," yields 2 entries. An empty
     * field between commas is kept, so "a,,b" yields 3 entries, the middle one empty.
     */
    private String[] splitImgs(String imgStr) {
        return imgStr.split(",");
    }

    /**
     * Before calling onItemInternalClick, the bean is stored as a tag under adapter_item_data_key
     * on the tapped container, so the listener can read it back. The matched view is that
     * container, so the first two arguments are the same object. With no internalClick set, the
     * tap is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.li_1) {
            if (internalClick != null) {
                li_1.setTag(R.id.adapter_item_data_key, item);
                internalClick.onItemInternalClick(li_1, view, getAdapterPosition());
            }
        }else if (view.getId() == R.id.li_2) {
            if (internalClick != null) {
                li_2.setTag(R.id.adapter_item_data_key, item);
                internalClick.onItemInternalClick(li_2, view, getAdapterPosition());
            }

        }else if (view.getId() == R.id.li_3) {
            if (internalClick != null) {
                li_3.setTag(R.id.adapter_item_data_key, item);
                internalClick.onItemInternalClick(li_3, view, getAdapterPosition());
            }
        }
    }
}
