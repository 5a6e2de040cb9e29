/*
 * Carries one system message as four strings, none parsed or checked, so any of them is null when
 * unset.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * A system message (title, content, time); its id is where the next page starts.
 */
public class QLiveSystemMeaasge implements Serializable {
    /**
     * Null when unset, which leaves no start point for a next page.
     */
    private String id;
    private String title;
    private String content;
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        // Stored exactly as given, with no date parsing.
        this.create_time = create_time;
    }
}
