/*
 * Base for home-screen list rows. It defines view-type codes 0 to 7 and returns null or 0 for the
 * generic IListShowData members. getDataViewType is not implemented here, so each concrete
 * subclass must supply it.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public abstract class HomeItem implements IListShowData {

    /**
     * The codes are distinct, consecutive ints from 0 to 7; a new one needs an unused value.
     */
    public static final int ITEMTYPE_HEADER  = 0;
    public static final int ITEMTYPE_BANNER  = 1;
    public static final int ITEMTYPE_ACTIVE  = 2;
    public static final int ITEMTYPE_HISTORY = 3;
    public static final int ITEMTYPE_TITLE   = 4;
    public static final int ITEMTYPE_MAP_BIG   = 5;
    public static final int ITEMTYPE_MAP_SMALL   = 6;
    public static final int ITEMTYPE_MAP_VER   = 7;

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }
}
