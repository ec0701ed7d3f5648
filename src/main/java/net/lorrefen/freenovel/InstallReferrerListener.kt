/*
 * Reads the Play install referrer once the referrer service reports setup and stores the raw
 * string. It then treats the install as organic or paid. A failed setup, a blank referrer, or a
 * utm_source of google-play or utm_medium of organic calls app.onOrganicInstall. Any other
 * referrer is tracked with event 14000 and handed to a uniquely named InstallReferrerWorker job.
 */
package net.lorrefen.freenovel

import android.net.Uri
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.airbnb.epoxy.n0_2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.share.internal.m_2
import tracking.AdTracker

/**
 * Google Play Install Referrer 监听器，用于归因推广渠道来源。
 *
 * 当服务连接成功后，通过 [InstallReferrerClient] 获取安装推荐信息，
 * 解析 `utm_medium` 和 `utm_source` 等参数来识别推广来源，并触发 [AdTracker] 归因上报。
 *
 * @param client 已连接的 InstallReferrerClient 实例
 * @param app 应用实例
 */
class InstallReferrerListener(
    val client: InstallReferrerClient,
    val app: FreeNovelApp
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            val response = client.installReferrer
            val installReferrer = response.installReferrer
            response.referrerClickTimestampSeconds
            val preferences = m_2.j
            val editor = preferences.edit()
            // The string is stored even when blank, so install_referrer is written for organic
            // installs too.
            editor.putString("install_referrer", installReferrer)
            editor.apply()
            if (installReferrer.isBlank()) {
                app.onOrganicInstall()
                client.endConnection()
                return
            }
            // The referrer is parsed as an already-encoded query string; for example,
            // "utm_source=fb&utm_medium=cpc" yields source fb and medium cpc.
            val uri = Uri.Builder().encodedQuery(installReferrer).build()
            val medium = uri.getQueryParameter("utm_medium") ?: ""
            val source = uri.getQueryParameter("utm_source") ?: ""
            // Both checks must pass for a paid install, so source "fb" with medium "organic" still
            // counts as organic.
            if (source != "google-play" && medium != "organic") {
                AdTracker.trackEvent(app.applicationContext, "14000", source)
                val pairs = mapOf("referrer" to installReferrer).toList().toTypedArray()
                val data: Data = workDataOf(*pairs)
                val workManager = n0_2.g
                // REPLACE swaps out any pending job with the same name, so one referrer job
                // remains, carrying the latest data.
                workManager.beginUniqueWork(
                    "InstallReferrerWorker", ExistingWorkPolicy.REPLACE,
                    n0_2.f.m("InstallReferrerWorker", data) as OneTimeWorkRequest
                ).enqueue()
            } else {
                app.onOrganicInstall()
            }
            client.endConnection()
        } else {
            // Any response code other than OK counts as an organic install.
            app.onOrganicInstall()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
