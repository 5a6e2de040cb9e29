/*
 * Has the same five fields as PSimFormatLinkData: title, link, other text and the link's start and
 * end indices. They are read and written through unchecked accessors.
 */
package com.ql.lib.userconfig;

public class SplitData {

    private String title;
    private String link;
    private String otherText;
    /**
     * The indices start at 0 and are never derived from the strings, so callers must set them to
     * match.
     */
    private int startLinkIndex;
    private int endLinkIndex;

    public int getEndLinkIndex() {
        return endLinkIndex;
    }

    public String getLink() {
        return link;
    }

    public String getOtherText() {
        return otherText;
    }

    public int getStartLinkIndex() {
        return startLinkIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setEndLinkIndex(int endLinkIndex) {
        this.endLinkIndex = endLinkIndex;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public void setStartLinkIndex(int startLinkIndex) {
        this.startLinkIndex = startLinkIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
