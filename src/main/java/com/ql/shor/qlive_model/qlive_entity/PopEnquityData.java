/*
 * Wraps one page of Enquity items together with page, size and total values held as text; only
 * total is converted to a number when read.
 */
package com.ql.shor.qlive_model.qlive_entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PopEnquityData implements Serializable {
    private ArrayList<Enquity> list;
    private String page;
    private String size;
    private String total;

    public ArrayList<Enquity> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    public String getSize() {
        return size;
    }

    /**
     * Returns 0 for a null or empty total and parses it otherwise. For example, "15" gives 15,
     * while text such as "15.0" makes Integer.parseInt throw NumberFormatException.
     */
    public int getTotal() {
        if (TextUtils.isEmpty(total)){
            return 0;
        }
        return Integer.parseInt(total);
    }

    public void setList(ArrayList<Enquity> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
