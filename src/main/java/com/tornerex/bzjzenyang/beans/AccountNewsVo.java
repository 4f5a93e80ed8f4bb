/*
 * Holds one page of account news: resultList carries the AccountNewsItem entries, pageIndex the
 * current page as text, and pageAll the total page count as an int.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class AccountNewsVo {

    private List<AccountNewsItem> resultList;

    /**
     * Kept as a String while pageAll is an int, so comparing the two needs a conversion first.
     */
    private String pageIndex;

    private int pageAll;

    public List<AccountNewsItem> getResultList() {
        return resultList;
    }

    public void setResultList(List<AccountNewsItem> resultList) {
        this.resultList = resultList;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }
}
