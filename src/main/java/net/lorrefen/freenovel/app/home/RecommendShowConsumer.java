/*
 * Reports a recommendation block's impression. On each emission it sends recommend_show with the
 * recommend id, page and index through the Sensors SDK when it is available. It then adds the id
 * to the view model's recommend-id collection and removes that id's timer.
 */
package net.lorrefen.freenovel.app.home;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import group.deny.free.analytics.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

public final class RecommendShowConsumer implements Consumer<Object> {
    public final String recommendId;
    public final String page;
    public final int indexInPage;
    public final AnalyticsViewModel viewModel;

    @Override
    public final void accept(final Object o) throws JSONException {
        String recommendId = this.recommendId;
        String page = this.page;
        int indexInPage = this.indexInPage;
        AnalyticsViewModel viewModel = this.viewModel;
        JSONObject object = new JSONObject();
        object.put("recommend_id", recommendId);
        object.put("page", page);
        // index_in_page is a primitive int, so this key is always present, unlike the nullable
        // indexes in the item event.
        object.put("index_in_page", indexInPage);
        SensorsDataAPI api = SensorsTracker.INSTANCE.getSensorsApi();
        // A missing SDK skips only the send; the view-model updates still run.
        if (api != null) {
            api.track("recommend_show", object);
        }
        viewModel.getRecommendIds().add(recommendId);
        viewModel.getRecommendTimers().remove(recommendId);
    }

    public RecommendShowConsumer(final String recommendId, final String page, final int indexInPage, final AnalyticsViewModel viewModel) {
        this.recommendId = recommendId;
        this.page = page;
        this.indexInPage = indexInPage;
        this.viewModel = viewModel;
    }
}
