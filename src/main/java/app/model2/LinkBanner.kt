/*
 * Groups a link url with two image strings, image and floatImage.
 */
package app.model2

data class LinkBanner(
    val url: String,
    val image: String,
    val floatImage: String
)
