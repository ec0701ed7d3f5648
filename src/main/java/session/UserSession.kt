package session

import android.content.Context
import app.feedback.repository.ContentApi
import app.feedback.repository.PlaybackApi
import app.feedback.repository.AccountApi
import app.feedback.repository.CatalogApi
import app.feedback.repository.ConfigApi
import app.feedback.repository.EventBatchApi
import app.feedback.repository.HistoryApi
import app.feedback.repository.LibraryApi
import app.feedback.repository.ReportApi
import app.feedback.repository.SessionApi
import app.feedback.repository.TrackingState
import app.feedback.repository.UserApi
import com.elritix.data.AdsRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.CatalogRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.SettingsRepository
import com.elritix.data.CommentDataRepository
import com.elritix.data.DiscoverRepository
import com.elritix.data.DataStore
import com.elritix.data.SearchDataRepository
import com.elritix.data.UserAuthRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.UserPreferences
import com.elritix.data.network.ApiClient
import com.google.android.play.core.assetpacks.h1_2
import config.AppConfig
import java.util.Locale

/**
 * The app's service locator: the data store (network, database, caches) and one repository of each
 * kind over it, reached under the names their callers use. [init] builds the store once, on the
 * API base URL of the setting (AppConfig.BASE_URL).
 */
object UserSession {
    @JvmStatic
    lateinit var store: DataStore

    @JvmStatic
    var locale: Locale = Locale.getDefault()

    private val repositories = HashMap<Class<*>, Any>()

