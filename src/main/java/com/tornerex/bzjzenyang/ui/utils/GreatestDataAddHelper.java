/*
 * Keeps one GreatestAdapter and records the adapter position of up to ten header sections (banner,
 * express, live, popular, special, three news slots, anchor, entry), with -1 meaning absent; upPos
 * marks where headers end and appended list rows begin. Each section setter inserts or replaces
 * its item through addOrRefresh, which picks an insert point with getUpInsertPos, then calls
 * freshOtherPos to shift the sections after it. addOrSet24Datass and remove24data act on rows
 * after upPos. Changes run under syncObj, with addOrRefresh and freshOtherPos also locking the
 * helper itself. Call getAdapter first: the fragment and listener it stores go to any lazily
 * created adapter.
 */
package com.tornerex.bzjzenyang.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.jiongbull.jlog.JLog;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.ui.adapter.GreatestAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeLiveHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class GreatestDataAddHelper {
    /**
     * Each section field holds that item's adapter position, or -1 when the section is not in the
     * list; the init and clean methods reset them all together.
     */
    private int bannerPos = -1;
    private int expressPos = -1;
    private int livePos = -1;
    private int posularPos = -1;
    private int spcialPos = -1;
    private int news_1 = -1;
    private int news_2 = -1;
    private int news_3 = -1;
    private int anchorPos = -1;
    private int entryPos = -1;

    /**
     * Header/row boundary used by addOrSet24Datass and remove24data; -1 makes those act on the
     * whole list. It starts at Java's default 0 until an init method sets -1.
     */
    private int upPos;

    private GreatestAdapter adapter;
    /**
     * fragment and playingListener are stored by getAdapter and handed to any adapter created
     * later; they are null until getAdapter runs.
     */
    private BaseFragment fragment;
    private HomeLiveHolder.OnLivePlayingListener playingListener;

    /**
     * Lock for adapter and position changes.
     */
    private Object syncObj = new Object();

    /**
     * Builds the adapter over the given list, which is null when reached from getAdapter, and
     * resets every position and upPos because the new adapter holds no known headers.
     */
    private void initAdapter(Context context, List<IListShowData> datas, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        adapter = new GreatestAdapter(context, datas, fragment, playingListener);

        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        entryPos = -1;

        upPos = -1;

    }
    private void initsAdapter(Context context, List<? extends IListShowData> datas, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        adapter = new GreatestAdapter(context, datas, fragment, playingListener);

        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        entryPos = -1;

        upPos = -1;

    }

    /**
     * Used by addOrRefresh when the first header arrives with no adapter yet: the item becomes the
     * single entry at 0, which addOrRefresh then returns.
     */
    private void initAdapter(@NonNull IListShowData data, Context context, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        List<IListShowData> datas = new ArrayList<>();
        datas.add(data);
        adapter = new GreatestAdapter(context, datas, fragment, playingListener);

        bannerPos = -1;
        expressPos = -1;
        livePos = -1;
        posularPos = -1;
        spcialPos = -1;
        news_1 = -1;
        news_2 = -1;
        news_3 = -1;
        anchorPos = -1;
        entryPos = -1;

        upPos = -1;
    }

    /**
     * fragment and listener are overwritten on every call, outside the lock and even when an
     * adapter exists, so they only affect adapters created afterwards.
     */
    public GreatestAdapter getAdapter(Context context, BaseFragment fragment, HomeLiveHolder.OnLivePlayingListener playingListener) {
        this.fragment = fragment;
        this.playingListener = playingListener;
        synchronized (syncObj) {
            if (adapter == null) {
                initAdapter(context, null, fragment, this.playingListener);
            }
            return adapter;
        }
    }

    /**
     * Banner uses insert type 0, which getUpInsertPos always maps to position 0, and code 1 starts
     * the freshOtherPos chain at the top so every later section shifts; unlike the other setters,
     * it leaves upPos to freshOtherPos.
     */
    public void setBannerData(Context context, IListShowData bannerData) {
        if (bannerData == null)
            return;
        synchronized (syncObj) {
            bannerPos = addOrRefresh(context, 0, bannerPos, bannerData);
            freshOtherPos(1, bannerPos, 1);
        }
    }

    /**
     * Insert type 23: with headers present, getUpInsertPos puts express at entryPos or else 1;
     * code 24 then shifts entry, live and the sections after them.
     */
    public void setExpressData(Context context, IListShowData expressData) {
        if (expressData == null)
            return;
        synchronized (syncObj) {
            expressPos = addOrRefresh(context, 23, expressPos, expressData);
            if (expressPos >= 0) {
                upPos = expressPos;
                freshOtherPos(24, expressPos, 1);
            }
        }
    }

    /**
     * Type 2 inserts at news_2's position or 3; upPos is set first, then replaced when the chain
     * from code 3 reaches case 11.
     */
    public void setLiveData(Context context, IListShowData liveData) {
        if (liveData == null)
            return;
        synchronized (syncObj) {
            livePos = addOrRefresh(context, 2, livePos, liveData);
            if (livePos >= 0) {
                upPos = livePos;
                freshOtherPos(3, livePos, 1);
            }
        }
    }

    /**
     * Type 3 inserts at news_3's position or 4; code 4 shifts news_3 and anchor.
     */
    public void setPopularData(Context context, IListShowData popularData) {
        if (popularData == null)
            return;
        synchronized (syncObj) {
            posularPos = addOrRefresh(context, 3, posularPos, popularData);
            if (posularPos >= 0) {
                upPos = posularPos;
                freshOtherPos(4, posularPos, 1);
            }
        }
    }

    /**
     * Code 12 has no case in freshOtherPos, so no other position moves; the insert point comes
     * from getUpInsertPos's default branch, e.g. min(11, upPos).
     */
    public void setSpecialData(Context context, IListShowData speciDatas) {
        if (speciDatas == null)
            return;
        synchronized (syncObj) {
            spcialPos = addOrRefresh(context, 11, spcialPos, speciDatas);
            if (spcialPos >= 0) {
                upPos = spcialPos;
                freshOtherPos(12, spcialPos, 1);
            }
        }
    }

    /**
     * Type 8 takes the default branch, min(8, upPos), and code 9, like 12, matches no case in
     * freshOtherPos.
     */
    public void addTop24DataTopOne(Context context, IListShowData news) {
        if (news == null)
            return;
        synchronized (syncObj) {
            news_1 = addOrRefresh(context, 8, news_1, news);
            if (news_1 >= 0) {
                upPos = news_1;
                freshOtherPos(9, news_1, 1);
            }
        }
    }

    /**
     * Type 9 inserts at posularPos or 3; code 10 shifts popular, news_3 and anchor.
     */
    public void addTop24DataTopTwo(Context context, IListShowData news) {
        if (news == null)
            return;

        synchronized (syncObj) {
            news_2 = addOrRefresh(context, 9, news_2, news);
            if (news_2 >= 0) {
                upPos = news_2;
                freshOtherPos(10, news_2, 1);
            }
        }
    }

    /**
     * Type 10 inserts at anchorPos or 5; code 11 shifts only the anchor before upPos is updated.
     */
    public void addTop24DataTopThree(Context context, IListShowData news) {
        if (news == null)
            return;

        synchronized (syncObj) {
            news_3 = addOrRefresh(context, 10, news_3, news);
            if (news_3 >= 0) {
                upPos = news_3;
                freshOtherPos(11, news_3, 1);
            }
        }
    }

    /**
     * Type 12 uses the default branch; code 13 skips every section case and only moves upPos by
     * one.
     */
    public void setAnchorData(Context context, IListShowData data) {
        if (data == null)
            return;

        synchronized (syncObj) {
            anchorPos = addOrRefresh(context, 12, anchorPos, data);
            if (anchorPos >= 0) {
                upPos = anchorPos;
                freshOtherPos(13, anchorPos, 1);
            }
        }
    }

    /**
     * Type 13 inserts at livePos or 2, so entry goes before live; code 14 shifts live and
     * everything after it.
     */
    public void setEntryData(Context context, IListShowData data) {
        if (data == null)
            return;

        synchronized (syncObj) {
            entryPos = addOrRefresh(context, 13, entryPos, data);
            JLog.e("Log", "entryPos:  "+entryPos);
            if (entryPos >= 0) {
                upPos = entryPos;
                freshOtherPos(14, entryPos, 1);
            }
        }
    }

    // refreshType 为各数据类型值加 1
    public void setUpDatas(Context context, IListShowData data, int refreshType) {
        // No lock here; each setter takes syncObj itself. Codes without a case, such as 0 or 2,
        // are ignored.
        switch (refreshType) {
            case 24:
                setExpressData(context, data);
                break;
            case 3:
                setLiveData(context, data);
                break;
            case 4:
                setPopularData(context, data);
                break;
            case 12:
                setSpecialData(context, data);
                break;
            case 1:
                setBannerData(context, data);
                break;
            case 9:
                addTop24DataTopOne(context, data);
                break;
            case 10:
                addTop24DataTopTwo(context, data);
                break;
            case 11:
                addTop24DataTopThree(context, data);
                break;
            case 13:
                setAnchorData(context, data);
                break;
            case 14:
                setEntryData(context, data);
                break;
        }
    }


    /**
     * Adds or replaces the list rows after the headers; null or empty input does nothing.
     */
    public void addOrSet24Datass(Context context, List<? extends IListShowData> datas, boolean isFresh) {
        if (datas == null || datas.size() == 0)
            return;

        synchronized (syncObj){
            if (adapter == null) {
                // With no adapter yet, it is built from the rows alone and all positions reset to
                // -1.
                initsAdapter(context, datas, fragment, playingListener);
            } else {
                if (isFresh){
                    // With no header boundary the whole list is replaced; otherwise upPos goes to
                    // resetDatasFroms as the starting point.
                    if (upPos < 0) {
                        adapter.setDatass(datas);
                    } else {
                        adapter.resetDatasFroms(upPos, datas, true);
                    }
                } else {
                    // The count is read before addDatass so notifyItemChanged hits the row that
                    // was last before the append, e.g. 5 rows gives position 4; an empty adapter
                    // skips it.
                    int itemCount = adapter.getItemCount();
                    adapter.addDatass(datas);
                    if (itemCount > 0)
                        adapter.notifyItemChanged(itemCount - 1);
                }
            }
        }
    }

    public void remove24data() {
        synchronized (syncObj){
            // Nothing to remove when there is no adapter, it is empty, or upPos is already the
            // last index.
            if (adapter == null || adapter.getItemCount() == 0 || (upPos >= 0 && upPos == adapter.getItemCount() - 1))
                return;

            // Without a header boundary every item goes; otherwise removal starts right after
            // upPos, e.g. upPos 4 removes from 5.
            if (upPos < 0) {
                adapter.clean();
            } else
                adapter.removeFrom(upPos + 1);
        }
    }

    public void cleanGreatestdata() {
        synchronized (syncObj) {
            if (adapter == null || adapter.getItemCount() == 0 || (upPos >= 0 && upPos == adapter.getItemCount() - 1))
                return;

            // Removes headers and rows alike from position 0, then forgets every recorded
            // position.
            adapter.removeFrom(0);

            bannerPos = -1;
            expressPos = -1;
            livePos = -1;
            posularPos = -1;
            spcialPos = -1;
            news_1 = -1;
            news_2 = -1;
            news_3 = -1;
            anchorPos = -1;
            entryPos = -1;

            upPos = -1;
        }
    }

    // 返回排在该类型之后那一项的位置，作为插入位置
    private int getUpInsertPos(int upType) {
        if (upType == 0)
            return upType;

        // With no header boundary recorded, every section is inserted at 0.
        if (upPos == -1)
            return 0;

        // upType + 1 is the section's refresh code. Each listed case returns the position of the
        // section that follows in display order, so the new item lands just before it, or a fixed
        // fallback when that section is absent.
        switch (upType + 1) {
            case 1:
                return expressPos >= 0 ? expressPos : 0;

            case 3:
                return news_2 >= 0 ? news_2 : 3;

            case 4:
                return news_3 >= 0 ? news_3 : 4;

            case 10:
                return posularPos >= 0 ? posularPos : 3;

            case 11:
                return anchorPos >= 0 ? anchorPos : 5;

            case 14:
                return livePos >= 0 ? livePos : 2;

            case 24:
                return entryPos >= 0 ? entryPos : 1;

        }
        // Sections without a case (news 1, special, anchor) go to whichever is smaller of their
        // type and upPos, e.g. type 11 with upPos 4 gives 4, and with upPos 20 gives 11.
        return upType >= upPos ? upPos : upType;
    }

    /**
     * Synchronized on the helper, a second lock taken inside syncObj. Type -1 leaves pos
     * untouched.
     */
    private synchronized int addOrRefresh(Context context, int type, int pos, @NonNull IListShowData data) {
        if (type == -1)
            return pos;
        if (adapter == null) {
            // For the first header ever, the one-item adapter holds it at 0, and init has just
            // reset every other position.
            initAdapter(data, context, fragment, playingListener);
            return 0;
        } else {
            if (pos == -1) {
                // A new section is inserted at getUpInsertPos, keeping the position addData
                // returns.
                pos = adapter.addData(data, getUpInsertPos(type));
            } else {
                // An existing section is replaced in place; a negative result keeps the old
                // position.
                int i = adapter.setDataInPos(data, pos, false);
                return i >= 0 ? i : pos;
            }
        }
        return pos;
    }

    /**
     * upType is a refresh code, the same values setUpDatas takes; anything outside 0 to 24 is
     * ignored.
     */
    public void removeUpItem(int upType) {
        synchronized (syncObj) {
            if (adapter == null || upType < 0 || upType > 24)
                return;

            int delPos = -1;
            switch (upType) {
                case 1:
                    delPos = bannerPos;
                    break;
                case 24:
                    delPos = expressPos;
                    break;
                case 3:
                    delPos = livePos;
                    break;
                case 4:
                    delPos = posularPos;
                    break;
                case 14:
                    delPos = entryPos;
                    break;
                case 9:
                    delPos = news_1;
                    break;
                case 10:
                    delPos = news_2;
                    break;
                case 11:
                    delPos = news_3;
                    break;
                case 12:
                    delPos = spcialPos;
                    break;
                case 13:
                    delPos = anchorPos;
                    break;
            }
            // Later positions shift down only when the adapter reports that it removed an item.
            boolean flag = adapter.removeByPostion(delPos);
            if (flag) {
                freshOtherPos(upType, delPos, -1);
            }
        }
    }

    /**
     * Moves recorded positions after an insert (upDown > 0) or a removal. Cases have no break
     * until 13, so the starting case is the section just after the changed one and the rest follow
     * in display order: express, entry, live, news_2, popular, news_3, anchor, then upPos. On
     * insert, a section at or before currPos moves down one and becomes currPos; e.g. express
     * added at 1 with entry at 1 and live at 2 gives entry 2, then live 3.
     */
    private synchronized void freshOtherPos(int upType, int currPos, int upDown) {
        boolean isUp = upDown > 0 ? true : false;
        // 上移时把前一项的位置设为上一个存在项的新位置，被移除项因此得到 upDown 的值
        int prevPos = upDown;
        switch (upType) {
            case 1:
                if (expressPos >= 0) {
                    if (isUp) {
                        if (expressPos <= currPos) {
                            expressPos++;
                        }
                    } else {
                        // On removal, each present later section moves up one and writes prevPos
                        // into the field before it in the chain, so the removed section's field
                        // gets -1 when the next section is present; e.g. removing express at 1
                        // with entry at 2 gives entry 1 and expressPos -1.
                        expressPos--;
                        bannerPos = prevPos;
                        prevPos = expressPos;
                    }
                    currPos = expressPos;
                }
            case 24:
                if (entryPos >= 0) {
                    if (isUp) {
                        if (entryPos <= currPos) {
                            entryPos++;
                        }
                    } else {
                        entryPos--;
                        expressPos = prevPos;
                        prevPos = entryPos;
                    }
                    currPos = entryPos;
                }

            case 14:
                if (livePos >= 0) {
                    if (isUp) {
                        if (livePos <= currPos) {
                            livePos++;
                        }
                    } else {
                        livePos--;
                        entryPos = prevPos;
                        prevPos = livePos;
                    }
                    currPos = livePos;
                }

            case 3:
                if (news_2 >= 0) {
                    if (isUp) {
                        if (news_2 <= currPos) {
                            news_2++;
                        }
                    } else {
                        news_2--;
                        livePos = prevPos;
                        prevPos = news_2;
                    }
                    currPos = news_2;
                }
            case 10:
                if (posularPos >= 0) {
                    if (isUp) {
                        if (posularPos <= currPos) {
                            posularPos++;
                        }
                    } else {
                        posularPos--;
                        news_2 = prevPos;
                        prevPos = posularPos;
                    }
                    currPos = posularPos;
                }
            case 4:
                if (news_3 >= 0) {
                    if (isUp) {
                        if (news_3 <= currPos) {
                            news_3++;
                        }
                    } else {
                        news_3--;
                        posularPos = prevPos;
                        prevPos = news_3;
                    }
                    currPos = news_3;
                }

            case 11:
                if (anchorPos >= 0) {
                    if (isUp) {
                        if (anchorPos <= currPos) {
                            anchorPos++;
                        }
                    } else {
                        anchorPos--;
                        news_3 = prevPos;
                    }
                    currPos = anchorPos;
                }
                // upPos takes the last position the chain reached, then case 13 moves it one
                // further on insert or one back on removal.
                upPos = currPos;

            case 13:
                // Removing the anchor clears anchorPos here, since no later section exists to
                // carry prevPos into it.
                if (!isUp) {
                    if (upType == 13)
                        anchorPos = -1;
                    upPos--;
                } else {
                    upPos++;
                }
                break;
        }

    }

    /**
     * Returns false while no adapter exists or it holds no items.
     */
    public boolean hasDatas() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    public void onDestory() {

    }


}
