package app.model2

/**
 * Holds one channel's id, name, image and app link as plain values.
 */
data class Channel(
    val appLink :String ,
    val channelId :Int ,
    val channelName :String ,
    val img :String ,
)
