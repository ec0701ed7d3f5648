// Not compiled yet: moves to src/test/java/net/lorrefen/freenovel/app/feedback once BaseActivity, BaseFragment and
// BaseDialogFragment are in the build (it passes against them, with the feedback screens taken out of excluded.txt).
package net.lorrefen.freenovel.app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import app.binding.FeedDetailBinding;
import app.binding.FeedbackBinding;
import app.binding.ReplyFeedbackBinding;
import app.model2.FeedItem;
import java.io.ByteArrayInputStream;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailActivity;
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailFragment;
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailImageClickListener;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog;
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackActivity;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackFragment;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackActivity;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackItemClickListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import session.UserSession;
import utils.BitmapUtils;

/** The feedback screens against the local server: submit with two images, my feedback, the thread and a reply, the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri image = Uri.parse("content://feedback.test/image.png");

    @Before
    public void signIn() throws InterruptedException {
        System.setProperty(config.AppConfig.BASE_URL_PROPERTY, LocalApiServer.start());
        UserSession.init(app);
        if (!UserSession.isLoggedIn()) {
            UserSession.userApi().checkAccess(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000, "guest").blockingGet();
        }
        await(() -> UserSession.isLoggedIn());
        byte[] png = Base64.decode(BitmapUtils.toBase64(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), Base64.DEFAULT);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png));
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private FeedItem submitWithTwoImages(String text) throws InterruptedException {
        ActivityController<SubmitFeedBackActivity> submit = Robolectric.buildActivity(SubmitFeedBackActivity.class).setup();
        SubmitFeedBackFragment form = (SubmitFeedBackFragment) submit.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        FeedbackBinding binding = form.getBinding();
        binding.feedBackEditInput.setText(text);
        Intent picked = new Intent().setData(image);
        form.onActivityResult(1, Activity.RESULT_OK, picked);
        form.onActivityResult(1, Activity.RESULT_OK, picked);
        assertEquals("2/4", binding.imgGridCount.getText().toString());
        binding.feedBackSubmit.performClick();
        await(() -> submit.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(submit.get()).getResultCode());

        UserFeedBackFragment list = (UserFeedBackFragment) Robolectric.buildActivity(UserFeedBackActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        await(() -> !list.getAdapter().getData().isEmpty());
        FeedItem row = (FeedItem) list.getAdapter().getData().get(0);
        new UserFeedBackItemClickListener(list).onSimpleItemClick(list.getAdapter(), null, 0);
        assertEquals(row.getFeedId(), shadowOf(app).getNextStartedActivity().getIntExtra("feed_id", 0));
        return row;
    }

    @Test
    public void submitWithTwoImagesShowsInMyFeedback() throws InterruptedException {
        FeedItem row = submitWithTwoImages("The chapter list is empty");
        assertEquals("The chapter list is empty", row.getFeedContent());
        assertEquals(2, row.getFeedImages().size());
    }

    @Test
    public void textPast500CharactersIsCut() {
        SubmitFeedBackFragment form = (SubmitFeedBackFragment) Robolectric.buildActivity(SubmitFeedBackActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        form.getBinding().feedBackEditInput.setText("y".repeat(530));
        assertEquals(500, form.getBinding().feedBackEditInput.getText().length());
    }

    @Test
    public void threadOpensAReplyJoinsItAndAThumbnailOpensThePreview() throws InterruptedException {
        FeedItem row = submitWithTwoImages("Ads cover the text");
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class,
                new Intent(app, FeedBackDetailActivity.class).putExtra("feed_id", row.getFeedId())).setup().get();
        FeedBackDetailFragment thread = (FeedBackDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        await(() -> thread.getAdapter().getData().size() == 1);

        ((FeedDetailBinding) thread.getBinding()).feedReplySubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ReplyDialog reply = (ReplyDialog) thread.getParentFragmentManager().findFragmentByTag("ReplyDialog");
        ReplyFeedbackBinding replyBinding = (ReplyFeedbackBinding) reply.getBinding();
        replyBinding.replyFeedBackEditInput.setText("Also on chapter 3");
        replyBinding.replyFeedBackSubmit.performClick();
        await(() -> thread.getAdapter().getData().size() == 2);

        View thumbnail = new View(app);
        thumbnail.setId(com.richnovel.app.R.id.feedback_detail_image_2);
        new FeedBackDetailImageClickListener(thread).onSimpleItemChildClick(thread.getAdapter(), thumbnail, 0);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(2, preview.getStringArrayExtra("thumb").length);
        PreviewActivity pages = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        assertEquals(2, pages.viewPreview.getAdapter().getItemCount());
        assertEquals(1, pages.viewPreview.getCurrentItem());
    }
}
