/*
 * Adapts a list of live-room items for a list view, showing a title row built by setCompere at
 * index 0 and dynamic rows below it. comperePos is the shared marker: 0 while a title occupies
 * index 0, -1 otherwise, and the data setters use it to keep, drop or insert after that row. Each
 * bind computes an item mode from the row's position, so any change that moves the first or last
 * row needs a refresh. Image clicks in dynamic rows open a full-screen preview at the clicked
 * picture.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.ILiveDy;
import com.tornerex.bzjzenyang.beans.ImageInfo;
import com.tornerex.bzjzenyang.beans.LiveDyTitle;
import com.tornerex.bzjzenyang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.LiveRoomDynamicHolder;
import com.tornerex.bzjzenyang.ui.adapter.holder.OnlyTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomAdapter extends BaseHolderAbsAdapter<ILiveDy, BaseAbsHolder<ILiveDy>> {

    /**
     * View types come from each item's getDataViewType; any value other than VIEWTYPE_COMPERE
     * falls into the dynamic layout.
     */
    public static final int VIEWTYPE_DYNAMIC = 0, VIEWTYPE_COMPERE = 1;
    /**
     * 0 when the title row sits at index 0, -1 when there is none; setDatas resets it, setCompere
     * sets it.
     */
    private int comperePos = -1;
    /**
     * Preview entries rebuilt from the items' images by hanleImages; each pairs a full URL with
     * the owning item's text.
     */
    private ArrayList<LocalMedia> imags = new ArrayList<>();

    public LiveRoomAdapter(Context context, List<ILiveDy> data) {
        super(context, data);
        hanleImages();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getDataViewType();
    }

    @Override
    public BaseAbsHolder<ILiveDy> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder holder = null;
        View itemView;
        switch (viewType) {
            case VIEWTYPE_COMPERE:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_title_live_room, parent, false);
                holder = new OnlyTitleHolder(context, itemView);
                break;
            default:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_live_room2, parent, false);
                holder = new LiveRoomDynamicHolder(context, itemView);
                // Dynamic holders report internal clicks to this adapter. Only the list form of
                // the image callback opens the preview; the single-URL form does nothing.
                holder.setInternalClick(this);
                holder.setOnImageClickListener(new BaseAbsHolder.OnImageClickListener() {
                    @Override
                    public void onClick(String url) {

                    }

                    @Override
                    public void onClick(String url, ArrayList<LocalMedia> paths) {
                        clickImage(url, paths);
                    }
                });
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<ILiveDy> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Without a title, comperePos is -1, so position 0 counts as first. Non-reverse with 5
        // rows and a title: row 1 gets -10, row 4 gets -11, rows 2 and 3 get 0. A single remaining
        // row gets -12. Reverse order uses the last position as first and 0 as last.
        int mode = 0;
        if (isReverse) {
            if (position == getItemCount() - 1) {
                mode = position == 0 ? -12 : -10;
            } else if (position == 0) {
                mode = -11;
            }
        } else {
            if (position - comperePos == 1) {
                mode = position == getItemCount() - 1 ? -12 : -10;
            } else if (position == getItemCount() - 1) {
                mode = -11;
            }
        }
        holder.setItemMode(mode);
    }

    @Override
    public ILiveDy getItem(int position) {
        return super.getItem(position);
    }

    public LiveRoomAdapter setCompere(String compere) {
        LiveDyTitle liveDyTitle = new LiveDyTitle();
        liveDyTitle.setTitle(compere);
        liveDyTitle.setType(1);
        // An existing title is replaced in place and reported as a change. Otherwise the title is
        // inserted, pushing every row down by one.
        if (comperePos == 0) {
            data.remove(0);
        } else if (data == null) {
            data = new ArrayList<>();
        }
        data.add(0, liveDyTitle);
        if (comperePos == 0) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
        comperePos = 0;
        return this;
    }

    /***
     * 添加数据到开头
     */
    public void addData(List<ILiveDy> datas) {
        if (imags == null) {
            imags = new ArrayList<>();
        }
        if (ListUtils.isListValued(datas)) {
            // New items go right after the title, or at the very top when there is none. imags is
            // not cleared here, so hanleImages appends to the existing entries.
            data.addAll(comperePos == 0 ? 1 : 0, datas);
            notifyDataSetChanged();
            hanleImages();
        }
    }

    public LiveRoomAdapter setDatas(List<? extends ILiveDy> datas) {
        if (ListUtils.isListValued(datas)) {
            if (ListUtils.isListValued(data)) {
                // Replacing through this method drops the title row too, unlike setData, which
                // carries it over.
                data.clear();
                comperePos = -1;
            } else if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(datas);
            if (imags == null) {
                imags = new ArrayList<>();
            }
            imags.clear();
            hanleImages();
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * When the base call returns a positive value, the row at res - 1 is rebound. For example, 5
     * redraws row 4, so onBindViewHolder recomputes its mode.
     */
    @Override
    public int addData(ILiveDy dy) {
        int res = super.addData(dy);
        if (res > 0) {
            notifyItemChanged(res - 1);
        }
        return res;
    }

    @Override
    public LiveRoomAdapter setData(List<ILiveDy> list) {
        if (ListUtils.isListValued(list)) {
            // The title item is taken from the old list before that list is replaced, so it stays
            // at index 0 ahead of the new items.
            ILiveDy compere = null;
            if (comperePos == 0 && ListUtils.isListValued(data)) {
                compere = data.get(0);
            }
            data = new ArrayList<>();
            if (compere != null) {
                data.add(compere);
            }
            data.addAll(list);
            if (imags == null) {
                imags = new ArrayList<>();
            }
            imags.clear();
            hanleImages();
            notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public LiveRoomAdapter setItemInternalClick(OnItemInternalClick internalClick) {
        super.setItemInternalClick(internalClick);
        return this;
    }

    private void hanleImages() {
        if (data != null && ListUtils.isListValued(data)) {
            for (ILiveDy an : data) {
                List<ImageInfo> images = an.getContentImage();
                String content = an.getContentText();
                if (ListUtils.isListValued(images)) {
                    for (ImageInfo v : images) {
                        if (!imags.contains(v)) {
                            // Relative image paths are joined onto the fixed file host to build
                            // the preview path.
                            String url = UrlUtils.linkUrls("http://files.example/", v.getImageUrl());
                            LocalMedia imageInfo = new LocalMedia();
                            imageInfo.setPath(url);
                            imageInfo.setDescribe(content);
                            imags.add(imageInfo);
                        }
                    }
                }
            }
        }
    }

    //点击图片
    private void clickImage(String url, ArrayList<LocalMedia> paths) {
        //一展示多图
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        intent.putExtra("previewSelectList", paths);
        // The loop does not stop at the first match, so the last path containing url sets the
        // start index. If none matches, no position extra is sent.
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).getPath().contains(url)) {
                intent.putExtra("position", i);
            }
        }
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }
}
