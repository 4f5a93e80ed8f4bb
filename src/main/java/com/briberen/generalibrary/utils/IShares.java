/*
 * Contract supplying the title, image, H5, URL and digest strings used for sharing.
 */
package com.briberen.generalibrary.utils;

public interface IShares {
    String getShareTitle();

    String getShareImage();

    String getShareH5();

    String getShareURL();

    String getShareDigest();
}
