/*
 * Claims the daily VIP reward for a signed-in user and returns the mapped response as the worker's
 * output Data. The request is blocked on, then the claim time is stored under a per-user cache key
 * even when the request failed.
 */
package group.deny.free.data.worker

import com.elritix.data.transform.ExceptionTransform
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.elritix.data.UserDataRepository
import io.reactivex.internal.operators.completable.CompletableFromSingle
import session.UserSession

/**
 * vip会员每日奖励
 */
class GetVipDailyRewardsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val isLogin = UserSession.userId() > 0
        // A user id of zero or below counts as signed out, so no request is made.
        if (!isLogin) return Result.failure()

        var outputData: Data? = null
        val reward = UserSession.store.network.service.pickDailyRewards()
            .map(androidx.constraintlayout.core.state.d_2.u)
            .compose(ExceptionTransform.transformer())
        CompletableFromSingle(
            reward.doOnSuccess { outputData = it }
        ).blockingGet()
        val userStore = (UserSession.userRepository() as UserDataRepository).dataContainer
        userStore.keyValueCache.l("last_got_vip_rewards_time:${userStore.getUserId()}", System.currentTimeMillis())
        // outputData stays null when the Single errored, because doOnSuccess never ran, and that
        // gives failure.
        return outputData?.let { Result.success(it) } ?: Result.failure()
    }
}
