/*
 * A Serializable type with no fields or methods beyond its serial version id.
 */
package com.tornerex.bzjzenyang.beans;

import java.io.Serializable;

public class BannerFocusItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
