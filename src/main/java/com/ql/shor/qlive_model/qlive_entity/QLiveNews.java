/*
 * Represents a news item with metadata strings, a body and a list of related items of the same
 * type. The only constructor requires id and fr, so other fields must be filled through setters
 * afterwards.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveNews implements Serializable{

    private String id;
    private String source;
    private String hot;
    private String title;
    private String pubdate;
    private String litpic;
    private String fr;

    /**
     * body is declared further down the class; it stays null until setBody is called, because the
     * constructor does not assign it.
     */
    public String getBody() {
        return body;
    }

    public String getFr() {
        return fr;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getPubdate() {
        return pubdate;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it alter this item's
     * related entries, and it is null until setRelated runs.
     */
    public ArrayList<QLiveNews> getRelated() {
        return related;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setRelated(ArrayList<QLiveNews> related) {
        this.related = related;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String body;

    /**
     * Each related entry is a QLiveNews, so the structure can nest; nothing here stops an item
     * from listing itself.
     */
    private ArrayList<QLiveNews> related;

    /**
     * No no-argument constructor exists, so any code that creates instances must supply id and fr.
     * For example, new QLiveNews("5", x) leaves title, body and related null.
     */
    public QLiveNews(String id, String fr) {
        this.id = id;
        this.fr = fr;
    }

}
