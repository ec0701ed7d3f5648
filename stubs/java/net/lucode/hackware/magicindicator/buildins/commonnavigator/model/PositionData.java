// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a tab strip for pagers: where a title sits in the strip (its bounds and its text's bounds).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentRight;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