    /**
     * Builds the store for this application; a new application (as each Robolectric test has)
     * gets a new store and new repositories.
     */
    @JvmStatic
    fun init(context: Context) {
        val application = context.applicationContext ?: context
        if (::store.isInitialized) {
            if (h1_2.context === application) return
            store.disposables.dispose()
        }
        h1_2.context = application
        com.google.android.play.core.appupdate.d_2.h = java.io.File(application.filesDir, "h5_offline").path
        repositories.clear()
        store = DataStore(application, ApiClient(AppConfig.BASE_URL))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> repository(type: Class<T>, create: () -> T): T =
        synchronized(repositories) { repositories.getOrPut(type, create) as T }

    @JvmStatic
    fun getInstance() = this

    /** Keeps the advertising id the server has accepted (AdTracker holds it across starts). */
    @JvmStatic
    fun setAdId(adId: String) {
        tracking.AdTracker.identity = adId
    }

    @JvmStatic
    fun getUserId() = store.getUserId()

    @JvmStatic
    fun userId() = getUserId()

    @JvmStatic
    fun currentUserId() = getUserId()

    @JvmStatic
    fun count() = getUserId()

    @JvmStatic
    fun isLoggedIn() = getUserId() > 0

    @JvmStatic
    fun isLogin() = isLoggedIn()

    /** Above zero for a signed-in user, whose book subscriptions the reader requests. */
    @JvmStatic
    fun featureLevel() = getUserId()

    /** The read-reward tip is due for a signed-in user. */
    @JvmStatic
    fun shouldShowTip() = isLoggedIn()

    @JvmStatic
    fun isVip() = store.currentUser?.vipState == true

    @JvmStatic
    val token: String
        get() = store.pendingToken.orEmpty()

    @JvmStatic
    fun language(): String = locale.language

    @JvmStatic
    fun getLanguage() = language()

    @JvmStatic
    fun current() = store.currentUser

    /** The server clock's lead over this device's, in seconds (from the answers' Date header). */
    @JvmStatic
    fun timeOffsetSeconds() = store.apiConfig.headerInterceptor.serverTimeOffset

    /** Asks for the signed-in user's balance again. */
    @JvmStatic
    fun refresh() = store.refreshBalance()

    private val userApi get() = repository(UserAuthRepository::class.java) { UserAuthRepository(store) }

    @JvmStatic
    fun userApi(): UserApi = userApi

    @JvmStatic
    fun provideUserApi(): UserApi = userApi

    private val sessionApi get() = repository(SearchDataRepository::class.java) { SearchDataRepository(store) }

    @JvmStatic
    fun sessionApi(): SessionApi = sessionApi

    @JvmStatic
    fun provideSessionApi(): SessionApi = sessionApi

    @JvmStatic
    fun provideSearchRepository(): SessionApi = sessionApi

    private val contentApi get() = repository(BookDataRepository::class.java) { BookDataRepository(store) }

    @JvmStatic
    fun contentApi(): ContentApi = contentApi

    @JvmStatic
    fun bookRepository(): ContentApi = contentApi

    @JvmStatic
    fun provideBookRepository(): ContentApi = contentApi

    @JvmStatic
    fun content(): ContentApi = contentApi

    private val trackingState get() = repository(UserPreferences::class.java) { UserPreferences(store) }

    @JvmStatic
    fun trackingState(): TrackingState = trackingState

    @JvmStatic
    fun provideTrackingState(): TrackingState = trackingState

    @JvmStatic
    fun preferences(): TrackingState = trackingState

    @JvmStatic
    fun getPreferences(): TrackingState = trackingState

    @JvmStatic
    fun getUserPreferences(): TrackingState = trackingState

    private val playbackApi get() = repository(CommentDataRepository::class.java) { CommentDataRepository(store) }

    @JvmStatic
    fun playbackApi(): PlaybackApi = playbackApi

    private val configApi get() = repository(SettingsRepository::class.java) { SettingsRepository(store) }

    @JvmStatic
    fun configApi(): ConfigApi = configApi

    private val eventBatchApi get() = repository(CatalogRepository::class.java) { CatalogRepository(store) }

    @JvmStatic
    fun eventBatchApi(): EventBatchApi = eventBatchApi

    @JvmStatic
    fun provideEventBatchApi(): EventBatchApi = eventBatchApi

    @JvmStatic
    fun catalogRepository(): EventBatchApi = eventBatchApi

    @JvmStatic
    fun activity(): EventBatchApi = eventBatchApi

    private val reportApi get() = repository(AdsRepository::class.java) { AdsRepository(store) }

    @JvmStatic
    fun reportApi(): ReportApi = reportApi

    @JvmStatic
    fun adRepository(): ReportApi = reportApi

    @JvmStatic
    fun adsRepository(): ReportApi = reportApi

    @JvmStatic
    fun rewardLocalSource(): ReportApi = reportApi

    @JvmStatic
    fun rewardRemoteSource(): ReportApi = reportApi

    @JvmStatic
    fun configSource(): ReportApi = reportApi

    /** Changes when another user signs in, so per-user configs know to reload. */
    @JvmStatic
    fun connectionState() = getUserId()

    private val accountApi get() = repository(UserDataRepository::class.java) { UserDataRepository(store) }

    @JvmStatic
    fun accountApi(): AccountApi = accountApi

    @JvmStatic
    fun provideAccountApi(): AccountApi = accountApi

    @JvmStatic
    fun userRepository(): AccountApi = accountApi

    @JvmStatic
    fun getUserDataRepository(): AccountApi = accountApi

    private val libraryApi get() = repository(RecommendRepository::class.java) { RecommendRepository(store) }

    @JvmStatic
    fun libraryApi(): LibraryApi = libraryApi

    @JvmStatic
    fun provideLibraryApi(): LibraryApi = libraryApi

    @JvmStatic
    fun bookshelfRepository(): LibraryApi = libraryApi

    private val historyApi get() = repository(DiscoverRepository::class.java) { DiscoverRepository(store) }

    @JvmStatic
    fun historyApi(): HistoryApi = historyApi

    private val catalogApi get() = repository(BenefitsDataRepository::class.java) { BenefitsDataRepository(store) }

    @JvmStatic
    fun catalogApi(): CatalogApi = catalogApi

    @JvmStatic
    fun provideCatalogApi(): CatalogApi = catalogApi

    @JvmStatic
    fun benefitsRepository(): CatalogApi = catalogApi

    /** The popup-activity store, which the home feed keeps a reference to. */
    @JvmStatic
    fun bookCache(): EventBatchApi = eventBatchApi

    /** The click reports of the discovery lists: their parameters are built, and nothing is sent. */
    @JvmStatic
    fun analytics() = Unit

    @JvmStatic
    fun notifyEvent() = Unit

    @JvmStatic
    fun trackEvent() = Unit

    @JvmStatic
    fun recordBookOpen() = Unit
}
