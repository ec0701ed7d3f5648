/*
 * Drives the settings screen: it shows the image cache size, clears the image cache behind a
 * confirm dialog, opens the about and account screens, and checks for app updates. Taps reach the
 * SettingsViewModel through RxJava click streams, and results come back through the view model's
 * accountsSubject and platformSubject, which are observed on the main thread to update the views.
 * An update check publishes Loading, then Content or Error, and handleUpdateState turns Content
 * into an up-to-date toast, an optional update dialog or a forced one. The in-app update observer
 * is registered in onViewCreated and removed in onDestroyView.
 */
package net.lorrefen.freenovel.app.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.format.Formatter
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.lorrefen.freenovel.app.settings.account.AccountSettingActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.SettingsBinding
import group.deny.free.util.showToast
import com.bumptech.glide.Glide
import com.facebook.share.internal.m_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.d_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import fileutil.FileUtil
import group.deny.common.InAppUpdateLifecycle
import group.deny.free.util.AppUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model2.AppVersionNew
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.dialog.NormalDialog
import org.json.JSONObject
import app.common.data.ComponentResource
import app.common.data.ResourceState
import tracking.AdTracker

class SettingsFragment : BaseFragment<SettingsBinding>(), ScreenAutoTracker {
    /**
     * Uses !! on the base binding, so it must only be read while the view exists, between
     * createBinding and onDestroyView.
     */
    private val settingsBinding get() = binding!!

