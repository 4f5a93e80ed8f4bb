/*
 * Writes entity lists and single objects to the xUtils database through the DBUtils singleton,
 * either directly or on a background task. cacheForResultAsyc first runs mappingLocal on each
 * ILocalDB item, which copies locally kept state (collect data, history time and other fields
 * through initLocal) from the stored row into the fresh object. It then saves the whole list and
 * reports back through an ICacheCallBack. The three abstract callback classes each leave exactly
 * one hook to implement and make the other two no-ops.
 */
package com.briberen.generalibrary.db;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.ResultAsyncTask;

import java.util.List;

import org.xutils.ex.DbException;

public class CacheUtils {

    /**
     * Callback for cache operations: anotherFresh fires per item after its local state is merged,
     * onCacheListFinished fires once with the saved list, and onCacheObjFinished is not called by
     * the shown code.
     */
    public interface ICacheCallBack<E> {
        void onCacheObjFinished(E obj);

        void onCacheListFinished(List<E> list);

        void anotherFresh(E obj);
    }

    public static abstract class CacheObjCallBack<E> implements ICacheCallBack<E> {

        @Override
        abstract public void onCacheObjFinished(E obj);

        @Override
        public void onCacheListFinished(List<E> list) {

        }

        @Override
        public void anotherFresh(E bean) {

        }
    }

    public static abstract class CacheListCallBack<E> implements ICacheCallBack<E> {

        @Override
        abstract public void onCacheListFinished(List<E> list);


        @Override
        public void anotherFresh(E bean) {

        }

        @Override
        public void onCacheObjFinished(E obj) {

        }
    }

    public static abstract class CacheAnotherCallBack<E> implements ICacheCallBack<E> {

        @Override
        public void onCacheObjFinished(E obj) {

        }

        @Override
        public void onCacheListFinished(List<E> list) {

        }

        @Override
            abstract public void anotherFresh(E bean);

    }


    /**
     * 异步数据缓存，不得阻塞
     *
     * @param cacheCallBack 可以为null
     */
    public static <T extends ILocalDB> void cacheForResultAsyc(final List<T> list, final ICacheCallBack<T> cacheCallBack) {
        // A null or empty list returns at once, so the callback never fires for it.
        if (list == null || list.size() == 0) {
            return;
        }
        // The list is handed to the task as its data; dataFresh changes those same objects in
        // place, and the list handed to onPostExecute is that list, since DataFreshAsyncTask
        // returns data.
        new DataFreshAsyncTask<List<T>>(list) {
            @Override
            protected void dataFresh() {
                for (int i = 0; i < data.size(); i++) {
                    T destBean = data.get(i);
                    // Each item has its own try, so a failed lookup for one item is logged and the
                    // loop moves on to the next without notifying the callback for it.
                    try {
                        mappingLocal(destBean);

                        if (cacheCallBack != null) {
                            cacheCallBack.anotherFresh(destBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The save runs after every item has been merged, so the stored rows keep the
                // collect data and history copied from the old rows instead of losing them.
                try {
                    cache(data);

                } catch (DbException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onPostExecute(List<T> result) {

                // Called even when the save threw, because the DbException above is only printed.
                if (cacheCallBack != null) {
                    cacheCallBack.onCacheListFinished(result);
                }

            }
        }.ex();
    }

    /**
     * Looks up the stored row of the same class by t.getKey(). If one exists, collect data and
     * history time are copied into t and initLocal copies anything else; if none exists, both are
     * cleared to null so stale values on t are not saved. Exceptions from the lookup go to the
     * caller.
     */
    public static <T extends ILocalDB> void mappingLocal(T t) throws Exception {
        T localDB = (T) DBUtils.getInstance().getDbManager()
                .findById(t.getClass(), t.getKey());

        if (localDB != null) {
            t.setCollectData(localDB.getCollectData());
            t.setHistory(localDB.getHistoryTime());
            t.initLocal(localDB);
        } else {
            t.setHistory(null);
            t.setCollectData(null);
        }
    }


    /**
     * 同步数据缓存
     *
     * @param list 需要缓存的数据
     */
    public static <T> void cache(List<T> list) throws DbException {
        // Null or empty lists are skipped, so no database call is made for them.
        if (list == null || list.size() == 0) {
            return;
        }

        // replace writes the rows, overwriting any row that has the same primary key.
        DBUtils.getInstance().getDbManager()
                .replace(list);


    }


    public static <T> void cache(T t) throws DbException {
        if (t == null) {
            return;
        }

        DBUtils.getInstance().getDbManager()
                .replace(t);

    }

    /**
     *
     * @param list 需要缓存的数据
     */
    public static <T> void cacheAsync(final List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The write runs inside a Runnable given to ResultAsyncTask.execute, so errors can't reach
        // the caller and are only logged.
        ResultAsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cache(list);
                } catch (DbException e) {
                    e.printStackTrace();
                    // get(0) is within bounds because the empty-list check above already returned
                    // for an empty list; the logged class name identifies which table failed.
                    JLog.e(list.get(0).getClass().getName());
                }
            }
        });


    }

    /**
     * 缓存单个数据
     */
    public static <T> void cacheAsync(final T t) {
        if (t == null) {
            return;
        }
        ResultAsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cache(t);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static <T> void cacheAsynAdinfo(final List<T> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        ResultAsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Logs the full list contents before saving it, the only difference from
                    // cacheAsync(List).
                    JLog.e("---info--" + list.toString());
                    cache(list);

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
