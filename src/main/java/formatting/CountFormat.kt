package formatting

import java.util.Locale

/** A count as shown beside a book: 950 as "950", 12_300 as "12.3K", 2_500_000 as "2.5M". */
fun Int.formatCount(): String = when {
    this < 1000 -> toString()
    this < 1_000_000 -> String.format(Locale.US, "%.1fK", this / 1000f)
    else -> String.format(Locale.US, "%.1fM", this / 1_000_000f)
}
