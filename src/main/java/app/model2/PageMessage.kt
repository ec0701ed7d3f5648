/*
 * Keeps msg, visible and page; code, desc and count are constructor-only and are dropped.
 */
package app.model2

class PageMessage(
    code: Int,
    desc: String,
    count: Int,
    val msg: String,
    val visible: Boolean,
    val page: String,
)
