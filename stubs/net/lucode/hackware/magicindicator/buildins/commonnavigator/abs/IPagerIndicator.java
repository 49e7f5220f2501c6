// Stand-in for MagicIndicator's IPagerIndicator (library not served by any registry): the optional
// selection mark of a CommonNavigator (a View implementing this), fed the pager's events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * This stub has no onPositionDataProvide, unlike the library.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
