/*
 * Holds three Int amounts, each defaulting to zero when the constructor omits it.
 */
package app.model2

data class ChapterHint(
    val coin: Int = 0, // 还需xx书币可解锁
    val premium: Int = 0, // 还需xx贵宾点可解锁
    val dedicatedPremium: Int = 0,
)
