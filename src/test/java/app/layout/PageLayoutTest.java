/*
 * Lays a made-up forty-paragraph chapter out through PageLayout with a TextTypesetter on a 720 by
 * 1280 view and checks the resulting pages. The first test walks every line in order. Each line
 * must start at or after the point where the previous one ended, with only blank text between, and
 * must end at a paragraph's end or just after a space. The second test compares page counts at two
 * font sizes.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import app.text.TextLine;
import app.text.TextPageBase;
import group.deny.reader.config.OptionConfig;
import group.deny.reader.config.OptionLoader;
import group.deny.reader.config.OptionTheme;
import java.util.List;
import net.lorrefen.freenovel.app.reader.new_refactor.ChapterContent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import typesetting.TextTypesetter;

/** A chapter laid out into pages: every character once and in order, words whole, each page within the height; a bigger font gives more pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLayoutTest {
    /**
     * A minimal day theme for the default config; getDrawable returns null, so no background
     * drawable is given.
     */
    private static final OptionTheme DAY = new OptionTheme() {
        public String getId() { return "theme.1"; }
        public int getBackground() { return Color.WHITE; }
        public int getTextColor() { return Color.BLACK; }
        public Drawable getDrawable(Context context, boolean night) { return null; }
        public boolean isNight() { return false; }
    };

    private static String chapter() {
        StringBuilder text = new StringBuilder();
        // Forty newline-ended paragraphs, so the text ends with a newline that the final
        // whitespace check allows.
        for (int i = 0; i < 40; i++) text.append("Oren counted the lamps as he ran along the harbour wall, paragraph ").append(i).append(".\n");
        return text.toString();
    }

    private static ChapterContent layout(int fontSize) {
        OptionConfig config = OptionLoader.INSTANCE.createDefault(DAY);
        config.setPrimaryFontSize(fontSize);
        PageLayout layout = new PageLayout(new TextTypesetter(), config);
        layout.setViewWidth(720);
        layout.setViewHeight(1280);
        return layout.layout(1, 0, "Chapter 1", chapter(), false, false);
    }

    @Test
    public void pagesHoldTheWholeTextInOrder() {
        String text = chapter();
        ChapterContent content = layout(40);
        assertTrue(content.getPages().size() > 1);
        int next = 0;
        for (TextPageBase.TextPage page : content.getPages()) {
            assertTrue(page.getTotalHeight() <= 1280);
            for (TextLine line : page.getLines()) {
                assertTrue(line.getOffsetInText() >= next);
                // Only whitespace may lie between one line's end and the next line's start, so no
                // text is skipped.
                assertTrue(text.substring(next, line.getOffsetInText()).trim().isEmpty());
                // The test takes a line's first word as its whole span; the typesetter puts one
                // word on each line.
                next = line.getOffsetInText() + line.getWords().get(0).getLength();
                // a line inside a paragraph ends between words
                assertTrue(line.getEndOfParagraph() || text.charAt(next - 1) == ' ');
            }
        }
        // Nothing but whitespace may follow the last line, so the end of the text is not lost.
        assertTrue(text.substring(next).trim().isEmpty());
    }

    @Test
    public void aBiggerFontGivesMorePages() {
        List<TextPageBase.TextPage> small = layout(30).getPages();
        List<TextPageBase.TextPage> big = layout(60).getPages();
        // The message shows both counts, such as "12 < 9", when the check fails.
        assertTrue(small.size() + " < " + big.size(), small.size() < big.size());
        assertEquals(0, big.get(0).getIndexOfPage());
    }
}
