/*
 * Version record; as a data class, its equality and copy cover all eight fields.
 */
package app.model2

data class AppVersionNew(
    val content: String,
    val downloadUrl: String,
    val forcedUpdate: Int,
    val siteName: String,
    val title: String,
    val updateVersion: Int,
    val version: String,
    val versionCode: Int
)
