/*
 * Holds a nullable map of AdConfig by string key; code is not kept.
 */
package app.model2

class ItemsHolder(
    code: Int,
    val items: Map<String, AdConfig>?
)
