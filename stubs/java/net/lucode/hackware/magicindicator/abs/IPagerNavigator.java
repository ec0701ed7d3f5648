// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a tab strip for pagers: what a MagicIndicator shows (a View) and feeds pager events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
