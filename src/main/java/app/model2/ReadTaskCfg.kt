/*
 * Pair of Int bounds, given as max then min in the constructor.
 */
package app.model2

data class ReadTaskCfg(val max: Int, val min: Int)
