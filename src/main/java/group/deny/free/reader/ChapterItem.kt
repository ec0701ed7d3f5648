/*
 * Holds one chapter's title, text and last-chapter flag, together with per-instance drawing and
 * tracking state: a Canvas, a ReaderHelper, lists of float pairs and ints, maps from ints to
 * TextPaint, and four Rects.
 */
package group.deny.free.reader

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import java.util.ArrayList
import java.util.LinkedHashMap
import u8.DottedLineDrawable
import u8.ReaderHelper
import u8.SelectedParagraphDrawable

class ChapterItem(
    index: Int,
    val title: String,
    val content: String,
    direction: Int,
    val isLastChapter: Boolean,
    isDownloaded: Boolean
) {
    private val item = Canvas()
    private val working = ReaderHelper()
    private val velocityTracker = ArrayList<Pair<Float, Float>>()
    private val downTracker = ArrayList<Pair<Float, Float>>()
    private val upTracker = ArrayList<Pair<Float, Float>>()
    private val moveTracker = ArrayList<Pair<Float, Float>>()
    private val visibleTracker = ArrayList<Int>()
    private val autoTracker = LinkedHashMap<Int, TextPaint>()
    private val downVisibleParts = LinkedHashMap<Int, TextPaint>()
    private val upVisibleParts = LinkedHashMap<Int, TextPaint>()
    /**
     * Exposed as a Lazy object rather than through delegation, so callers read value to get the
     * drawable and can check isInitialized() without building it; each ChapterItem creates at most
     * one.
     */
    val dottedLineDrawable = lazy { DottedLineDrawable() }
    val selectedParagraphDrawable = lazy { SelectedParagraphDrawable() }
    private val movingRect = Rect()
    private val previousRect = Rect()
    private val dragRect = Rect()
    private val queueRect = Rect()
}
