/*
 * Click handler for a history entry: it posts the keyword at its stored position to the default
 * EventBus through the shared HistoryEvent.EVENT instance, then reports the click to analytics.
 */
package net.lorrefen.freenovel.app.search;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class HistoryClickListener
implements View.OnClickListener {
    public final List keywords;
    public final int position;

    public HistoryClickListener(List list, int position) {
        this.keywords = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        List keywords = this.keywords;
        int position = this.position;
        int defaultIndex = SearchHintFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(keywords, "$keywords");
        // The element is cast to CharSequence, so a non-text entry throws ClassCastException.
        EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword((CharSequence) keywords.get(position)));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
