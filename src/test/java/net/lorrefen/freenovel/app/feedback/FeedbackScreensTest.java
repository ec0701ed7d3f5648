/*
 * Follows help and feedback from the Mine tab against the local server in one test. A content URI
 * is registered to serve PNG bytes, so picking an image reads real data. The flow then submits a
 * capped text with two picks, lists my feedback, opens the thread, sends a reply and opens a
 * thumbnail's preview. Each screen is taken with `startedActivity` from the one before, so the
 * steps must run in this order. `tapText` taps a shown text the way a user taps the row holding
 * it.
 */
package net.lorrefen.freenovel.app.feedback;

import static net.lorrefen.freenovel.app.mine.MineJobsTest.await;
import static net.lorrefen.freenovel.app.mine.MineJobsTest.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import host.ProgramStart;
import app.binding.FeedbackBinding;
import app.binding.ReplyFeedbackBinding;
import app.model2.FeedItem;
import com.richnovel.app.R;
import java.io.ByteArrayInputStream;
import java.util.Map;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailActivity;
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailFragment;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog;
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackActivity;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackFragment;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackActivity;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment;
import net.lorrefen.freenovel.app.help.FeedBackActivity;
import net.lorrefen.freenovel.app.mine.MineJobsTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import utils.BitmapUtils;

/** Help and feedback from the Mine tab against the local server: submit with two images, my feedback, the thread, a reply, the preview. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackScreensTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    /** Taps the shown text where it is drawn, as a user taps the row (or button) that holds it. */
    static boolean tapText(View view, String text) throws InterruptedException {
        // A hidden view is skipped along with its whole subtree. The search is depth first, the
        // first match is tapped, and `true` stops the search.
        if (!view.isShown()) return false;
        // `contentEquals` compares against the `CharSequence` itself, so styled text matches on
        // its characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            ProgramStart.tapInView(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void feedbackWithTwoImagesShowsInMyFeedbackItsThreadTakesAReplyAndAThumbnailOpensThePreview() throws Exception {
        Activity main = MineJobsTest.openMine().get();
        // The URI points to nothing real; the shadow content resolver answers it with the bytes
        // registered below.
        Uri image = Uri.parse("content://feedback.test/image.png");
        byte[] png = Base64.decode(BitmapUtils.toBase64(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), Base64.DEFAULT);
        // The supplier builds a new stream on each open, so both picks read the whole image.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png));
        tapText(main.getWindow().getDecorView(), "Help and feedback");
        FeedBackActivity help = startedActivity(main, FeedBackActivity.class);
        ProgramStart.screen(help, "feedback-help");

        ProgramStart.tap(help.findViewById(R.id.feedback_action));
        SubmitFeedBackActivity submit = startedActivity(help, SubmitFeedBackActivity.class);
        SubmitFeedBackFragment form = (SubmitFeedBackFragment) submit.getSupportFragmentManager().findFragmentById(android.R.id.content);
        FeedbackBinding binding = form.getBinding();
        // Setting 530 characters goes through the form's own input handling. Asserting at once
        // shows the cut to 500 happens synchronously.
        binding.feedBackEditInput.setText("y".repeat(530));
        assertEquals("text past 500 characters is cut", 500, binding.feedBackEditInput.getText().length());
        binding.feedBackEditInput.setText("The chapter list is empty");
        Intent picked = new Intent().setData(image);
        // Calls `onActivityResult` directly with request code 1, as the picker would return. The
        // same URI twice gives two images and a counter of "2/4".
        form.onActivityResult(1, Activity.RESULT_OK, picked);
        form.onActivityResult(1, Activity.RESULT_OK, picked);
        assertEquals("2/4", binding.imgGridCount.getText().toString());
        ProgramStart.settle(500); // the picture tiles move into place
        ProgramStart.screen(submit, "feedback-submit");
        ProgramStart.tap(binding.feedBackSubmit);
        // Submitting finishes the screen with `RESULT_OK`. The wait runs until `isFinishing` turns
        // true.
        await(submit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());

        ProgramStart.tap(help.findViewById(R.id.feedback_action_mine));
        UserFeedBackActivity mine = startedActivity(help, UserFeedBackActivity.class);
        UserFeedBackFragment list = (UserFeedBackFragment) mine.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The list loads asynchronously, so the test waits for its first row.
        await(() -> !list.getAdapter().getData().isEmpty());
        FeedItem row = (FeedItem) list.getAdapter().getData().get(0);
        assertEquals("The chapter list is empty", row.getFeedContent());
        assertEquals(2, row.getFeedImages().size());

        ProgramStart.screen(mine, "feedback-mine");
        // Taps the first row on screen, which opens that row's thread.
        ProgramStart.tapInView(((RecyclerView) mine.findViewById(R.id.user_feed_list)).getChildAt(0));
        FeedBackDetailActivity detail = startedActivity(mine, FeedBackDetailActivity.class);
        FeedBackDetailFragment thread = (FeedBackDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A new thread holds one entry, the original feedback.
        await(() -> thread.getAdapter().getData().size() == 1);
        ProgramStart.screen(detail, "feedback-thread");
        ProgramStart.tap(detail.findViewById(R.id.feed_reply_submit));
        // The dialog is found by its tag in the parent fragment manager once it has been shown.
        await(() -> thread.getParentFragmentManager().findFragmentByTag("ReplyDialog") != null);
        ReplyDialog reply = (ReplyDialog) thread.getParentFragmentManager().findFragmentByTag("ReplyDialog");
        ReplyFeedbackBinding replyBinding = (ReplyFeedbackBinding) reply.getBinding();
        replyBinding.replyFeedBackEditInput.setText("Also on chapter 3");
        ProgramStart.screen(reply.requireDialog().getWindow().getDecorView(), "feedback-reply", "ReplyDialog");
        ProgramStart.tap(replyBinding.replyFeedBackSubmit);
        // After the reply is sent, the thread reloads with 2 entries.
        await(() -> thread.getAdapter().getData().size() == 2);
        // The reply is the last entry in the store's feedback list, and its `parent_id` must equal
        // the row's feed id.
        Map<String, Object> last = LocalApiServer.store().feedback.get(LocalApiServer.store().feedback.size() - 1);
        assertEquals(row.getFeedId(), ((Number) last.get("parent_id")).intValue());

        // Taps the second thumbnail of the first row. The preview holds both images and opens on
        // item 1, the second, counting from zero.
        ProgramStart.tapInView(((RecyclerView) detail.findViewById(R.id.feed_detail_list)).getChildAt(0).findViewById(R.id.feedback_detail_image_2));
        PreviewActivity pages = startedActivity(detail, PreviewActivity.class);
        ProgramStart.screen(pages, "feedback-preview");
        assertEquals(2, pages.viewPreview.getAdapter().getItemCount());
        assertEquals(1, pages.viewPreview.getCurrentItem());
    }
}
