/*
 * Reports a banner impression when its stream emits; the emitted value itself is ignored. It
 * builds a JSON event from the banner's type, id, position, event id and group id plus the user's
 * section, and sends it as banner_show through the Sensors analytics SDK. It then adds the banner
 * id to the analytics view model's banner-id collection and removes that banner's entry from the
 * timer map.
 */
package net.lorrefen.freenovel.app.home;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.elritix.data.UserDataRepository;

import session.UserSession;

import group.deny.free.analytics.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

public final class BannerShowConsumer implements Consumer<Object> {
    public final String bannerType;
    public final String bannerId;
    public final String bannerPosition;
    public final String eventId;
    public final String groupId;
    public final AnalyticsViewModel viewModel;

    @Override
    public final void accept(final Object o) throws JSONException {
        String bannerType = this.bannerType;
        String bannerId = this.bannerId;
        String bannerPosition = this.bannerPosition;
        String eventId = this.eventId;
        String groupId = this.groupId;
        AnalyticsViewModel viewModel = this.viewModel;
        JSONObject object = new JSONObject();
        object.put("banner_type", bannerType);
        object.put("banner_id", bannerId);
        object.put("banner_position", bannerPosition);
        object.put("event_id", eventId);
        object.put("group_id", groupId);
        // The section is read from the user repository at emit time, not captured when the
        // consumer is built.
        object.put("section", String.valueOf(((UserDataRepository) UserSession.userRepository()).getSection()));
        SensorsDataAPI api = SensorsTracker.INSTANCE.getSensorsApi();
        // When the SDK is not initialised only the send is skipped; the view-model bookkeeping
        // below still runs.
        if (api != null) {
            api.track("banner_show", object);
        }
        viewModel.getBannerIds().add(bannerId);
        viewModel.getBannerTimers().remove(bannerId);
    }

    public BannerShowConsumer(final String bannerType, final String bannerId, final String bannerPosition, final String eventId, final String groupId, final AnalyticsViewModel viewModel) {
        this.bannerType = bannerType;
        this.bannerId = bannerId;
        this.bannerPosition = bannerPosition;
        this.eventId = eventId;
        this.groupId = groupId;
        this.viewModel = viewModel;
    }
}
