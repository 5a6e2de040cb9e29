// Stand-in for the TUIKit chat UI kit (the app's customised copy): an item of an A-Z indexed list. Its index tag
// is the first letter of getTarget() (A-Z, upper-cased), or "#" for anything else (no pinyin table here, so
// Chinese names go under "#").
package com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    /** The text the item is indexed by. */
    public abstract String getTarget();

    public String getBaseIndexTag() {
        String target = getTarget();
        char c = target == null || target.isEmpty() ? '#' : Character.toUpperCase(target.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
