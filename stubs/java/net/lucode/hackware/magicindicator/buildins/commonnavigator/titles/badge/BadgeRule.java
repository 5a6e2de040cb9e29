// Stand-in for MagicIndicator's BadgeRule: a badge position as an anchor plus an offset in px.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
    final BadgeAnchor anchor;
    final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }
}
