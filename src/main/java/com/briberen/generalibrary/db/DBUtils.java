/*
 * Wraps one xUtils DbManager, opened lazily as a singleton, with synchronous query helpers and
 * AsyncTask-based wrappers for writes, lookups and deletes. Queries are built by the
 * getColumnSelector overloads from parallel arrays of column names, operators and values, plus
 * optional paging and ordering. Async reads run the query and the callback's doOther in
 * doInBackground. onPostExecute then delivers findListInDB or findObjInDB followed by onEnd, whose
 * message is null unless an exception was captured. Writes use AsyncTask.execute(Runnable) or
 * executeOnExecutor(THREAD_POOL_EXECUTOR).
 */
package com.briberen.generalibrary.db;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jiongbull.jlog.JLog;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBUtils {

    /**
     * Schema version given to daoConfig; raising it triggers onUpgrade with the old and new
     * numbers.
     */
    private static final int CURRENT_DB_VERSION = 1;
    private static DBUtils instance;
    private DbManager dbManager;


    /**
     * Database name, version and upgrade hook; DbManager is opened from this config in the
     * constructor.
     */
    private DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("scfocus2.db")
            .setDbVersion(CURRENT_DB_VERSION)
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager dbManager, int oldVersion, int newVersion) {
                    JLog.e(" in db upload old v " + oldVersion + "  new v " + newVersion);
                    // Steps through each version after oldVersion up to newVersion so every
                    // migration case runs in order; the only case present, CURRENT_DB_VERSION,
                    // does nothing.
                    for (int i = oldVersion + 1; i <= newVersion; i++) {
                        switch (i) {
                            case CURRENT_DB_VERSION:
                                break;
                        }
                    }
                }
            });

    /**
     * Creates the instance on first call, which also opens the database through x.getDb.
     */
    public static DBUtils getInstance() {
        if (instance == null) {
            instance = new DBUtils();
        }
        return instance;
    }

    private DBUtils() {
        dbManager = x.getDb(daoConfig);
    }


    public DbManager getDbManager() {
        return dbManager;
    }

    /**
     * 异步缓存数据
     */
    public <T> void replaceAxync(T t) {
        if (t == null) {
            return;
        }
        // run() writes the DbRunable field t, which holds the value passed to this method, because
        // the parameter t is not final.
        AsyncTask.execute(new DbRunable<T>(t) {
            @Override
            public void run() {
                try {
                    JLog.e("replace data is \n" + t);
                    dbManager.replace(t);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 异步缓存数据
     */
    public <T> void replaceAxync(final T t, final IDBAsyncCallBack<T> callBack) {
        if (t == null) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {

            String msg = null;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    dbManager.replace(t);
                } catch (DbException e) {
                    e.printStackTrace();
                    // The exception text is kept in the task's field so onPostExecute can pass it
                    // to onEnd.
                    msg = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                callBack.onEnd(msg);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Skips empty column names; a failing addColumn is printed, not thrown.
     */
    private <T> void addColumn(DbManager dbManager, Class<T> type, String columnName) {
        if (TextUtils.isEmpty(columnName)) {
            return;
        }
        try {
            dbManager.addColumn(type, columnName);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only null is rejected; any other list, including an empty one, is passed to replace on the
     * serial executor.
     */
    public <T> void replaceListAxync(List<T> list) {
        if (list == null) {
            return;
        }
        AsyncTask.execute(new DbListRunable<T>(list) {
            @Override
            public void run() {
                try {
                    dbManager.replace(ts);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * callBack.doOther receives the page in the background before findListInDB runs in
     * onPostExecute. onEnd always gets null here, even if the query failed, because
     * findPageListByColumn catches errors and returns null.
     */
    public <T> void findPageListByColumnAsycn(final Class<T> classType, final String[] columns, final String[] operates,
                                              final String[] values, final String desc, final int offset, final int limit, final boolean isDesc, final IDBAsyncCallBack<T> callBack) {
        if (classType == null || callBack == null) {
            return;
        }
        new AsyncTask<Void, Void, List<T>>() {
            @Override
            protected List<T> doInBackground(Void... voids) {
                List<T> ts = findPageListByColumn(classType, columns, operates, values, desc, offset, limit, isDesc);

                callBack.doOther(ts);
                return ts;
            }

            @Override
            protected void onPostExecute(List<T> ts) {
                if (callBack != null) {
                    callBack.findListInDB(ts);
                    callBack.onEnd(null);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 这里的结果处理只能放在最后执行，否则上两步的更改则不能第一时间对数据进行操作。
     */
    public <T> void findListByColumnAsycn(final Class<T> classType, final String[] columns, final String[] operates,
                                          final String[] values, final String desc, final boolean isDesc, final IDBAsyncCallBack<T> callBack) {
        if (classType == null || callBack == null) {
            return;
        }
        new AsyncTask<Void, Void, List<T>>() {
            @Override
            protected List<T> doInBackground(Void... voids) {
                // doOther runs on the worker thread before onPostExecute, so any change it makes
                // to the list is already there when findListInDB receives it.
                List<T> ts = findListByColumn(classType, columns, operates, values, desc, isDesc);
                callBack.doOther(ts);
                return ts;
            }

            @Override
            protected void onPostExecute(List<T> ts) {
                if (callBack != null) {
                    callBack.findListInDB(ts);
                    callBack.onEnd(null);

                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 获得单个对象
     */
    public <T> void findObjByColumnAsync(final Class<T> classType, final String[] columns, final String[] values,
                                         final IDBAsyncCallBack<T> callBack) {
        if (classType == null || callBack == null) {
            return;
        }
        new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... voids) {
                T t = findFirstByColumn(classType, columns, values);
                callBack.doOther(t);
                return t;
            }

            @Override
            protected void onPostExecute(T t) {
                if (callBack != null) {
                    callBack.findObjInDB(t);
                    callBack.onEnd(null);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Same as the overload above, but each column uses its own operator from operate, with "="
     * used where none is given.
     */
    public <T> void findObjByColumnAsync(final Class<T> classType, final String[] columns, final String[] operate,
                                         final String[] values, final IDBAsyncCallBack<T> callBack) {
        if (classType == null || callBack == null) {
            return;
        }
        new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... voids) {
                T t = findFirstByColumn(classType, columns, operate, values);
                callBack.doOther(t);
                return t;
            }

            @Override
            protected void onPostExecute(T t) {
                if (callBack != null) {
                    callBack.findObjInDB(t);
                    callBack.onEnd(null);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * keyValue 需要主键的支持
     */
    public <T> void findObjByIdAsync(final Class<T> classType, final Object keyValue, final IDBAsyncCallBack<T> callBack) {
        if (classType == null || callBack == null) {
            return;
        }
        new AsyncTask<Void, Void, T>() {
            String msg;

            @Override
            protected T doInBackground(Void... voids) {
                try {
                    T t = getDbManager().findById(classType, keyValue);
                    callBack.doOther(t);
                    return t;

                } catch (Exception e) {
                    msg = e.toString();
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(T t) {
                if (callBack != null) {
                    callBack.findObjInDB(t);
                    callBack.onEnd(msg);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * 查询所有，数据量过大，对部分直接展示的ui可能会出现卡顿
     */
    public <T> void findAllAsync(final Class<T> classType, final IDBAsyncCallBack<T> callBack) {
        // doOther is not called here; a failure gives findListInDB a null list and onEnd the
        // exception text.
        if (classType == null || callBack == null) {
            return;
        }
        new AsyncTask<Void, Void, List<T>>() {
            String msg = null;

            @Override
            protected List<T> doInBackground(Void... voids) {
                try {
                    List<T> list = findAll(classType);
                    JLog.e("info", "----2" + list);
                    return list;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = e.toString();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<T> list) {
                callBack.findListInDB(list);
                callBack.onEnd(msg);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public <T> void deleteAllAsync(final Class<T> classType) {
        if (classType == null) {
            return;
        }
        // No callback is taken, so a failed delete shows only in the printed stack trace; msg is
        // set but not passed on.
        new AsyncTask<Void, Void, Void>() {
            String msg = null;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    deleteAll(classType);
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public <T> List<T> findListByColumn(final Class<T> classType, final String[] columns, final String[]
            operates, final String[] values, String desc, boolean isDesc) {
        try {
            // Offset 0 with limit -1 means no limit or offset is added, because getColumnSelector
            // only pages when limit is above 0.
            Selector<T> selector = getColumnSelector(classType, columns, operates, values, desc, 0, -1, isDesc);

            if (selector != null) {
                JLog.e("url=" + selector.toString());
                return selector.findAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public <T> List<T> findPageListByColumn(final Class<T> classType, final String[] columns, final String[]
            operates, final String[] values, String desc, final int offset, int limit, boolean isDesc) {
        try {
            // Paging example: offset -5 with limit 20 becomes offset 0 and limit 20; with limit 0
            // every matching row is returned and offset is ignored.
            Selector<T> selector = getColumnSelector(classType, columns, operates, values, desc, offset, limit,
                    isDesc);

            if (selector != null) {
                JLog.e("sql->"+selector.toString());
                return selector.findAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the query with "=" for each column; any exception is printed and null is returned
     * instead of throwing.
     */
    public <T> List<T> findListByColumn(final Class<T> classType, final String[] columns, final String[] values) {
        try {
            Selector<T> selector = getColumnSelector(classType, columns, values);

            if (selector != null) {
                return selector.findAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public <T> T findFirstByColumn(final Class<T> classType, final String[] columns, final String[] values) {
        try {
            Selector<T> selector = getColumnSelector(classType, columns, values);

            if (selector != null) {
                return selector.findFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first row matching the per-column operators, or null when nothing matches or the
     * query throws.
     */
    public <T> T findFirstByColumn(final Class<T> classType, final String[] columns, final String[] operates,
                                   final String[] values) {
        try {
            Selector<T> selector = getColumnSelector(classType, columns, operates, values);

            if (selector != null) {
                return selector.findFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns null for a null class; database errors are thrown to the caller.
     */
    public <T> List<T> findAll(final Class<T> classType) throws Exception {
        if (classType == null) {
            return null;
        }
        return dbManager.findAll(classType);
    }

    /**
     * Deletes every row of the class's table; a null class does nothing.
     */
    public <T> void deleteAll(final Class<T> classType) throws Exception {
        if (classType == null) {
            return;
        }
        dbManager.delete(classType);
    }


    /**
     * Builds a query with one "=" condition for each index up to the shorter of columns and
     * values; for 3 columns and 2 values only the first two are used. Index 0 goes through where
     * and later ones through and. Empty column names are logged and skipped.
     */
    public <T> Selector<T> getColumnSelector(final Class<T> classType, final String[] columns, final String[]
            values) throws Exception {
        if (classType == null) {
            return null;
        }
        int len = getMinLength(columns, values);

        Selector<T> selector = dbManager.selector(classType);

        if (len > 0) {
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(columns[i])) {
                    if (i == 0) {
                        selector.where(columns[i], "=", values[i]);
                    } else {
                        selector.and(columns[i], "=", values[i]);
                    }
                } else {
                    JLog.e("add selector where has wrong -> columns:" + columns[i] + "  value:" +
                            values[i]);
                }
            }
        }
        return selector;
    }

    /**
     * The number of conditions comes from columns alone: a missing value becomes null, and a
     * missing or empty operator becomes "=". For example, columns {"name","age"}, operates {"",
     * ">"} and values {"a"} give name = "a" and age > null.
     */
    public <T> Selector<T> getColumnSelector(final Class<T> classType, final String[] columns,
                                             final String[] operates,
                                             final String[] values) throws Exception {
        if (classType == null) {
            return null;
        }

        String operate = "=";
        String value = null;

        int len = 0;
        if (columns != null) {
            len = columns.length;
        }


        Selector<T> selector = dbManager.selector(classType);

        if (len > 0) {
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(columns[i])) {

                    if (values != null && i < values.length) {
                        value = values[i];
                    } else {
                        value = null;
                    }

                    if (operates != null && i < operates.length && !TextUtils.isEmpty(operates[i])) {
                        operate = operates[i];
                    } else {
                        operate = "=";
                    }

                    if (i == 0) {
                        selector.where(columns[i], operate, value);

                    } else {
                        selector.and(columns[i], operate, value);
                    }

                } else {
                    JLog.e("add selector where has wrong -> columns:" + columns[i] + "  op:" + operate +
                            "  value:" + value);
                }
            }
        }
        return selector;
    }


    public <T> Selector<T> getColumnSelector(Class<T> classType, String[] columns,
                                             String[] operates,
                                             String[] values, String desc, int offset, int limit, boolean isDesc) throws Exception {
        if (classType == null) {
            return null;
        }

        Selector<T> selector = getColumnSelector(classType, columns, operates, values);


        // Paging is added only for a positive limit, and a negative offset is clamped to 0 first.
        if (limit > 0) {
            offset = offset < 0 ? 0 : offset;
            selector.limit(limit).offset(offset);

        }

        // desc names the column to order by; isDesc picks descending order. An empty desc leaves
        // the order unset.
        if (!TextUtils.isEmpty(desc)) {
            selector.orderBy(desc, isDesc);
        }
        return selector;
    }

    /**
     * Returns the shorter array length, or 0 when either array is null; for lengths 3 and 5 it
     * gives 3.
     */
    public static int getMinLength(String[] columns, String[] values) {
        if (columns == null || values == null) {
            return 0;
        }
        int len;
        int col_len = columns.length;
        int val_len = values.length;
        if (col_len > val_len) {
            len = val_len;
        } else {
            len = col_len;
        }
        return len;
    }

    /**
     * 简单回调接口
     */
    public static interface IDBAsyncCallBack<T> {

        /**
         * 返回数据的方法
         *
         * @param list 需要查询获得的内容
         */
        void findListInDB(List<T> list);

        void findObjInDB(T t);

        void doOther(List<T> list);

        void doOther(T t);

        /**
         * 没发生异常时，msg是null
         */
        void onEnd(String msg);
    }

    /**
     * Base class for list queries: the single-object hooks are final no-ops, so subclasses
     * implement findListInDB and may override doOther(List) or onEnd.
     */
    public static abstract class DBListAsyncCallBack<T> implements IDBAsyncCallBack<T> {
        @Override
        public final void findObjInDB(T o) {
        }

        @Override
        public final void doOther(T o) {

        }

        @Override
        public void onEnd(String msg) {

        }

        /**
         * Holds a value given through setI1 for use by subclasses.
         */
        protected long i1;


        @Override
        public void doOther(List<T> list) {

        }

        public void setI1(long i1) {
            this.i1 = i1;
        }

    }

    /**
     * Base class for single-object queries: the list hooks are final no-ops, leaving findObjInDB
     * to implement.
     */
    public static abstract class DBObjAsyncCallBack<T> implements IDBAsyncCallBack<T> {

        @Override
        public final void findListInDB(List<T> list) {
        }

        @Override
        public final void doOther(List<T> list) {

        }

        @Override
        public void onEnd(String msg) {

        }

        @Override
        public void doOther(T o) {

        }
    }

    /**
     * Runnable that carries the value given to its constructor, so run() can read it as the field
     * t.
     */
    public static abstract class DbRunable<T> implements Runnable {
        protected T t;

        public DbRunable(T t) {
            this.t = t;
        }
    }

    /**
     * Runnable that carries a list for run() as the field ts, used by replaceListAxync.
     */
    public static abstract class DbListRunable<T> implements Runnable {
        protected List<T> ts;

        public DbListRunable(List<T> ts) {
            this.ts = ts;
        }
    }
}
