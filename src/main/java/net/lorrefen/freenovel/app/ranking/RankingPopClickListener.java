/*
 * Handles a click on one entry of the ranking popup by walking the popup's child TextViews. For
 * the clicked child, if its index is also within the ranking-select list, it stores that index as
 * the fragment's right position. It then sets the controller's right title from it and fetches
 * ranking page 1. Each child is recolored as selected or unselected, the popup is dismissed and
 * the click is tracked.
 */
package net.lorrefen.freenovel.app.ranking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.elritix.domain.model.RankingSelect;
import com.elritix.domain.model.RankingTab;

import group.deny.highlight.Highlighter;

import java.util.Iterator;
import java.util.List;

import app.model2.RankingTitle;

import util.ListUtils;

public final class RankingPopClickListener implements View.OnClickListener {

    public final LinearLayout popListView;
    public final List list;
    public final RankingNewFragment fragment;

    @Override
    public final void onClick(View view) {
        LinearLayout popListView = this.popListView;
        List list = this.list;
        RankingNewFragment fragment = this.fragment;
        int defaultIndex = RankingNewFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // popListView must be non-null, since its children drive the whole loop.
        Intrinsics.checkNotNullExpressionValue(popListView, "popListView");
        Iterator iterator = ViewGroupKt.getChildren(popListView).iterator();

        int index;
        for(index = 0; iterator.hasNext(); ++index) {
            Object next = iterator.next();
            // This is Kotlin's guard against int overflow during indexed iteration. Because index
            // starts at 0 and only increments, it does not trigger for any realistic child count.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            TextView child = (TextView)(View)next;
            // Clicking a row at or beyond list.size() only recolors and dismisses. It does not
            // change the position or fetch.
            if (Intrinsics.areEqual(view, child) && index < list.size()) {
                fragment.setMRightPos(index);
                RankingNewController controller = fragment.mController;
                if (controller == null) {
                    // The controller and popup are late-initialized, so a click before they are
                    // set throws UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("mController");
                    throw null;
                }

                // The title pairs the selected left tab's type title with the chosen entry's rank
                // title. If the list has one entry or fewer, the right part is "". Example: with
                // list size 3 and index 2 clicked, the third entry's rank title is used.
                controller.setRightTitleView(new RankingTitle(((RankingTab)fragment.getRankingTabAdapter().getData().get(fragment.getMLeftPos())).getRankTypeTitle(), list.size() > 1 ? ((RankingSelect)list.get(fragment.getMRightPos())).getRankTitle() : "", false));
                fragment.fetchRanking(1);
            }

            // getTabColor receives true only for the clicked child.
            child.setTextColor(fragment.getTabColor(Intrinsics.areEqual(view, child)));
            Highlighter popWindow = fragment.mPopWindow;
            if (popWindow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPopWindow");
                throw null;
            }

            popWindow.getImpl().dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public RankingPopClickListener(LinearLayout popListView, List list, RankingNewFragment fragment) {
        this.popListView = popListView;
        this.list = list;
        this.fragment = fragment;
    }
}
