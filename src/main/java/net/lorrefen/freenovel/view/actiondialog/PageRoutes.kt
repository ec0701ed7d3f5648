/*
 * Constant lookup tables that tie screens to short route names: TABS lists tab names, and ROUTES
 * maps a fragment class's simple name to its route string.
 */
package net.lorrefen.freenovel.view.actiondialog

import net.lorrefen.freenovel.app.genre.more.GenreMoreFragment
import net.lorrefen.freenovel.app.home.HomeFragmentNew
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.mine.MineFragment
import net.lorrefen.freenovel.app.ranking.RankingNewFragment
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import net.lorrefen.freenovel.app.rewards.RewardsFragment

object PageRoutes {
    @JvmField
    val TABS = arrayOf("APP", "mine", "store", "ranking", "bookshelf")
    /**
     * Keyed by Class.simpleName, so lookups must use the unqualified class name; the genre value
     * carries a %s to fill with String.format, e.g. "genre-%s" with 12 gives "genre-12".
     */
    @JvmField
    val ROUTES: Map<String, String> = mapOf(
            ReaderFragmentNew::class.java.simpleName to "reader",
            GenreMoreFragment::class.java.simpleName to "genre-%s",
            RankingNewFragment::class.java.simpleName to "ranking",
            RewardsFragment::class.java.simpleName to "lottery",
            LibraryFragment::class.java.simpleName to "bookshelf",
            HomeFragmentNew::class.java.simpleName to "store",
            MineFragment::class.java.simpleName to "mine")
}
