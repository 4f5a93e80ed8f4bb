// Stands in for FlycoTabLayout's tab entity (forked: the icon is an image URL).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    String getTabIconUrl();
}
