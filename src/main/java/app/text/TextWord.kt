/*
 * Holds one word's text offset, length, paragraph flags and mutable measured width.
 */
package app.text

data class TextWord(
    val offsetInText: Int,
    val length: Int,
    val startOfParagraph: Boolean,
    val endOfParagraph: Boolean
) {
    /** 当前单词的宽度. */
    var width: Float = 0f


}
