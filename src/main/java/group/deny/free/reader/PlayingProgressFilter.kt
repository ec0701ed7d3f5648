/*
 * Keeps entries whose first value plus the fraction second.first / second.second exceeds
 * chapterProgress; (2, (1, 4)) scores 2.25. The 1F forces float division.
 */
package group.deny.free.reader

internal class PlayingProgressFilter(private val chapterProgress: Float) : (Pair<Int, Pair<Int, Int>>) -> Boolean {

    override fun invoke(it: Pair<Int, Pair<Int, Int>>): Boolean {
        return it.first + it.second.first * 1F / it.second.second > chapterProgress
    }
}
