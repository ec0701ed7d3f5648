// Stand-in for net.lucode.hackware.magicindicator.abs.IPagerNavigator (MagicIndicator, served on
// JitPack only): what MagicIndicator hands the pager's events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
