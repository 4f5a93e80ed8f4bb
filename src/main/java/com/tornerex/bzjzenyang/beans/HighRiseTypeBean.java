/*
 * A type entry with a string type, a display name and a URL. The type can be set but has no getter
 * in this class.
 */
package com.tornerex.bzjzenyang.beans;

public class HighRiseTypeBean {
    private String type;
    private String typeName;
    private String typeUrl;

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }
}
