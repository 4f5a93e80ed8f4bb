/*
 * Holds one page of AccountBean results plus pageAll, the total page count, with getters only.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class AccountVo {
    private List<AccountBean> resultList;
    private int pageAll;

    public List<AccountBean> getResultList() {
        return resultList;
    }

    public int getPageAll() {
        return pageAll;
    }
}
