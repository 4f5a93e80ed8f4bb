/*
 * A delivery address entry exposed to lists through IListShowData. The address id is the item id
 * and the receiver is the title. The type field serves as both view type and data type, so a type
 * 3 add-address row can be told apart from real addresses. Image, tag, owner, owner data and time
 * all return null.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;
import java.io.Serializable;

/**
 * 收货地址
 */
public class AddrInfo implements IListShowData, Serializable {
    /**
     * An explicit serialVersionUID stops Java serialization from computing one from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;
    private String addrId;
    private String address;
    private String phone;
    private String receiver;
    private int status;//1 默认地址
    private int type;//3 新增地址项

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getDataId() {
        // addrId doubles as the list item id.
        return addrId;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTitle() {
        return receiver;
    }

    @Override
    public int getDataViewType() {
        // View type and data type both come from the same type field. A normal address has 0
        // unless set, and the add-address row has 3.
        return type;
    }

    @Override
    public int getDataType() {
        return type;
    }

    @Override
    public String getDataTag() {
        return null;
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
    public String getTime() {
        return null;
    }
}
