package com.ql.lib.model;

import java.io.Serializable;

/**
 * One API line of the line list: its name and base URL.
 */
public class ApiLineItem implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
