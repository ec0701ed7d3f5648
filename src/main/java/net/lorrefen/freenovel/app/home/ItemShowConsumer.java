/*
 * Reports a book item's impression when its stream emits; the emitted value is ignored. It copies
 * the item's sensor data into a JSON event tagged with the page and sends it as item_show through
 * the Sensors SDK. It then adds the book id to the view model's book-id collection and removes
 * that book's pending timer.
 */
package net.lorrefen.freenovel.app.home;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import group.deny.free.analytics.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

public final class ItemShowConsumer implements Consumer<Object> {
    public final ItemSensorData sensorData;
    public final String page;
    public final AnalyticsViewModel viewModel;
    public final String bookId;

    @Override
    public final void accept(final Object o) throws JSONException {
        ItemSensorData sensorData = this.sensorData;
        String page = this.page;
        AnalyticsViewModel viewModel = this.viewModel;
        String bookId = this.bookId;
        String recommendId = sensorData.getRecommendId();
        String rankingType = sensorData.getRankingType();
        String sensorBookId = sensorData.getBookId();
        String rankingId = sensorData.getRankId();
        String rankingScope = sensorData.getRankingScope();
        Integer indexInGroup = sensorData.getIndexInGroup();
        Integer indexInPage = sensorData.getIndexInPage();
        JSONObject object = new JSONObject();
        // The recommend id, ranking type, ranking id and ranking scope are added only when
        // non-null, so an absent value becomes a missing key.
        if (recommendId != null) {
            object.put("recommend_id", recommendId);
        }
        object.put("page", page);
        if (rankingType != null) {
            object.put("ranking_type", rankingType);
        }
        // book_id and the two indexes are put unconditionally, but org.json's put removes the key
        // when the value is null, so a null there also leaves the key out.
        object.put("book_id", sensorBookId);
        if (rankingId != null) {
            object.put("ranking_id", rankingId);
        }
        if (rankingScope != null) {
            object.put("ranking_scope", rankingScope);
        }
        object.put("index_in_group", indexInGroup);
        object.put("index_in_page", indexInPage);
        SensorsDataAPI api = SensorsTracker.INSTANCE.getSensorsApi();
        if (api != null) {
            api.track("item_show", object);
        }
        // Bookkeeping uses the constructor's bookId, while the event sends sensorData's book id,
        // and the two may differ.
        viewModel.getBookIds().add(bookId);
        viewModel.getBookTimers().remove(bookId);
    }

    public ItemShowConsumer(final ItemSensorData sensorData, final String page, final AnalyticsViewModel viewModel, final String bookId) {
        this.sensorData = sensorData;
        this.page = page;
        this.viewModel = viewModel;
        this.bookId = bookId;
    }
}
