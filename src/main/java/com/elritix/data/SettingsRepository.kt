/*
 * Implements ConfigApi with a remote popup-report fetch and a database-backed stream of dialog
 * show times.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.model2.UserActionDialogTime as AppConfig
import app.model2.UserActionPopActionDetail as ConfigItem
import app.feedback.repository.ConfigApi

class SettingsRepository(val store: DataStore) : ConfigApi {

    override fun fetchConfig(clientVersion: String): Single<Map<String, ConfigItem>> {
        return store.network.service.getPopupReport(clientVersion)
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.f_2.s)
    }

    override fun streamConfig(minUpdateIntervalSeconds: Int): Flowable<AppConfig> {
        // Observed on the io scheduler; the interval reaches the DAO in seconds.
        return store.database.e.database.userActionDialogDao().observeShowTime(minUpdateIntervalSeconds)
            .map(androidx.constraintlayout.core.state.h_2.v)
            .subscribeOn(Schedulers.io())
    }

    override fun clearConfig(minUpdateIntervalSeconds: Int) {
        store.database.f(
            minUpdateIntervalSeconds,
            (System.currentTimeMillis() / 1000).toInt()
        )
    }
}
