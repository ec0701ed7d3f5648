/*
 * Holds the shared data plumbing: network client, database wrapper, key-value cache and the
 * current user, plus subscriptions that live until disposables is cleared. At construction it
 * follows the latest user row to set the auth token and current user. It also listens on RxBus for
 * refresh requests, which refreshPoints and refreshBalance post only while a user is set.
 */
package com.elritix.data

import android.content.Context
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.ApiClient
import com.elritix.data.network.ApiClient2
import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.transform.RxBus
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.sync.AppDatabaseHolder
import app.model2.User
import com.google.android.play.core.assetpacks.h1_2

class DataStore(context: Context, @JvmField val apiConfig: ApiClient) {

    val disposables = CompositeDisposable()

    @JvmField val network = ApiClient2(apiConfig)
    @JvmField val database = com.google.android.play.core.appupdate.g_2(AppDatabaseHolder(context, false))

    @JvmField val keyValueCache = com.bytedance.sdk.component.b.a.e(
        CacheClient(context)
    )

    var currentUser: User? = null
    var refreshing = false
    var pendingToken: String? = null
    var pendingCount = 0

    init {

        // The user holding the latest token becomes the current user, and the network sends its
        // token; pendingCount keeps its id. ignoreElements discards the rows, so the subscription
        // exists only for these side effects.
        val tokens = database.e.database.userDao().observeLatestUser()
            .doOnNext {
                pendingToken = it.token
                network.setAuthToken(it.token ?: "")
                currentUser = h1_2.f(it)
                pendingCount = it.uid
            }
        val tokenSubscription = tokens.ignoreElements().subscribe()
        // On token expiry currentUser is cleared, so getUserId falls to 0 and the refresh methods
        // stop posting.
        val expired = ExceptionTransform.onTokenExpired { currentUser = null }

        disposables.addAll(
            expired,
            tokenSubscription
        )

        // coalesce refresh requests to at most one every two seconds
        val pointsSubscription = RxBus.observe("refresh_points") {}
            .sample(2, TimeUnit.SECONDS, true)
            .flatMapMaybe { network.service.getUserWzInfo().toMaybe().onErrorComplete() }
            .subscribe()
        disposables.add(pointsSubscription)

        disposables.add(
            RxBus.observe("refresh_balance") {}
                .sample(2, TimeUnit.SECONDS, true)
                .flatMapMaybe { network.service.getBalance().toMaybe().onErrorComplete() }
                .doOnNext { database.k(it.coin, it.premium, it.dedicatedPremium, it.premiumNew, it.userPoints) }
                .subscribe()
        )

        disposables.add(
            RxBus.observe("user_detail_vip_info") {}
                .doOnNext { refreshBalance() }
                .subscribe()
        )
    }

    /**
     * 0 means no user; the three id accessors return the same value.
     */
    fun getUserId(): Int = currentUser?.id ?: 0

    fun userId(): Int = getUserId()

    fun currentUserId(): Int = getUserId()

    /** The database, under the name the book savers read. */
    val books
        get() = database

    fun refreshPoints() {
        if (currentUser != null) {
            RxBus.post("refresh_points")
        }
    }

    fun refreshBalance() {
        if (currentUser != null) {
            RxBus.post("refresh_balance")
        }
    }
}
