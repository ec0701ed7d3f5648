package net.lorrefen.freenovel.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItemModel;
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItem;
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreViewItemModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The home feed's footer models: loading, then failed, then ended wins, each one row alone. */
@RunWith(RobolectricTestRunner.class)
public class HomeControllerTest {
    @Test
    public void footerFollowsTheLoadMoreState() {
        HomeController controller = new HomeController("home");
        controller.setHomePage(Collections.emptyList());
        controller.showLoadMore();
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.getAdapter().getItemCount());
        assertTrue(controller.getAdapter().getModelAtPosition(0) instanceof LoadMoreViewItemModel);
        controller.showLoadMoreFailed();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.getAdapter().getModelAtPosition(0) instanceof LoadMoreFailedItem);
        controller.showLoadMoreEnded();
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.getAdapter().getItemCount());
        assertTrue(controller.getAdapter().getModelAtPosition(0) instanceof LoadMoreEndedItemModel);
    }
}
