/*
 * Service group that list code can show through IListShowData: its name is the list title, and it
 * holds the service entries that belong to it plus a selected flag. The flag is plain mutable
 * state; nothing in this class clears the flag on other groups when one group is selected. Every
 * other interface method returns null or 0, so id, image, tag, time, owner and view type carry no
 * value.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public class ServiceBean implements IListShowData {
    private String serviceName;
    private List<ServiceDataBean> serviceData;
    /**
     * This flag is false until setSelected(true) is called.
     */
    private boolean selected;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public List<ServiceDataBean> getServiceData() {
        return serviceData;
    }

    public void setServiceData(List<ServiceDataBean> serviceData) {
        this.serviceData = serviceData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTitle() {
        return serviceName;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @Override
    public int getDataType() {
        return 0;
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
