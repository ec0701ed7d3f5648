/*
 * On each timer run, reports the whole seconds read since the fragment's reportStartTime as a
 * manual ReadTimeReport on the IO scheduler, then restarts the count.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import net.lorrefen.freenovel.app.reader.ReadTimeReport
import java.util.TimerTask

class ReadTimeTask(val delay: Long, val mFragment: ReaderFragmentNew) :
		TimerTask() {
	override fun run() {
		val now = System.currentTimeMillis()
		// Partial seconds are dropped, so 2,900 ms gives 2, and the lost milliseconds are not
		// carried over because the start resets to now.
		val diff = ((now - mFragment.reportStartTime) / 1000).toInt()
		mFragment.reportStartTime = System.currentTimeMillis()
		Completable.fromAction(ReadTimeReport(mFragment.reportViewModel, duration = diff, isManual = true))
				.subscribeOn(Schedulers.io())
				.subscribe()
	}
}
