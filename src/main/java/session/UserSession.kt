package session

import android.content.Context
import app.feedback.repository.ContentApi
import app.feedback.repository.PlaybackApi
import app.feedback.repository.SessionApi
import app.feedback.repository.TrackingState
import app.feedback.repository.UserApi
import com.elritix.data.BookDataRepository
import com.elritix.data.CommentDataRepository
import com.elritix.data.DataStore
import com.elritix.data.SearchDataRepository
import com.elritix.data.UserAuthRepository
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

    @JvmStatic
    fun init(context: Context) {
        if (::store.isInitialized) return
        h1_2.context = context.applicationContext ?: context
        store = DataStore(h1_2.context, ApiClient(AppConfig.BASE_URL))
    }

    @JvmStatic
    fun getInstance() = this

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

    private val userApi by lazy { UserAuthRepository(store) }

    @JvmStatic
    fun userApi(): UserApi = userApi

    @JvmStatic
    fun provideUserApi(): UserApi = userApi

    private val sessionApi by lazy { SearchDataRepository(store) }

    @JvmStatic
    fun sessionApi(): SessionApi = sessionApi

    @JvmStatic
    fun provideSessionApi(): SessionApi = sessionApi

    @JvmStatic
    fun provideSearchRepository(): SessionApi = sessionApi

    private val contentApi by lazy { BookDataRepository(store) }

    @JvmStatic
    fun contentApi(): ContentApi = contentApi

    @JvmStatic
    fun bookRepository(): ContentApi = contentApi

    @JvmStatic
    fun provideBookRepository(): ContentApi = contentApi

    @JvmStatic
    fun content(): ContentApi = contentApi

    private val trackingState by lazy { UserPreferences(store) }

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

    private val playbackApi by lazy { CommentDataRepository(store) }

    @JvmStatic
    fun playbackApi(): PlaybackApi = playbackApi
}
