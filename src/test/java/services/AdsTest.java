package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.annotation.Config;
import app.model2.AdConfig;
import java.util.ArrayList;
import java.util.List;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.ads.AdListener;
import net.lorrefen.freenovel.ads.AdManager;
import net.lorrefen.freenovel.ads.AdState;
import net.lorrefen.freenovel.ads.LoadingState;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Ads on the ad-service stand-in: a banner page shows its placeholder, a rewarded page grants its reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsTest {
    private FragmentActivity activity;
    private AdManager manager;

    @Before
    public void setUp() {
        LocalApiServer.start();
        session.UserSession.init(org.robolectric.RuntimeEnvironment.getApplication());
        manager = AdManager.Companion.getInstance();
        manager.getAdItemsByUnit().clear(); // the one instance may hold the ads that an earlier test's main screen asked for
        manager.getPageToAdUnit().clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        manager.context = activity.getApplicationContext();
        manager.activity = activity;
    }

    private static AdConfig config(String page, String unit) {
        return new AdConfig(unit, unit, "max", page, page, "", 10, -1, 5, 0, 0L, 0, "day", 1, 1, 1, 0);
    }

    @Test
    public void theBookshelfBannerShowsItsPlaceholderAd() {
        List<String> states = new ArrayList<>();
        manager.getLoadingStates().subscribe(pair -> states.add(pair.getFirst() + ":" + pair.getSecond()));
        manager.requestAd(config("bookshelf_banner", "banner-unit"));
        ShadowLooper.idleMainLooper();
        AdState ad = manager.consumeAdByPage("bookshelf_banner", true);
        assertTrue(states.toString(), ad instanceof AdState.BannerState);
        ViewGroup view = ((AdState.BannerState) ad).getAdView();
        assertNotNull(view);
        assertEquals(1, view.getChildCount());
        assertTrue(states.toString(), states.contains("bookshelf_banner:" + LoadingState.LOADED));
    }

    /**
     * The reward reaches the shown ad's listener (RewardedAdListener in the app). AdDelegateFragment.showAd is not
     * called here: its ad_show event goes to Firebase Analytics, whose measurement classes are not on the class path.
     */
    @Test
    public void aRewardedAdGrantsItsReward() {
        List<String> calls = new ArrayList<>();
        manager.setRewardedCallback(new AdListener() {
            @Override public void onAdLoaded() { calls.add("rewarded"); }
            @Override public void onAdLoadFailed() { calls.add("failed"); }
            @Override public void onAdHidden() { calls.add("closed"); }
            @Override public void onAdClicked() { calls.add("clicked"); }
        });
        AdConfig welfare = config("welfare", "rewarded-unit");
        manager.getAdConfigs().put("welfare", welfare);
        manager.requestAd(welfare);
        ShadowLooper.idleMainLooper();
        AdState ad = manager.consumeAdByPage("welfare", true);
        assertTrue(ad instanceof AdState.RewardedState);
        assertTrue(ad.isAvailable());
        ((AdState.RewardedState) ad).getRewardedAd().showAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("rewarded", "closed"), calls);
    }
}
