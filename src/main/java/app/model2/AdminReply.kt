/*
 * Reply record; admName and admCtime are constructor-only parameters and are not kept as
 * properties.
 */
package app.model2

class AdminReply(
    admName: String,
    val admContent: String,
    admCtime: String,
    val ctime: Long,
    val replyImages: List<String>
)
