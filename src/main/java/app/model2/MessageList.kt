/*
 * Despite its name, it holds one message entry, not a list.
 */
package app.model2

data class MessageList(
    val id: Int, // 消息编号
    val title: String, // 消息标题
    val content: String, // 消息内容
    val statusCode: String,
    val addTime: Int
)
