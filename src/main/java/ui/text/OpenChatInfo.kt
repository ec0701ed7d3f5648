/*
 * Holds the details of an open chat and rejects invalid text at construction, throwing
 * IllegalArgumentException: title and subtitle need 1 to 50 characters, and description may be
 * empty but at most 200.
 */
package ui.text

import com.linecorp.linesdk.openchat.OpenChatCategory

class OpenChatInfo(
    val title: String,
    val description: String,
    val subtitle: String,
    val category: OpenChatCategory,
    val isPublic: Boolean,
) {
    init {
        require(title.isNotEmpty() && title.length <= 50) {
            "String size needs to be less or equal to 50"
        }
        require(description.length <= 200) {
            "String size needs to be less or equal to 200"
        }
        require(subtitle.isNotEmpty() && subtitle.length <= 50) {
            "String size needs to be less or equal to 50"
        }
    }
}
