/*
 * Entity that CacheUtils.mappingLocal refreshes from its stored row: a key for findById, history
 * time, collect data, and other fields copied through initLocal.
 */
package com.briberen.generalibrary.db;

import java.sql.Date;

public interface ILocalDB<KeyType, CollectType> extends ICollectData<CollectType> {

    /**
     * 数据库查询到了需要执行的对象，将其他需要的属性映射进现在的对象
     *
     * @param t 数据库查询到的对象
     */
    void initLocal(Object t);

    KeyType getKey();

    Date getHistoryTime();

    void setHistory(Date history);
}
