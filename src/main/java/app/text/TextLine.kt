/*
 * Holds one laid-out line of text: its words, paragraph flags, offset in the text, paragraph index
 * and measured width and height.
 */
package app.text

data class TextLine(
    val words: List<TextWord>,
    val startOfParagraph: Boolean,
    val endOfParagraph: Boolean,
    val offsetInText: Int,
    val indexOfParagraph: Int,
    var width: Float
) {
    /** 当前行的高度. */
    var height: Float = 0f

}
