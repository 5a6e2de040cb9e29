package com.ql.lib.model;

import java.io.Serializable;

/**
 * The user named by a notify or operation message.
 */
public class QLiveUser implements Serializable {

    public String id;
    public String nick_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
