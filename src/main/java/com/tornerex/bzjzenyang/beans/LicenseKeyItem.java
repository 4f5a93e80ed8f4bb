/*
 * Read-only holder of one license key string; it has no setter.
 */
package com.tornerex.bzjzenyang.beans;

public class LicenseKeyItem {
    private String licenseKey;

    public String getLicenseKey() {
        return licenseKey;
    }
}
