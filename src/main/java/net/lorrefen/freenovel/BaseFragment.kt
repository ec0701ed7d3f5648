package net.lorrefen.freenovel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.n0_2
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import net.lorrefen.freenovel.view.actiondialog.PageRoutes
import session.UserSession

/**
 * 所有 Fragment 的基类，提供 [ViewBinding] 管理与 RxJava [disposables] 自动清理。
 *
 * 核心特性：
 * - 自动为子类 Fragment 提供 ViewBinding
 * - 内置 RxJava Disposables，在 [onDestroyView] 中自动清理所有订阅
 * - [needsActivityResult] 为 true 的 Fragment 会注册 Activity Result 回调
 * - 自动注册 `ActionDialogDelegateFragment` 处理前置弹窗
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    var binding: VB? = null
    val mBinding: VB get() = binding!!

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * 前置弹窗的页面键。为空（默认值）时，按类名从 PageRoutes.ROUTES 中查找。
     * 需在 onResume 之前赋值。
     */
    var actionDialogKey: String = ""

    /**
     * Invokes the lambda immediately and tracks the returned subscription until onDestroyView.
     */
    fun (() -> io.reactivex.disposables.Disposable).addDisposableFrom() {
        disposables.add(this.invoke())
    }

    fun addDisposables(vararg disposable: io.reactivex.disposables.Disposable) {
        disposables.addAll(*disposable)
    }

    /**
     * 用户会话就绪后再执行 [starter]
     */
    fun whenSessionReady(starter: () -> Unit) {
        // A user id above zero means the session is ready; otherwise starter waits for an observer
        // bound to this fragment's lifecycle.
        if (UserSession.userId() > 0) {
            starter.invoke()
        } else {
            n0_2.s(n0_2.u()).observe(this) { starter.invoke() }
        }
    }

    /** MainFragment registers for activity results; it overrides this. */
    open fun needsActivityResult(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needsActivityResult()) {
            // Registration must happen in onCreate, before the fragment starts; the result
            // callback does nothing.
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        }
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
    }

    /**
     * True before onCreateView and after onDestroyView.
     */
    fun isViewDestroyed(): Boolean {
        return binding == null
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Null by default; subclasses return the value substituted into the route key.
     */
    open fun getDialogArgs(): String? {
        return null
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // A blank actionDialogKey falls back to the route for this class's simple name. With no
        // route, no popup delegate is touched.
        var key: String? = actionDialogKey
        if (actionDialogKey.isBlank()) {
            key = PageRoutes.ROUTES[javaClass.simpleName]
        }
        if (key != null) {
            val fragment = requireActivity().supportFragmentManager
                .findFragmentByTag("ActionDialogDelegateFragment")
            // One delegate lives in the activity's fragment manager under a fixed tag and is
            // shared by every fragment. An existing one is pointed at this page's key and
            // reloaded.
            // The key is a format pattern filled with getDialogArgs(). For example, "book_%s"
            // with "42" gives "book_42", and null args give "book_null".
            val page = String.format(key, getDialogArgs())
            if (fragment is ActionDialogDelegateFragment) {
                fragment.pageName = page
                fragment.observeAndShow(page)
            } else {
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                val delegate = ActionDialogDelegateFragment()
                val args = Bundle()
                args.putString("page", page)
                delegate.arguments = args
                transaction.add(delegate, "ActionDialogDelegateFragment")
                transaction.commit()
            }
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
