/*
 * Turns a string with light tags into styled text: an a tag marks a link and a c tag a color, and
 * each tag styles only the text run that follows it. parse() must run before buildSpannable(). It
 * splits the source into text and tag tokens and drops closing tags. buildSpannable() walks the
 * tokens, keeps the latest pending tag, applies it to the next text token and then clears it. Link
 * taps pass the tag's value to clickListener.
 */
package group.deny.free.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui2.ColorLinkSpan

class RichText(private val source: String) {

    private val tokens = mutableListOf<Token>()

    var clickListener: OnLinkClickListener? = null

    /**
     * Clears earlier tokens, so repeated calls give the same result. 'Hi <a:go>here</a> now'
     * yields TEXT "Hi ", LINK "go", TEXT "here", TEXT " now".
     */
    fun parse() {
        tokens.clear()
        var index = 0
        var endIndex = 0
        var matchResult = TAG_PATTERN.find(source)
        while (matchResult != null) {
            if (matchResult.range.first > index) {
                tokens.add(Token(TYPE_TEXT, "", source.substring(index, matchResult.range.first)))
            }
            // With no slash, prefix is empty because groupValues returns "" for a group that did
            // not match.
            val (_, prefix, word, value) = matchResult.groupValues
            // Marks the end of the last tag so the trailing text can be added after the loop; with
            // no tags it stays 0 and the whole source becomes one text token.
            endIndex = matchResult.range.last + 1
            index = endIndex
            if (prefix.isEmpty()) {
                when (word) {
                    "a" ->
                        tokens.add(Token(TYPE_LINK, prefix, value.trim()))
                    "c" ->
                        tokens.add(Token(TYPE_COLOR, prefix, value.trim()))
                }
            } else if (prefix == "/") {
                // closing tags add no token
            }
            matchResult = matchResult.next()
        }
        // Always added, even when empty, so a source ending in an opening tag gives that tag an
        // empty run to style.
        tokens.add(Token(TYPE_TEXT, "", source.substring(endIndex)))
    }

    fun buildSpannable(context: Context): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()
        var activeToken: Token? = null
        for (token in tokens) {
            when (token.type) {
                TYPE_TEXT ->
                    if (activeToken == null) {
                        spannableStringBuilder.append(token.value)
                    } else {
                        val spannableString = SpannableString(token.value)
                        when (activeToken.type) {
                            TYPE_LINK -> {
                                val nightTheme =
                                    Color.parseColor("#A57726")

                                val textColor = nightTheme
                                val highlightColor = nightTheme
                                // Copied to a val because activeToken is reassigned later and the
                                // click runs after the loop; the copy keeps this tag's value and a
                                // non-null type.
                                val linkToken = activeToken
                                spannableString.setSpan(object :
                                    ColorLinkSpan(textColor, highlightColor, true) {
                                    @SensorsDataInstrumented
                                    override fun onClick(widget: View) {
                                        clickListener?.onLinkClick(linkToken.value)
                                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                                    }
                                }, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            // Color.parseColor throws IllegalArgumentException for a value it
                            // cannot parse; "#FF0000" or "red" works.
                            TYPE_COLOR ->
                                spannableString.setSpan(ForegroundColorSpan(Color.parseColor(activeToken.value)), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        spannableStringBuilder.append(spannableString)
                        // a tag styles only the text right after it
                        activeToken = null
                    }
                // A second tag before any text replaces the first, so in "<a:x><c:#f00>t" the t is
                // colored but not linked.
                TYPE_LINK, TYPE_COLOR ->
                    activeToken = token
            }
        }
        return spannableStringBuilder
    }

    /**
     * type decides how buildSpannable reads value: as the text itself, as a link target or as a
     * color string.
     */
    private data class Token(val type: Int, val prefix: String, val value: String)

    companion object {
        private const val TYPE_TEXT = 0
        private const val TYPE_LINK = 1
        private const val TYPE_COLOR = 2
        /**
         * Matches an optional slash, one letter a or c, an optional colon and a value without
         * angle brackets, with spaces allowed between the parts; "< c : #ffffff >" gives the value
         * "#ffffff " before trimming. Other tags, such as <b>, do not match and stay in the text.
         */
        private val TAG_PATTERN = "<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>".toRegex()
    }

    interface OnLinkClickListener {

        /**
         * Receives the trimmed value of the link tag whose text was tapped.
         */
        fun onLinkClick(link: String)
    }
}
