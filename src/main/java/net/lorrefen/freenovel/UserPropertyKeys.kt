package net.lorrefen.freenovel

/**
 * 用户属性键映射对象，将应用语言代码映射到对应的用户分区键。
 *
 * 映射关系：
 * - `"en"` → `"user_en"`
 * - `"id"` → `"user_id"`
 * - `"es"` → `"user_es"`
 * - `"tl"` → `"user_ph"`
 * - `"pt"` → `"user_pt"`
 * - `"fr"` → `"user_fr"`
 */
object UserPropertyKeys {
    /**
     * "tl" maps to "user_ph". Unlisted language codes have no entry and look up as null.
     */
    @JvmField
    val languageUserKeys: Map<String, String> = mapOf(
        "en" to "user_en", "id" to "user_id",
        "es" to "user_es", "tl" to "user_ph", "pt" to "user_pt",
        "fr" to "user_fr"
    )
}
