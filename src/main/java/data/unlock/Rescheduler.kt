package data.unlock

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

/**
 * The owner UnlockAdsFunction.execute reschedules through: it holds the transport's work scheduler.
 */
interface Rescheduler {
    val scheduler: WorkScheduler
}
