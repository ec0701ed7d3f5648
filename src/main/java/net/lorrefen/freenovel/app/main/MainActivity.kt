/*
 * Hosts the app shell: on each creation it shows either a privacy agreement fragment or the main
 * fragment, and it turns deep links, "tab" parameters and intent extras into tab positions through
 * the view model's navigationState and emitPosition. The privacyPending and shouldShowSplash flags
 * carry state between onCreate, onNewIntent, onResume and onSaveInstanceState. A one-time setup in
 * showInitialScreen subscribes to version, user and splash streams into disposables, and onDestroy
 * clears them. Version results open update dialogs, and openUpdate either opens a download URL or
 * starts the in-app update flow. A locale change reapplies the theme and refreshes
 * language-dependent data and push topics.
 */
package net.lorrefen.freenovel.app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.LayoutInflaterCompat
import androidx.fragment.app.commit
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.epoxy.n0_2
import com.facebook.applinks.AppLinkData
import com.facebook.share.internal.m_2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.d_2
import com.google.firebase.crashlytics.internal.common.CallbackDispatcher
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.model2.AppVersionNew
import app.model2.UserWelfareInfo
import group.deny.common.InAppUpdateLifecycle
import group.deny.free.analytics.SensorsTracker
import group.deny.free.util.AppUtils
import group.deny.free.util.LocaleHelper
import group.deny.platform_api.PushProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import navigation.Navigator
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.ads.AdManager
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog
import net.lorrefen.freenovel.app.library.LibraryNoopConsumer
import net.lorrefen.freenovel.app.splash.PrivacyAgreementFragment
import net.lorrefen.freenovel.app.splash.SplashFragment
import net.lorrefen.freenovel.app.splash.SplashViewModel2
import net.lorrefen.freenovel.UserPropertyKeys
import receiver.UserLoginReceiver
import app.common.data.ComponentResource
import app.common.data.ResourceState
import theme.ThemeInflater
import theme.ThemeLayoutFactory
import theme.ThemeViewInflater
import session.UserSession
import tracking.AdTracker
import java.util.Locale

/**
 * Activity that owns the main fragment container, the splash overlay and the update prompts.
 */
@SensorsDataIgnoreTrackAppViewScreen
class MainActivity : BaseActivity() {
    /**
     * Holds the subscriptions made in the start branch of showInitialScreen; onDestroy clears
     * them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Gets its per-widget inflaters only when onCreate finds privacy required;
     * onConfigurationChanged reapplies it to the content view.
     */
    private val themeInflater = ThemeInflater()

    private val userLoginReceiver = UserLoginReceiver()
    /**
     * Lazy, so onCreate's first use, which comes before super.onCreate, creates it through the
     * factory and scopes it to this activity.
     */
    val viewModel: MainViewModel by lazy {
        ViewModelProvider(this, MainViewModel.MainViewModelFactory()).get(MainViewModel::class.java)
    }

    private val splashViewModel: SplashViewModel2 by lazy {
        ViewModelProvider(
            this, SplashViewModel2.SplashViewModelFactory()
        ).get(SplashViewModel2::class.java)
    }
    /**
     * Set in onCreate when privacy is required and cleared by the start branch of
     * showInitialScreen. A restart intent passes it as isStart, and it also changes the default
     * tab index.
     */
    private var privacyPending = false
    /**
     * Starts true on a fresh create. Otherwise it is restored from saved state, defaulting to
     * false, and onResume consumes it once.
     */
    private var shouldShowSplash = false
    var isRestarting = false

    override fun needsActivityResult(): Boolean {
        return true
    }

