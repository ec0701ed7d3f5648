/*
 * Describes a page of laid-out text lines; the defaults build an empty page whose index is -1.
 */
package app.text

sealed class TextPageBase {
    data class TextPage(
        val indexOfPage: Int = -1,
        val lines: List<TextLine> = emptyList(),
        /** 页面起始字符相对于文章开头的位置. */
        val offsetInText: Int = 0,
        val remainingSpace: Float = 0f,
        val totalHeight: Float = 0f
    ) : TextPageBase()
}