    /**
     * The view model is scoped to this fragment through the factory, so its subjects and
     * disposables outlive a destroyed and recreated view.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(
                this,
                SettingsViewModel.Factory())[SettingsViewModel::class.java]
    }

    /**
     * Lazy because requireActivity only works once the fragment is attached; its first use is the
     * addObserver call at the end of onViewCreated.
     */
    val inAppUpdateLifecycle by lazy {
        object : InAppUpdateLifecycle(requireActivity(), true) {
            override fun onUpdateDownloaded() {
                // The indefinite snackbar stays up until the user taps install, which calls
                // completeUpdate to apply the downloaded update.
                val snackbar = Snackbar.make(settingsBinding.container, getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(getString(R.string.in_app_update_install)) { completeUpdate() }
                val color = resources.getColor(R.color.bg_sign_user_color)
                val snackbarView = snackbar.view as ViewGroup
                // Reaches into the snackbar's first child as a SnackbarContentLayout to get the
                // action button, so a different snackbar layout would throw a ClassCastException
                // here.
                val textView = (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
                textView.setTextColor(color)
                snackbar.show()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cacheFile = Glide.getPhotoCacheDir(requireContext())
        cacheFile?.absolutePath

        // The directory size is computed in fromCallable on the io scheduler, formatted into a
        // short string such as "12 MB", and pushed into platformSubject. If the cache dir is null,
        // no size is computed.
        val cacheObservable = Glide.getPhotoCacheDir(requireContext())?.run {
            Observable.fromCallable { FileUtil.getDirSize(this) }.map { Formatter.formatShortFileSize(requireContext(), it) }
        }
        cacheObservable?.run {
            val disposable = this.subscribeOn(Schedulers.io())
                    .subscribe({ viewModel.platformSubject.onNext(it) }, { it.printStackTrace() })
            viewModel.disposables.add(disposable)
        }

        // The channel label is filled in but kept hidden.
        settingsBinding.channelFc.text = "FC:" + AdTracker.channel
        settingsBinding.channelFc.isVisible = false

        // header
        settingsBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        settingsBinding.settingsAbout.setOnClickListener { AboutActivity.start(requireContext()) }

        // throttleFirst passes the first tap and drops any further taps in the next 400 ms, so a
        // double tap starts only one update check.
        val d1 = settingsBinding.settingsCheckUpdate.clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Loading goes out before the request, so observers see it before any result.
                    viewModel.accountsSubject.onNext(ComponentResource(ResourceState.Loading))
                    // onErrorReturn turns a failed request into an Error state with code -1, so
                    // the failure reaches handleUpdateState as a value instead of ending the
                    // stream. The subscription is held by the view model's disposables.
                    viewModel.disposables.add(viewModel.repository.fetchSettings()
                            .map { ComponentResource(ResourceState.Content, it) }
                            .onErrorReturn { ComponentResource(ResourceState.Error(-1, it.message.orEmpty())) }
                            .subscribe { result -> viewModel.accountsSubject.onNext(result) })
                }

        // The same 400 ms throttle keeps a double tap from opening two clear-cache dialogs.
        val d2 = settingsBinding.settingsClearImageCache.clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe { showClearImageDialog(it) }
        settingsBinding.accountSettings.setOnClickListener {
            startActivity(Intent(requireContext(), AccountSettingActivity::class.java))
        }
        val accountsSubject = viewModel.accountsSubject
        // hide() exposes the subject only as an Observable, and observeOn moves delivery to the
        // main thread, because results come from background work and handleUpdateState touches
        // views.
        val d4 = accountsSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleUpdateState(it) }

        val platformSubject = viewModel.platformSubject
        val d5 = platformSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { settingsBinding.settingsImageCacheSize.text = it }
        // These click and subject subscriptions are tied to the fragment's own disposables, not
        // the view model's.
        disposables.addAll(d1, d2, d4, d5)
        lifecycle.addObserver(inAppUpdateLifecycle)
    }

    /**
     * The Unit parameter lets this be passed straight from the clicks() stream, which emits Unit
     * on each tap.
     */
    fun showClearImageDialog(m: Unit) {
        val tilte = getString(R.string.tips)
        val desc = getString(R.string.clear_all_image_cache)
        val negative = getString(com.tapjoy.sdk.R.string.cancel)
        val positive = getString(R.string.clear)
        val dialog = NormalDialog()

        val bundle = Bundle()
        bundle.putString("dia_title", tilte)
        bundle.putString("dia_desc", desc)
        bundle.putString("dia_negative", negative)
        bundle.putString("dia_positive", positive)
        dialog.arguments = bundle
        // The memory cache is cleared right away on the main thread, and CacheClearTask runs on
        // the io scheduler. The label is set to "0KB" at once, without waiting for that task to
        // finish.
        dialog.onPositive = {
            Glide.get(requireContext()).clearMemory()
            Observable.fromCallable(CacheClearTask(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { it.printStackTrace() })
            settingsBinding.settingsImageCacheSize.text = "0KB"
        }
        dialog.show(childFragmentManager, null)
    }

    @SuppressLint("CheckResult")
    private fun CoroutineScope.toastAdId() {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(requireContext().applicationContext)
            val adId = adInfo.id
            launch(Dispatchers.Main) {
                settingsBinding.adId.isVisible = true
                settingsBinding.adId.setTextIsSelectable(true)
                settingsBinding.adId.text = adId
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Loading states fall through both branches, so nothing happens for them here. Only Error
     * resets the progress indicator and re-enables the button.
     */
    private fun handleUpdateState(a: ComponentResource<AppVersionNew>) {
        if (a.state == ResourceState.Content) {
            val newVersionInfo = a.data

            if (newVersionInfo != null) {
                // Up to date only when the server version is not newer and updateVersion is not 1.
                // For example, installed 120 and server 120 gives the toast, but server 120 with
                // updateVersion 1 still goes to the update branch.
                if ((newVersionInfo.versionCode <= AppUtils.getVersionCode(requireContext())) && newVersionInfo.updateVersion != 1) {
                    showToast(requireContext(), getString(R.string.setting_up_to_date))
                } else {
                    // An optional update (forcedUpdate 0) shows its dialog only when this check on
                    // the stored version_check_time returns false. When it returns true, nothing
                    // is shown.
                    if (newVersionInfo.forcedUpdate == 0 && !d_2.L(m_2.k.getLong("version_check_time", 0))) {
                        val title = getString(R.string.discover_new_version)
                        val desc = getString(R.string.version_dia_desc)
                        val negative = getString(R.string.version_dia_negative)
                        val positive = getString(R.string.version_dia_positive)
                        val dialog = AppUpdateDialog()
                        val bundle = Bundle()
                        bundle.putString("dia_title", title)
                        bundle.putString("dia_desc", desc)
                        bundle.putString("dia_negative", negative)
                        bundle.putString("dia_positive", positive)
                        bundle.putBoolean("dia_dismiss", true)
                        dialog.arguments = bundle
                        dialog.setOnPositive {
                            // A non-empty downloadUrl is opened in a browser. Otherwise the in-app
                            // update flow is started with the forcedUpdate value.
                            if (newVersionInfo.downloadUrl.isNotEmpty()) {
                                try {
                                    val browserIntent = Intent(Intent.ACTION_VIEW)
                                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    browserIntent.addCategory(Intent.CATEGORY_DEFAULT)
                                    browserIntent.data = Uri.parse(newVersionInfo.downloadUrl)
                                    startActivity(browserIntent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if ("google" == "google") {
                                inAppUpdateLifecycle.startUpdate(newVersionInfo.forcedUpdate)
                            } else if ("google" == "huawei") {
                                AppUtils.openMarket(requireContext(), activity?.packageName, "com.huawei.appmarket")
                            }
                        }
                        dialog.showDialog(childFragmentManager, "AppUpdateDialog")
                        // The time is saved only after the optional dialog is shown, and it is
                        // what the check on version_check_time reads next time. The forced path
                        // never writes it.
                        m_2.k
                                .edit().putLong("version_check_time", System.currentTimeMillis())
                                .apply()
                    } else if (newVersionInfo.forcedUpdate != 0) {
                        val title = getString(R.string.discover_new_version)
                        val desc = getString(R.string.version_dia_desc_forced)
                        val negative = getString(R.string.version_dia_negative_forced)
                        val positive = getString(R.string.version_dia_positive)
                        val dialog = AppUpdateDialog()
                        val bundle = Bundle()
                        bundle.putString("dia_title", title)
                        bundle.putString("dia_desc", desc)
                        bundle.putString("dia_negative", negative)
                        bundle.putString("dia_positive", positive)
                        // dia_dismiss false, together with setCancelable(false) below, keeps the
                        // user from dismissing the forced dialog with back or an outside tap.
                        bundle.putBoolean("dia_dismiss", false)
                        dialog.arguments = bundle

                        // Declining a forced update sends the user to the home screen instead of
                        // back to settings.
                        dialog.onNegative = {
                            MainActivity.startHome(requireContext(), false)
                        }
                        dialog.setOnPositive {
                            if (newVersionInfo.downloadUrl.isNotEmpty()) {
                                try {
                                    val browserIntent = Intent(Intent.ACTION_VIEW)
                                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    browserIntent.addCategory(Intent.CATEGORY_DEFAULT)
                                    browserIntent.data = Uri.parse(newVersionInfo.downloadUrl)
                                    startActivity(browserIntent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if ("google" == "google") {
                                inAppUpdateLifecycle.startUpdate(newVersionInfo.forcedUpdate)
                            } else if ("google" == "huawei") {
                                AppUtils.openMarket(requireContext(), activity?.packageName, "com.huawei.appmarket")
                            }
                        }
                        dialog
                                .setCancelable(false)
                        dialog.showDialog(childFragmentManager, "AppUpdateDialog")
                    }
                }
            }
        } else if (a.state is ResourceState.Error) {
            settingsBinding.settingsCheckUpdateProgress.isVisible = false
            settingsBinding.settingsCheckUpdate.isEnabled = true
            showToast(requireContext(), getString(R.string.something_went_wrong))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addObserver in onViewCreated, so each view has one registration of the update
        // observer.
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }

    override fun getScreenUrl(): String {
        return "settings"
    }

    /**
     * The key is escaped as "$title" so Kotlin does not treat it as a string template.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "settings")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        // Inflates without attaching to the container, as a fragment's view is added to its parent
        // by the framework.
        return SettingsBinding.bind(inflater.inflate(R.layout.settings_frag, container, false))
    }
}
