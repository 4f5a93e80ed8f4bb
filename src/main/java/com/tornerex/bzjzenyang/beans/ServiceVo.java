/*
 * Read-only wrapper for the list of service groups.
 */
package com.tornerex.bzjzenyang.beans;

import java.util.List;

public class ServiceVo {
    private List<ServiceBean> serviceList;

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }
}
