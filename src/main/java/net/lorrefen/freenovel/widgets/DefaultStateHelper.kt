/*
 * Thin wrapper around a StatusLayout that switches it between content, empty, error and loading
 * views and fills in the texts, images, colours and retry listener of those state views. Every
 * call does nothing once statusLayout is null, which happens after the bound lifecycle is
 * destroyed, so late callbacks no longer reach that screen's views. Setters return the helper for
 * chaining, and many members are other names for the same few calls.
 */
package net.lorrefen.freenovel.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.richnovel.app.R
import group.deny.free.widgets.StatusLayout
import app.common.data.ResourceState

class DefaultStateHelper(var statusLayout: StatusLayout?) : LifecycleEventObserver {

    /**
     * Kept so the observer can be removed again on destroy.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * 显示内容界面和状态
     */
    fun showContent() {
        statusLayout?.changeState(StatusLayout.State.CONTENT, false)
    }

    /**
     * 显示空数据界面和状态
     */
    fun showEmpty() {
        statusLayout?.changeState(StatusLayout.State.EMPTY, false)
    }

    /**
     * 显示错误界面和状态
     */
    fun showError() {
        statusLayout?.changeState(StatusLayout.State.ERROR, false)
    }

    /**
     * 是否为错误状态
     */
    fun isError(): Boolean {
        // Also false when statusLayout is null, since null never equals ERROR.
        return statusLayout?.state == StatusLayout.State.ERROR
    }

    /**
     * 显示加载界面和状态
     */
    fun showLoading() {
        statusLayout?.showLoading()
    }

    /**
     * 绑定生命周期，在DESTROY生命周期时移除持有的View
     */
    fun bindLifecycle(lifecycleOwner: LifecycleOwner): DefaultStateHelper {
        // Only the most recently bound owner is stored, and that is the one unregistered on
        // destroy; a destroy event from any registered owner clears statusLayout.
        this.lifecycleOwner = lifecycleOwner
        this.lifecycleOwner?.lifecycle?.addObserver(this)
        return this
    }

    /**
     * 设置空数据界面图片和描述文字
     */
    fun setEmptyContent(@DrawableRes imageRes: Int, message: String?): DefaultStateHelper {
        statusLayout?.apply {
            (findStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = message
            (findStateView(StatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(imageRes)
        }
        return this
    }

    /**
     * 设置空数据界面图片、描述文字和背景色
     */
    fun setEmptyContentWithBackground(@DrawableRes imageRes: Int, message: String?, color: Int): DefaultStateHelper {
        statusLayout?.apply {
            (findStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = message
            (findStateView(StatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(imageRes)
            // Colours the whole empty-state container, not just the image or text.
            findStateView(StatusLayout.State.EMPTY, R.id.state_empty_view).setBackgroundColor(color)
        }
        return this
    }

    /**
     * 设置展示错误数据界面
     */
    fun setErrorContent(@DrawableRes imageRes: Int, message: String?, l: View.OnClickListener?): DefaultStateHelper {
        statusLayout?.apply {
            (findStateView(StatusLayout.State.ERROR, R.id.state_error_desc)
                as TextView).text = message
            (findStateView(StatusLayout.State.ERROR, R.id.state_error_image)
                as ImageView).setImageResource(imageRes)
            (findStateView(StatusLayout.State.ERROR, R.id.state_error_retry) as TextView).setOnClickListener(l)
        }
        return this
    }

    /**
     * 设置展示错误数据界面默认样式
     */
    fun setDefaultErrorContent(message: String?, l: View.OnClickListener?): DefaultStateHelper {
        setErrorContent(R.drawable.img_error_state, message, l)
        return this
    }

    /**
     * Only fills in the empty view's image and text and returns the helper; the visible state is
     * left unchanged.
     */
    fun showEmpty(@DrawableRes imageRes: Int, message: String?) = setEmptyContent(imageRes, message)
    fun setDefaultEmptyContent(@DrawableRes imageRes: Int, message: String?) = setEmptyContent(imageRes, message)
    fun setErrorRetryClickListener(message: String?, l: View.OnClickListener?) = setDefaultErrorContent(message, l)
    fun setLifecycle(lifecycleOwner: LifecycleOwner) = bindLifecycle(lifecycleOwner)
    fun showContentView() = showContent()
    /**
     * Sets just the description, keeping the current empty image, then switches to the empty view.
     */
    fun showEmptyView(message: String?) {
        statusLayout?.apply { (findStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = message }
        showEmpty()
    }
    fun showErrorView(extra: String?) {
        setErrorMessage(extra)
        showError()
    }
    /**
     * A null error, or one with no message, leaves the description blank.
     */
    fun showError(error: Throwable?) = showErrorView(error?.message)

    /**
     * 在错误状态，修改错误提示信息
     */
    fun setErrorMessage(message: String?) {
        statusLayout?.apply {
            (findStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView)
                .text = message
        }
    }

    fun setNormal() = showContent()
    fun setEmpty() = showEmpty()
    fun setNetworkError() = showError()
    fun showLoadingView() = showLoading()

    /** What a state view's button asks for: action is the id of the tapped view. */
    class StateAction(val action: Int)

    /**
     * Shows the view for state. From the error view, the retry button reports R.id.state_button.
     */
    fun setState(state: ResourceState, onAction: (StateAction) -> Unit) {
        // Loading and Empty are matched as objects and Error by type; any other ResourceState
        // falls through to the content view.
        when (state) {
            ResourceState.Loading -> showLoading()
            ResourceState.Empty -> showEmpty()
            is ResourceState.Error -> {
                statusLayout?.apply {
                    // The retry handler is replaced on each Error and reports R.id.state_button
                    // rather than the retry view's own id, so callers match on that one id.
                    findStateView(StatusLayout.State.ERROR, R.id.state_error_retry)
                        .setOnClickListener { onAction(StateAction(R.id.state_button)) }
                }
                showError()
            }
            else -> showContent()
        }
    }

    /**
     * 在生命周期的DESTROY状态下，移除持有的View
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Removes this observer and drops the StatusLayout reference so the destroyed screen's
        // views are no longer held; every later call then does nothing.
        if (event === Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }
}
