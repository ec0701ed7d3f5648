// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a tab strip for pagers: a row of the adapter's
// title views (scrollable, or sharing the width in adjust mode) with the adapter's indicator drawn over it; titles
// are selected, entered and left as the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int leftPadding;
    private boolean attached;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private int selected;
    private int scrollState;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /** In adjust mode the titles share the whole width instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (attached) build();
    }

    private void build() {
        removeAllViews();
        scrollView = null;
        indicator = null;
        titleContainer = new LinearLayout(getContext());
        titleContainer.setPadding(leftPadding, 0, 0, 0);
        FrameLayout indicatorContainer = new FrameLayout(getContext());
        FrameLayout content = this;
        if (!adjustMode) {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            content = new FrameLayout(getContext());
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The indicator layer is added last, so it is always drawn over the titles; in the library
        // it sits beneath them unless setIndicatorOnTop(true) is set.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter == null) return;
        int count = adapter.getCount();
        if (selected >= count) selected = Math.max(0, count - 1);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) continue;
            // Adjust mode gives every title weight 1; the library asks the adapter's
            // getTitleWeight, which is 1 unless overridden.
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, params);
            if (i == selected) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            // Content edges come from a TextView's measured text centred in its box, else the
            // whole width; the library takes them from titles implementing
            // IMeasurablePagerTitleView and uses the box otherwise.
            int textWidth = view instanceof TextView
                    ? (int) ((TextView) view).getPaint().measureText(((TextView) view).getText().toString())
                    : view.getWidth();
            data.mContentLeft = data.horizontalCenter() - textWidth / 2;
            data.mContentRight = data.mContentLeft + textWidth;
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            if (scrollState == 0) indicator.onPageScrolled(selected, 0f, 0);
        }
        if (scrollState == 0) scrollTitles(selected, 0f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) return;
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = titleContainer.getChildCount();
        if (positionOffset > 0f && position + 1 < count) {
            // The direction is always passed as left to right; the library works it out from how
            // the offset moves between calls.
            title(position).onLeave(position, count, positionOffset, true);
            title(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
        scrollTitles(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        int previous = selected;
        selected = position;
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        if (previous != position && previous < count) title(previous).onDeselected(previous, count);
        if (position < count) title(position).onSelected(position, count);
        if (indicator != null) indicator.onPageSelected(position);
        if (scrollState == 0) scrollTitles(position, 0f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    /** Keeps the title being moved to in the middle of a scrolling strip. */
    private void scrollTitles(int position, float offset) {
        if (scrollView == null || position >= positions.size()) return;
        PositionData current = positions.get(position);
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }
}
