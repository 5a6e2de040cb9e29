// Stand-in for MagicIndicator's IPagerIndicator: a View drawn over the title row that follows the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** The row holding the title views, one child per page. */
    void setTitleRow(ViewGroup titleRow);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