    /**
     * Reapplies the theme with a context built for the new configuration, then spreads the new
     * locale to the user repository, UserSession, the JVM default, the cached language and the
     * push topics.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val configurationContext = createConfigurationContext(newConfig)
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        themeInflater.apply(configurationContext, findViewById(android.R.id.content))
        val currentLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newConfig.locales[0]
        } else {
            @Suppress("DEPRECATION")
            newConfig.locale
        }
        // The same normalized locale feeds the repository refresh, UserSession and
        // Locale.setDefault, so all three agree.
        val locale = LocaleHelper.normalizeLocale(currentLocale)

        viewModel.userRepository.refresh(LocaleHelper.getLanguageId(locale))

        UserSession.locale = locale
        // If setDefault throws, the earlier default stays in place and the remaining steps still
        // run.
        try {
            Locale.setDefault(locale)
        } catch (ex: Exception) {
            // 可能会出现异常
        }
        // The API's language follows the default locale set above.
        val language = UserSession.language()
        // Caches the language code under "system:lang" before the full view model refresh, so that
        // refresh can use it.
        UserSession.store.keyValueCache.m("system:lang", language)
        viewModel.refresh(refreshAll = true)
        n0_2.o()
        // Moves push subscriptions to the new language's topics.
        subscribePushTopics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is installed before super.onCreate so that it is in place before any layout
        // is inflated, including setContentView below.
        if (viewModel.channelRepository.isPrivacyRequired()) {
            val inflaterFactory = ThemeLayoutFactory(themeInflater)
            val inflater: LayoutInflater = LayoutInflater.from(this)
            LayoutInflaterCompat.setFactory2(inflater, inflaterFactory)
            val viewInflater = ThemeViewInflater()
            themeInflater.views["TextView"] = viewInflater
            themeInflater.views["Button"] = viewInflater
            themeInflater.views["Switch"] = viewInflater
            themeInflater.views["EditText"] = viewInflater
            themeInflater.views["CheckBox"] = viewInflater
            themeInflater.views["RadioButton"] = viewInflater
            themeInflater.views["ToggleButton"] = viewInflater
            themeInflater.views["Chronometer"] = viewInflater
            themeInflater.views["Switch"] = viewInflater
            // 隐私页面
            privacyPending = true
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Restored state overrides the fresh-start default. After the splash has been shown once,
        // the saved value is false, so recreation does not show it again.
        shouldShowSplash = true
        savedInstanceState?.let {
            shouldShowSplash = it.getBoolean(KEY_SHOULD_SHOW_SPLASH, false)
        }
        val filter = IntentFilter("elritix.intent.action.USER_LOGIN")
        // This receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(userLoginReceiver, filter)
        // Passing true runs the one-time setup, unless privacy is required; in that case isStart
        // is ignored and only the agreement fragment is shown.
        showInitialScreen(true)

        onBackPressedDispatcher.addCallback(BackPressCallback(this))
        // AdManager follows this activity's lifecycle and keeps the application as its context.
        lifecycle.addObserver(AdManager.instance)
        AdManager.instance.context = application
        AdManager.instance.activity = this
        if (UserSession.isLoggedIn()) {
            n0_2.o()
            n0_2.p(true)
        }
    }

    /**
     * Registered as a lifecycle observer only in the start branch of showInitialScreen and removed
     * in onDestroy. When a download finishes, it shows an indefinite snackbar whose action calls
     * completeUpdate.
     */
    val inAppUpdateLifecycle = object : InAppUpdateLifecycle(this, true) {
        override fun onUpdateDownloaded() {
            // 显示 Snackbar，指示用户安装更新
            val rootView = findViewById<View>(R.id.main_fragment_container) ?: window.decorView
            Snackbar.make(
                rootView,
                getString(R.string.in_app_update_desc),
                Snackbar.LENGTH_INDEFINITE,
            ).apply {
                setAction(getString(R.string.in_app_update_install)) { completeUpdate() }
                // Colors the action text by taking the snackbar's first child as a
                // SnackbarContentLayout.
                val colorAccent = resources.getColor(R.color.bg_sign_user_color)
                ((view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(
                    colorAccent
                )
                show()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        lifecycle.removeObserver(inAppUpdateLifecycle)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userLoginReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A launcher-category intent returns early, so tapping the app icon keeps the current
        // screen and intent.
        if (intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) {
            // 如果这个是从启动器图标调用的，但是如果是从 Deeplink 进来的，就不用担心
            return
        }
        // Stored so that handleDeepLink and showInitialScreen read this new intent.
        this.setIntent(intent)
        // startHome sets "restart". With isStart = privacyPending, the one-time setup runs again
        // only if it was skipped because privacy was pending.
        if (intent.getBooleanExtra("restart", false)) {
            showInitialScreen(privacyPending)
        } else {
            handleDeepLink()
        }
    }

    override fun onResume() {
        super.onResume()
        // The splash is added over the content and pushed on the back stack, so back removes it.
        if (shouldShowSplash) {
            shouldShowSplash = false
            supportFragmentManager.commit {
                setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                add(android.R.id.content, SplashFragment(), "SplashFragment")
                addToBackStack(null)
            }
        }
        // Every resume asks the view model to refresh.
        viewModel.refreshSubject.onNext(Unit)
        // The deferred app link lookup runs on each resume, and its result goes to a
        // CallbackDispatcher bound to this activity.
        AppLinkData.fetchDeferredAppLinkData(this, CallbackDispatcher(this, 3))

        n0_2.q()
    }

    /**
     * Saves the flag after onResume may have cleared it, which keeps a recreated activity from
     * showing the splash again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_SHOULD_SHOW_SPLASH, shouldShowSplash)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Handles the intent's URI path first and then a "deeplink" string extra; both can act on the
     * same intent.
     */
    private fun handleDeepLink() {
        intent.data?.let {
            // "/h5" opens the "url" query value through Navigator, and does nothing when that
            // value is missing.
            if (it.path == "/h5") {
                it.getQueryParameter("url")?.let { url ->
                    Navigator().navigate(this, url)
                }
            } else if (it.path == "/lottery" || it.path == "/actcenter") {
                lifecycleScope.launch {
                    val page = it.getQueryParameter("page")
                    // Guests whose channel number is below 11000, or any guest asking for page
                    // "offer", go through observeVipRewards before navigating. For example, a
                    // logged-in user with page "offer" goes straight to emitPosition(2, 1).
                    if (!UserSession.isLoggedIn() && (AdTracker.channel.toInt() < 11000 || page == "offer")) {
                        observeVipRewards { navigateDefault(page) }
                    } else {
                        navigateDefault(page)
                    }
                }
            } else if (it.path == "/home") {
                lifecycleScope.launch {
                    // "/home" selects position 1 with sub-position 0.
                    viewModel.emitPosition(1, 0)
                }
            }
        }
        // An empty extra is ignored. Otherwise the intent is replaced with a blank one, so a later
        // call does not navigate to the same extra or URI again.
        intent.getStringExtra("deeplink")?.let {
            if (it.isEmpty()) return@let
            intent = Intent()
            Navigator().navigate(this, it)
        }
    }

    /**
     * Records the chosen tab as a channel super property and tracker source, only for logged-in
     * users.
     */
    fun onTabSelected(tab: String) {
        // 只记录已经登录用户的选择
        if (UserSession.isLoggedIn()) {
            viewModel.channelRepository.setSuperProperty(tab)
            SensorsTracker.setFromChannel(tab)
            n0_2.l()
        }
    }

    /**
     * Passes the navigation, with its source page, into observeVipRewards' callback instead of
     * running it right away.
     */
    fun navigateToDDL(uri: Uri, sourcePage: String) {
        observeVipRewards {
            Navigator().navigate(this, uri.toString(), sourcePage)
        }
    }

    /**
     * The index in this array is the main tab position that a "tab" value maps to, from 0 to 3.
     */
    private val tabNames = arrayOf("bookshelf", "recommend", "rewards", "user")
    private fun navigateDefault(
        page: String?
    ) {
        runOnSomething(page)
    }

    private fun runOnSomething(page: String?) {
        // Always targets position 2. Page "offer" picks sub-position 1; any other page, or null,
        // picks 0.
        viewModel.emitPosition(2,if(page =="offer") 1 else 0)
    }

    private fun showInitialScreen(isStart: Boolean) {
        // While privacy is required, only the agreement fragment is shown, and none of the
        // one-time setup runs.
        if (viewModel.channelRepository.isPrivacyRequired()) {
            // 进入隐私弹窗流程
            supportFragmentManager.commit {
                setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
                replace(R.id.main_fragment_container, PrivacyAgreementFragment())
            }
        } else {
            // 进入 MainFragment,现在还有 reward
            val tab: String? = intent.data.let { data ->
                if (data != null) data.getQueryParameter("tab") else intent.getStringExtra("tab")
            }

            lifecycleScope.launch {
                // "rewards" gives 2. A null or unknown tab gives -1, which becomes 2 when
                // privacyPending is true and lastPosition is above 2 (for example 3), and 1
                // otherwise.
                val index = tabNames.indexOf(tab).let { if (it < 0) if (privacyPending&&viewModel.lastPosition>2) 2 else 1 else it }
                viewModel.navigationState.emit(Triple(index, 0, false))
            }

            // Deep link handling runs after the tab emission is launched, so a deep link position
            // can replace the default tab.
            handleDeepLink()
            supportFragmentManager.commit {
                setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out,
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                )
                replace(R.id.main_fragment_container, MainFragment(), "MainFragment")
            }
            // One-time setup. Clearing privacyPending keeps later restart intents from running it
            // again.
            if (isStart) {
                privacyPending = false
                subscribePushTopics()

                // distinctUntilChanged keeps an unchanged URI value from reaching MainUriObserver
                // twice.
                Transformations.distinctUntilChanged((application as FreeNovelApp).deepLinkUri)
                    .observe(this, MainUriObserver(this, application as FreeNovelApp))
                viewModel.channelRepository.initialize()
                n0_2.A()
                n0_2.z()
                // Version results reach onVersionResource on the main thread.
                viewModel.stateSubject.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { onVersionResource(it) }
                    .subscribe()
                    .addTo(disposables)
                splashViewModel.events.doOnNext(LibraryNoopConsumer.ON_MAIN_INSTANCE).subscribe().addTo(disposables)
                // User info changes reach onUserInfoChanged on the main thread.
                viewModel.userSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUserInfoChanged)
                    .addTo(disposables)
                lifecycle.addObserver(inAppUpdateLifecycle)
                // Runs after the stateSubject subscription above, so the fetched settings reach
                // onVersionResource.
                initVisibility()
            }
        }
    }

    /**
     * Wraps the fetched settings in a Content resource, or turns a failure into Error(0, message
     * or empty), and pushes either one into stateSubject. The subscription belongs to the view
     * model's disposable, not to this activity's.
     */
    private fun initVisibility() {
        val model = viewModel
        model.disposable.add(
            model.channelRepository.fetchSettings()
                .map { ComponentResource(ResourceState.Content, it) }
                .onErrorReturn { ComponentResource(ResourceState.Error(0, it.message ?: "")) }
                .doOnSuccess { model.stateSubject.onNext(it) }
                .subscribe()
        )
    }

    private fun subscribePushTopics() {
        // Java's Locale reports Indonesian as the legacy code "in", while the topic keys use "id".
        val language = UserSession.locale.language.let { if (it == "in") "id" else it }

        // A language with no entry changes no subscriptions at all.
        UserPropertyKeys.languageUserKeys[language]?.let {
            PushProvider.clients.values.forEach { provider ->
                provider.subscribeTopics(this, it)
            }

            // Every other language's topics are unsubscribed. For language "es", each push client
            // subscribes to the "es" topics and drops all the rest.
            val topics = UserPropertyKeys.languageUserKeys.filter { (key, _) ->
                language != key
            }.values.toList()
            PushProvider.clients.values.forEach { provider ->
                provider.unsubscribeTopics(this, topics)
            }
        }
    }

    /**
     * A userType above 2, for example 3, moves navigation to position 2.
     */
    private fun onUserInfoChanged(info: UserWelfareInfo) {
        if (info.userType > 2) {
            lifecycleScope.launch {
                viewModel.navigationState.emit(Triple(2, 0, false))
            }
        }
    }


    /**
     * Acts only on Content results that carry data. The prompt appears when the server version
     * code is higher than the installed one, or when forcedUpdate is 1.
     */
    fun onVersionResource(
        resource: ComponentResource<AppVersionNew>
    ) {
        if (resource.state == ResourceState.Content) {
            resource.data?.let { version ->
                if (version.versionCode > AppUtils.getVersionCode(this) || version.forcedUpdate == 1) {
                    // Optional update: the dialog appears only when d_2.L returns false for the
                    // stored time. Showing it saves the current time under "version_check_time".
                    if (version.forcedUpdate == 0) {
                        val lastCheckTime: Long =
                            m_2.k.getLong("version_check_time", 0)
                        if (!d_2.L(lastCheckTime)) {
                            val dialog = AppUpdateDialog.newInstance(
                                getString(R.string.discover_new_version),
                                getString(R.string.version_dia_desc),
                                getString(R.string.version_dia_negative),
                                getString(R.string.version_dia_positive),
                            )
                            dialog.setOnPositive { openUpdate(this@MainActivity, version) }
                            dialog.show(supportFragmentManager, null)
                            val editor = m_2.k.edit()
                            editor.putLong("version_check_time", System.currentTimeMillis())
                            editor.apply()
                        }
                    } else {
                        // Forced update: the dialog cannot be cancelled, and its negative button
                        // finishes the activity.
                        val dialog = AppUpdateDialog.newInstance(
                            getString(R.string.discover_new_version),
                            getString(R.string.version_dia_desc_forced),
                            getString(R.string.version_dia_negative_forced),
                            getString(R.string.version_dia_positive),
                            false,
                        )
                        dialog.onNegative = { finish() }
                        dialog.setOnPositive {
                            openUpdate(this@MainActivity, version)
                        }
                        dialog.isCancelable = false
                        dialog.show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun openUpdate(activity: Activity, version: AppVersionNew) {
        if (version.downloadUrl.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse(version.downloadUrl)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if ("google" == "google") {
                inAppUpdateLifecycle.startUpdate(
                    version.forcedUpdate,
                )
            } else if ("google" == "huawei" ) {
                AppUtils.openMarket(activity, activity.packageName, "com.huawei.appmarket")

            }
        }
    }

    companion object {
        private const val KEY_SHOULD_SHOW_SPLASH = "should_show_splash"

        /** The version check's result handed on by DispatchingCallback (kind 15). */
        @Suppress("UNCHECKED_CAST")
        fun handleResult(activity: MainActivity, resource: ComponentResource<*>) =
            activity.onVersionResource(resource as ComponentResource<AppVersionNew>)

        /**
         * Sends the implicit "open.page.HOME" action only to this package. The "restart" extra
         * makes a running MainActivity rerun showInitialScreen in onNewIntent.
         */
        fun startHome(context: Context, skipLogin: Boolean) {
            context.startActivity(Intent("open.page.HOME").apply {
                `package` = context.packageName
                putExtra("skip_login", skipLogin)
                putExtra("restart", true)
            })
        }
    }
}
