package net.lorrefen.freenovel.app.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.SettingsBinding
import app.click.DispatchClickListener
import group.deny.free.util.showToast
import com.applovin.exoplayer2.a.w_2
import com.applovin.exoplayer2.m.p_2
import com.bumptech.glide.Glide
import com.facebook.share.internal.m_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.d_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.SwitchingCallback
import fileutil.FileUtil
import group.deny.common.InAppUpdateLifecycle
import group.deny.free.util.AppUtils
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.g_2
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model2.AppVersionNew
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.ConsumerDispatcher
import net.lorrefen.freenovel.app.bookdetail.GenericClickListener
import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer
import net.lorrefen.freenovel.app.bookdetail.index.ClickDispatchListener
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog
import net.lorrefen.freenovel.app.discover.ViewClickDispatcher
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.dialog.NormalDialog
import org.json.JSONObject
import app.common.data.ComponentResource
import app.common.data.ResourceState
import tracking.AdTracker

class SettingsFragment : BaseFragment(), ScreenAutoTracker {
    private val settingsBinding get() = binding as SettingsBinding

    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(
                this,
                SettingsViewModel.Factory())[SettingsViewModel::class.java]
    }

    /**
     * Lazy, so requireActivity is not called before the fragment is attached. One instance is
     * added to the lifecycle in onViewCreated and removed in onDestroyView.
     */
    private val inAppUpdateLifecycle by lazy {
        object : InAppUpdateLifecycle(requireActivity(), true) {
            override fun showInstallSnackbar() {
                // An indefinite snackbar stays visible until its install action is tapped or it is
                // dismissed.
                val snackbar = Snackbar.make(settingsBinding.container, getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(getString(R.string.in_app_update_install), DispatchClickListener(this@SettingsFragment, 12))
                val color = resources.getColor(R.color.bg_sign_user_color)
                val snackbarView = snackbar.c_3
                // The action view sits inside the SnackbarContentLayout, the snackbar view's first
                // child.
                val textView = (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
                textView.setTextColor(color)
                snackbar.l()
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

        // The directory size is computed inside the Callable, only when subscribed. A null cache
        // directory skips the size display.
        val cacheObservable = Glide.getPhotoCacheDir(requireContext())?.run {
            g_2(Callable { FileUtil.getDirSize(this) }).e(androidx.constraintlayout.core.state.b_2.C)
        }
        cacheObservable?.run {
            val disposable = this.a(
                    SwitchingCallback(viewModel, 17),
                    Functions.d,
                    Functions.c,
                    Functions.c)
                    .g()
            // This subscription is held by the view model's disposables, not the fragment's.
            viewModel.disposables.b(disposable)
        }

        settingsBinding.channelFc.text = "FC:" + AdTracker.channel
        // The channel label is filled in but stays hidden.
        settingsBinding.channelFc.isVisible = false

        // header
        settingsBinding.toolbar.setNavigationOnClickListener(ClickDispatchListener(this, 10))

        settingsBinding.settingsAbout.setOnClickListener(ViewClickDispatcher(this, 9))

        f7.a_2(settingsBinding.settingsCheckUpdate)
                .k(400, TimeUnit.MILLISECONDS)
                .a(p_2(this, 16), Functions.d, Functions.c, Functions.c)
                .g()

        f7.a_2(settingsBinding.settingsClearImageCache)
                .k(400, TimeUnit.MILLISECONDS)
                .a(ConsumerDispatcher(this, 23), Functions.d, Functions.c, Functions.c)
                .g()
        settingsBinding.accountSettings.setOnClickListener(GenericClickListener(this, 12))
        val accountsSubject = viewModel.accountsSubject
        val d4 = android.support.v4.media.b_2.b(accountsSubject, accountsSubject).f(h9.a_2.b())
                .a(w_2(this, 22), Functions.d, Functions.c, Functions.c)
                .g()

        val platformSubject = viewModel.platformSubject
        val d5 = android.support.v4.media.b_2.b(platformSubject, platformSubject).f(h9.a_2.b())
                .a(
                        MultiActionConsumer(this, 14),
                        Functions.d,
                        Functions.c,
                        Functions.c)
                .g()
        // These subscriptions end with the fragment's disposables.
        disposables.d(d4, d5)
        lifecycle.addObserver(inAppUpdateLifecycle)
    }

    private fun showClearImageDialog(m: Unit) {
        val tilte = getString(R.string.tips)
        val desc = getString(R.string.clear_all_image_cache)
        val negative = getString(com.tapjoy.sdk.R.string.cancel)
        val positive = getString(R.string.clear)
        val dialog = NormalDialog()

        // Texts go in through the arguments bundle under the dia_* keys, which the dialog reads
        // back.
        val bundle = Bundle()
        bundle.putString("dia_title", tilte)
        bundle.putString("dia_desc", desc)
        bundle.putString("dia_negative", negative)
        bundle.putString("dia_positive", positive)
        dialog.arguments = bundle
        // In-memory caches are cleared right away and disk clearing goes through CacheClearTask.
        // The label shows "0KB" without waiting for that task to finish.
        dialog.onPositiveClick = {
            val glide = Glide.get(requireContext())
            d0.k_2.a()
            (glide.e_3 as d0.g_2).e(0)
            glide.d.b()
            glide.h.b()
            (g_2(CacheClearTask(this)))
                    .j(p9.a_2.c)
                    .f(h9.a_2.b())
                    .g()
            settingsBinding.settingsImageCacheSize.text = "0KB"
        }
        dialog.showDialog(childFragmentManager)
    }

    /**
     * getAdvertisingIdInfo blocks and throws on the main thread, so this must run in a background
     * scope. Only the view update moves to Main.
     */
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

    private fun handleUpdateState(a: ComponentResource<AppVersionNew>) {
        if (a.state == ResourceState.Content) {
            val newVersionInfo = a.data

            if (newVersionInfo != null) {
                // The server version only counts as new when its code is above the installed one,
                // unless updateVersion is 1, which always shows a dialog. With installed code 120
                // and server 120, updateVersion 0 shows "up to date" and updateVersion 1 shows the
                // update dialog.
                if ((newVersionInfo.versionCode <= AppUtils.getVersionCode(requireContext())) && newVersionInfo.updateVersion != 1) {
                    showToast(requireContext(), getString(R.string.setting_up_to_date))
                } else {
                    // Only the optional dialog reads version_check_time. Everything else,
                    // including forcedUpdate 0 when the saved-time check passes, gets the
                    // non-dismissable dialog below.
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
                        // Unlike the forced dialog, this one may be dismissed.
                        bundle.putBoolean("dia_dismiss", true)
                        dialog.arguments = bundle
                        dialog.setPositiveClick {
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
                        dialog.showDialog(childFragmentManager, null)
                        // The time is saved only after the optional dialog is shown, so the forced
                        // path never updates it.
                        m_2.k
                                .edit().putLong("version_check_time", System.currentTimeMillis())
                                .apply()
                    } else {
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
                        bundle.putBoolean("dia_dismiss", false)
                        dialog.arguments = bundle

                        // Declining a forced update returns to the home screen instead of leaving
                        // the user on settings.
                        dialog.onNegative = {
                            MainActivity.startHome(requireContext(), false)
                        }
                        dialog.setPositiveClick {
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
                        // With cancelable off, back and outside taps cannot close the forced
                        // dialog, so the user must choose one of its buttons.
                        dialog
                                .setCancelable(false)
                        dialog.showDialog(childFragmentManager, null)
                    }
                }
            }
        } else if (a.state is ResourceState.Error) {
            settingsBinding.settingsCheckUpdateProgress.isVisible = false
            settingsBinding.settingsCheckUpdate.isEnabled = true
            showToast(requireContext(), getString(R.string.setting_up_to_date))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the addObserver in onViewCreated, so a recreated view doesn't register the same
        // observer twice.
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }

    /**
     * Screen name reported for automatic screen tracking.
     */
    override fun getScreenUrl(): String {
        return "settings"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The backslash makes "$title" a literal key, not a string template.
            put("\$title", "settings")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The view is not attached to container here, because the fragment manager attaches it.
        return SettingsBinding.bind(inflater.inflate(R.layout.settings_frag, container, false))
    }
}
