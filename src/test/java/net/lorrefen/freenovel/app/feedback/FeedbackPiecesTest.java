/*
 * Three stand-alone tests, each of one feedback piece outside any screen. The text trimmer cuts
 * the text it is given in place. `BitmapUtils.toBase64` produces Base64 that decodes to PNG bytes.
 * The user feedback adapter reports a row's item id from the second value the `FeedItem` is built
 * with.
 */
package net.lorrefen.freenovel.app.feedback;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.widget.TextView;
import app.model2.FeedItem;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import java.util.Collections;
import net.lorrefen.freenovel.app.feedback.submit.SubmitTextConsumer;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import utils.BitmapUtils;

/** The feedback pieces already in the build: the 500-character cap, the image encoding, a row's thread id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedbackPiecesTest {
    @Test
    public void textPast500CharactersIsCut() {
        SpannableStringBuilder text = new SpannableStringBuilder("x".repeat(520));
        // Calls the trimmer's `accept` directly with an after-text-change event. It edits the
        // builder itself, so the builder's length afterwards is the result: 520 characters in, 500
        // out.
        SubmitTextConsumer.trimmer.accept(new TextViewAfterTextChangeEvent(new TextView(RuntimeEnvironment.getApplication()), text));
        assertEquals(500, text.length());
    }

    @Test
    public void imagesGoAsBase64Png() {
        byte[] png = Base64.decode(BitmapUtils.toBase64(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), Base64.DEFAULT);
        // A PNG file begins with one non-text byte followed by the ASCII letters "PNG", so reading
        // 3 bytes from offset 1 checks the format.
        assertEquals("PNG", new String(png, 1, 3));
    }

    @Test
    public void aRowOpensItsOwnThread() {
        UserFeedBackAdapter adapter = new UserFeedBackAdapter();
        adapter.addData(new FeedItem(7, 42, "nick", "", "text", "", 0L, 1, "", Collections.emptyList(), 0, false));
        // The row is built with 7 and 42. An item id of 42 shows that `getItemId` takes the second
        // value, not the first.
        assertEquals(42L, adapter.getItemId(0));
    }
}
