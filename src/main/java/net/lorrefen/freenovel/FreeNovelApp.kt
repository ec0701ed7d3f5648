package net.lorrefen.freenovel

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.model2.FloatLogoConfig
import app.model2.PointWallList
import app.model2.UserActionDialogData
import com.airbnb.epoxy.n0_2
import com.android.installreferrer.api.InstallReferrerClient
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.facebook.share.internal.m_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapjoy.Tapjoy
import config.AppConfig
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import group.deny.platform_api.AnalyticsTracker
import session.UserSession
import tracking.AdTracker
import java.util.Locale

class FreeNovelApp : Application() {
    /** A deferred or attributed deep link, waiting for MainActivity; set back to null once handled. */
    val deepLinkUri = MutableLiveData<Uri?>()

    /** True once the install's first channel is known (attribution, referrer or the default). */
    val fcInitLiveData = MutableLiveData<Boolean>()

    /** The operation and exit pop-ups of each page (ActionDialogWorker). */
    var sessionState: UserActionDialogData? = null

    /** The floating logo and point-wall entry config (FloatLogoConfigWorker). */
    val pointWallLiveData = MutableLiveData<FloatLogoConfig?>()

    /** The point-wall lists by position (PointWallWorker). */
    var pointWallList: PointWallList? = null

    /** Firebase dynamic links arrive under "deeplink"; the listener is held here because prefs keep it weakly. */
    private val deepLinkListener = DeepLinkPreferenceListener(this)

    override fun onCreate() {
        super.onCreate()
        m_2.init(this)
        UserSession.init(this)
        Locale.setDefault(UserSession.locale)
        n0_2.init(this)
        AppConfig.appFc = AdTracker.channel
        AppConfig.appMediaSource = AdTracker.MEDIA_SOURCE

        SensorsTracker.init(UserSession.trackingState().getDistinctId(), this)
        ThirdPartyTracker.mContext = this
        // An SDK that cannot start (no key or service here) is reported and leaves its tracker unset.
        startSdk {
            ThirdPartyTracker.mFirebase = FirebaseAnalytics.getInstance(this)
            ThirdPartyTracker.mAnalytics = AnalyticsTracker(ThirdPartyTracker.mFirebase)
        }
        startSdk {
            FacebookSdk.sdkInitialize(this)
            ThirdPartyTracker.mFbLogger = AppEventsLogger.newLogger(this)
        }
        startSdk {
            AppsFlyerLib.getInstance().init(getString(com.richnovel.app.R.string.af_dev_key), AttributionListener(this), this)
            AppsFlyerLib.getInstance().start(this)
        }
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(InstallReferrerListener(referrerClient, this))
        Tapjoy.connect(this, getString(com.richnovel.app.R.string.tapjoy_sdk_key), null, TapjoyConnectListener())
        startSdk {
            AppLovinSdk.getInstance(this).setMediationProvider("max")
            AppLovinSdk.getInstance(this).initializeSdk()
        }
        startSdk { AppLinkData.fetchDeferredAppLinkData(this) { appLinkData -> onDeferredAppLink(appLinkData) } }
        m_2.j.registerOnSharedPreferenceChangeListener(deepLinkListener)
    }

    private inline fun startSdk(start: () -> Unit) {
        try {
            start()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** A Facebook deferred link: marked to be shielded and added to the library, then handed to MainActivity. */
    private fun onDeferredAppLink(appLinkData: AppLinkData?) {
        val uri = appLinkData?.targetUri ?: return
        deepLinkUri.postValue(
            uri.buildUpon().appendQueryParameter("shield", "true").appendQueryParameter("auto_add_library", "true")
                .appendQueryParameter("ddl_type", "ddl_type_fb").build()
        )
        AdTracker.trackEvent(applicationContext, "11000", "")
        handleDeepLink()
    }

    /** An AppsFlyer (OneLink) or Firebase deep link, posted for MainActivity with its source. */
    fun handleDeepLink(link: String, mediaSource: String, fromFirebase: Boolean) {
        val builder = Uri.parse(link).buildUpon()
            .appendQueryParameter("ddl_type", if (fromFirebase) "ddl_type_firebase" else "ddl_type_onelink")
        if (mediaSource.isNotEmpty()) {
            builder.appendQueryParameter("media_source", mediaSource)
        }
        deepLinkUri.postValue(builder.build())
        handleDeepLink()
    }

    /** A deep link has come: the first channel is known. */
    fun handleDeepLink() {
        fcInitLiveData.postValue(true)
    }

    fun openDeepLink(uri: Uri, mediaSource: String) {
        handleDeepLink(uri.toString(), mediaSource, false)
    }

    fun handleFirebaseDeepLink(link: String) {
        handleDeepLink(link, "", true)
    }

    fun saveMediaSource(mediaSource: String) {
        AdTracker.saveMediaSource(this, mediaSource)
    }

    fun onOrganicInstall() {
        checkDefaultFc()
    }

    fun onNonOrganicInstall() {
        fcInitLiveData.postValue(true)
    }

    /**
     * Without an attribution the install keeps the default channel: it is set, and the waiting pages
     * go on, once the attribution SDKs have had their time.
     */
    fun checkDefaultFc() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!AdTracker.isChannelInit(this)) {
                AdTracker.trackEvent(this, AdTracker.DEFAULT_CHANNEL, "")
            }
            fcInitLiveData.value = true
        }, DEFAULT_FC_DELAY_MS)
    }

    companion object {
        const val DEFAULT_FC_DELAY_MS = 3000L
    }
}
