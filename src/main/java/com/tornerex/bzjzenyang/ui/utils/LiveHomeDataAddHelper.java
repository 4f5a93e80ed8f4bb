/*
 * Keeps a single LiveHomeAdapter for a live home list and tracks where its banner row and advance
 * row sit, so later updates overwrite those rows in place instead of adding them again. Set the
 * activity and fragment first, because the adapter-building paths that take an image list copy
 * both into the new adapter. The banner and advance setters call addOrRefresh to create, insert or
 * overwrite a row, then freshOtherPos to shift the stored indices. upPos is the index from which a
 * reset load in addOrLiveDatas replaces list data. Public mutators lock syncObj, and freshOtherPos
 * also synchronizes on the helper itself.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.Pair;

import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.ui.adapter.LiveHomeAdapter;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeDataAddHelper {
    /**
     * Row index in the adapter, or -1 when the row is absent; in this class only bannerPos and
     * advancePos are ever set to anything other than -1.
     */
    private int bannerPos = -1;
    private int advancePos = -1;
    private int livingTitlePos = -1;
    private int retrospectPos = -1;
    private LiveHomeAdapter adapter;
    private BaseActivity activity;
    private BaseFragment fragment;
    private Object syncObj = new Object();
    /**
     * Starts at the int default 0 and becomes -1 only when an initAdapter overload runs; a
     * negative value makes a reset load replace the whole list.
     */
    private int upPos;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds the adapter without image pairs, activity or fragment and clears every tracked index,
     * since old positions belong to the discarded adapter; getAdapter passes a null list here.
     */
    private void initAdapter(Context context, List<IListShowData> dataList) {
        adapter = new LiveHomeAdapter(context, dataList);
        advancePos = -1;
        bannerPos = -1;
        livingTitlePos = -1;
        retrospectPos = -1;
        upPos = -1;
    }

    /**
     * Used when the first batch of list data arrives; it also hands the image pairs and the owning
     * activity and fragment to the adapter.
     */
    private void initAdapter(Context context, List<IListShowData> dataList, ArrayList<Pair<String, String>> imgList) {
        adapter = new LiveHomeAdapter(context, dataList);
        adapter.setPairs(imgList);
        adapter.setActivity(activity);
        adapter.setFragment(fragment);
        advancePos = -1;
        bannerPos = -1;
        livingTitlePos = -1;
        retrospectPos = -1;
        upPos = -1;
    }

    /**
     * Wraps one row in a new list and delegates to the two-argument form, so no image pairs,
     * activity or fragment are set.
     */
    private void initAdapter(@NonNull IListShowData data, Context context) {
        ArrayList<IListShowData> dataList = new ArrayList<>();
        dataList.add(data);
        initAdapter(context, dataList);
    }

    /**
     * Called by addOrRefresh when no adapter exists yet; the single row lands at index 0, which is
     * why addOrRefresh then returns 0.
     */
    private void initAdapter(@NonNull IListShowData data, Context context, ArrayList<Pair<String, String>> imgList) {
        ArrayList<IListShowData> dataList = new ArrayList<>();
        dataList.add(data);
        adapter = new LiveHomeAdapter(context, dataList);
        adapter.setPairs(imgList);
        adapter.setActivity(activity);
        adapter.setFragment(fragment);
        advancePos = -1;
        bannerPos = -1;
        livingTitlePos = -1;
        retrospectPos = -1;
        upPos = -1;
    }

    /**
     * Creates the adapter lazily under the lock; the return reads the field after the lock is
     * released.
     */
    public LiveHomeAdapter getAdapter(Context context) {
        synchronized (syncObj) {
            if (adapter == null) {
                initAdapter(context, null);
            }
        }
        return adapter;
    }

    /**
     * Returns the advance row only when it sits at index 0, so this returns null once a banner has
     * pushed it to index 1.
     */
    public IListShowData getAdvanceData() {
        if (advancePos == 0) {
            return adapter.getItem(advancePos);
        }
        return null;
    }

    public IListShowData getAdvanceBannerData() {
        if (bannerPos == 0) {
            return adapter.getItem(0);
        }
        return null;
    }

    /**
     * Uses view type 1 for the advance row. Example with no adapter: addOrRefresh builds one and
     * returns 0, upPos becomes 0, and freshOtherPos(2, 0, 1) increments it to 1, so list data is
     * reset below the advance row.
     */
    public void setAdvanceData(Context context, IListShowData data, ArrayList<Pair<String, String>> imgList) {
        Log.i("Log", "setAdvanceData");
        if (data == null) {
            return;
        }
        synchronized (syncObj) {
            advancePos = addOrRefresh(context, 1, advancePos, data, imgList);
            if (advancePos >= 0) {
                upPos = advancePos;
                freshOtherPos(2, advancePos, 1);
            }
        }

    }

    /**
     * Uses view type 0, so a new banner always goes to index 0. Example with advancePos 0: the
     * banner is inserted at 0, freshOtherPos moves advancePos to 1, sets upPos to 1, then falls
     * into case 2 and increments upPos to 2.
     */
    public void setAdvanceBannerData(Context context, IListShowData data, ArrayList<Pair<String, String>> imgList) {
        Log.i("Log", "setAdvanceBannerData");
        if (data == null) {
            return;
        }

        synchronized (syncObj) {
            bannerPos = addOrRefresh(context, 0, bannerPos, data, imgList);
            if (bannerPos >= 0) {
                upPos = bannerPos;
                freshOtherPos(1, bannerPos, 1);
            }
        }
    }

    /**
     * Removing with insertor 0 makes freshOtherPos set advancePos to -1 and decrement upPos so
     * list data still starts right after the remaining header rows.
     */
    public void removeAdvance() {
        synchronized (syncObj) {
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            if (advancePos >= 0) {
                adapter.removeByPostion(advancePos);
                freshOtherPos(2, advancePos, 0);
            }
        }
    }

    /**
     * With no advance row the whole adapter is cleared; otherwise everything from index 1 on is
     * removed and only the row at index 0 stays.
     */
    public void removeLiveDatas() {
        synchronized (syncObj) {
            if (adapter == null) {
                return;
            }
            if (advancePos == -1) {
                adapter.clean();
            } else {
                adapter.removeFrom(1);
            }
        }
    }

    /**
     * Null or empty input is ignored. The first non-empty batch creates the adapter from it, a
     * reset replaces either everything or the rows from upPos on, and an append re-notifies the
     * previous last row, e.g. 5 rows plus 3 re-notifies row 4.
     */
    public void addOrLiveDatas(Context context, List<IListShowData> dataList, boolean isReset, ArrayList<Pair<String, String>> imgList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        synchronized (syncObj) {
            if (adapter == null) {
                initAdapter(context, dataList, imgList);
                return;
            }
            if (isReset) {
                if (upPos < 0) {
                    adapter.setData(dataList);
                } else {
                    adapter.resetDatasFrom(upPos, dataList, true);
                }
            } else {
                int pos = adapter.getItemCount();
                adapter.addDatas(dataList);
                if (pos > 0) {
                    adapter.notifyItemChanged(pos - 1);
                }
            }
        }
    }

    /**
     * Picks the insert index for a new header row: view type 0 always gets 0; with upPos -1 every
     * type gets 0; type 1 goes to the current advance index, or 0 without one; any other type gets
     * the smaller of its type and upPos.
     */
    private int getUpInsertPos(int viewType) {
        if (viewType == 0) {
            return viewType;
        } else if (upPos == -1) {
            return 0;
        } else if (viewType + 1 == 2) {
            return advancePos >= 0 ? advancePos : 0;
        }
        return viewType < upPos ? viewType : upPos;
    }

    /**
     * View type -1 leaves pos as it was. With an existing adapter, pos -1 inserts a new row;
     * otherwise the row at pos is overwritten and pos only changes when setDataInPos returns a
     * non-negative index.
     */
    private int addOrRefresh(Context context, int viewType, int pos, @NonNull IListShowData data, ArrayList<Pair<String, String>> imgList) {
        if (viewType == -1) {
            return pos;
        }
        if (adapter == null) {
            initAdapter(data, context, imgList);
            return 0;
        }
        if (pos == -1) {
            pos = adapter.addData(data, getUpInsertPos(viewType));
        } else {
            int position = adapter.setDataInPos(data, pos, false);
            if (position >= 0) {
                pos = position;
            }
        }
        return pos;
    }

    /**
     * @param oldPos   更新前的pos
     * @param insertor 插入的pos
     */
    private synchronized void freshOtherPos(int viewPos, int oldPos, int insertor) {
        boolean isAdvanceIns = insertor > 0;
        switch (viewPos) {
            case 1:
                if (advancePos >= 0) {
                    if (isAdvanceIns) {
                        advancePos = advancePos > oldPos ? advancePos : advancePos + 1;
                    } else {
                        advancePos--;
                        bannerPos = insertor;

                    }
                    oldPos = advancePos;
                }

                upPos = oldPos;

            case 2:
                if (!isAdvanceIns) {
                    advancePos = -1;
                    upPos--;
                } else {
                    upPos++;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Does nothing; the adapter and tracked positions stay as they are.
     */
    public void onDestory() {
    }

    /**
     * Has the same effect as removeAdvance but checks for a tracked advance row instead of an
     * empty adapter.
     */
    public void removeAdItem() {
        synchronized (syncObj) {
            if (adapter == null || advancePos == -1) {
                return;
            } else {
                adapter.removeByPostion(advancePos);
                freshOtherPos(2, advancePos, 0);
            }
        }
    }


}
