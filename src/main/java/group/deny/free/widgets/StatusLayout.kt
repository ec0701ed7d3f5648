package group.deny.free.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.richnovel.app.R

/**
 * Shows either its own children (the content) or one of the state views: loading, empty, error,
 * or empty with recommendations. Each state view is inflated from its layout on first use.
 */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class State { CONTENT, EMPTY, ERROR, LOADING, EMPTY_RECOMMEND }

    var state: State = State.CONTENT
        private set

    private val stateLayouts = HashMap<State, Int>()
    private val stateViews = HashMap<State, View>()
    private val defaultState: State

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StatusLayout)
        stateLayouts[State.LOADING] = a.getResourceId(R.styleable.StatusLayout_loadingLayout, R.layout.state_loading)
        stateLayouts[State.EMPTY] = a.getResourceId(R.styleable.StatusLayout_emptyLayout, R.layout.state_empty)
        stateLayouts[State.ERROR] = a.getResourceId(R.styleable.StatusLayout_errorLayout, R.layout.state_error)
        stateLayouts[State.EMPTY_RECOMMEND] =
            a.getResourceId(R.styleable.StatusLayout_emptyRecommendLayout, R.layout.state_empty_recommend)
        // defaultShow's enum values are CONTENT 0, EMPTY 1, ERROR 2, LOADING 3.
        defaultState = State.values()[a.getInt(R.styleable.StatusLayout_defaultShow, 0)]
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        changeState(defaultState, false)
    }

    fun showLoading() = changeState(State.LOADING, false)

    /** Shows the views of [newState] and hides the rest; with [animate] the shown view fades in. */
    fun changeState(newState: State, animate: Boolean) {
        state = newState
        val shown = if (newState == State.CONTENT) null else stateView(newState)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (shown == null) child !in stateViews.values else child === shown
            child.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible && animate) {
                child.alpha = 0f
                child.animate().alpha(1f).start()
            }
        }
    }

    /** The view with [id] inside the view of [state], inflating that view if needed. */
    fun getStateView(state: State, id: Int): View = stateView(state).findViewById<View>(id)!!

    fun findStateView(state: State, id: Int): View = getStateView(state, id)

    /** The empty state's view, or null when no empty layout is set. */
    val emptyView: View? get() = if (stateLayouts.containsKey(State.EMPTY)) stateView(State.EMPTY) else null

    private fun stateView(state: State): View = stateViews.getOrPut(state) {
        LayoutInflater.from(context).inflate(stateLayouts.getValue(state), this, false).also {
            it.visibility = View.GONE
            addView(it)
        }
    }
}
