/*
 * Holds one text segment with a color string, a link and start and end indices, set and read
 * through plain accessors with no validation.
 */
package com.ql.lib.userconfig;

public class HtmlData {

    private String text;
    private String color;
    private String link;
    /**
     * The two indices are stored exactly as given; nothing here checks that start is not after end
     * or that they fit the text.
     */
    private int startIndex;
    private int endIndex;

    public String getColor() {
        return color;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public String getLink() {
        return link;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getText() {
        return text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setText(String text) {
        this.text = text;
    }
}
