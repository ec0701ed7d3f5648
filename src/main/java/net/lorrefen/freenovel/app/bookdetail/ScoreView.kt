/*
 * Lets the user pick a story score from one to five, shows a matching emoji, and posts the score
 * for a book through the repository of a BookDetailActionViewModel. The host must call setBookId
 * and then setViewModel before any submit, since the view model is lateinit and setViewModel
 * fetches the book's data at once. Fetch and post results come back through the view model's
 * detailSubject and messageSubject. This view observes them while attached, to show an already
 * stored score and to hide the submit button.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.binding.StoryDevelopmentBinding as ScoreViewLayoutBinding
import com.jakewharton.rxbinding3.view.clicks
import com.richnovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.common.data.ComponentResource as Resource
import java.util.concurrent.TimeUnit

class ScoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnSubmitListener {
        fun onSubmit()
        fun onCancel()
    }

    /**
     * Scores run from 1 to 5 in declaration order, so a score's index in values() is the score
     * minus 1.
     */
    enum class Score(val score: Int, @DrawableRes val iconRes: Int) {
        HEAT(1, R.drawable.score_view_emoji_heat),
        BAD(2, R.drawable.score_view_emoji_bad),
        GENERAL(3, R.drawable.score_view_emoji_general),
        HAPPY(4, R.drawable.score_view_emoji_happy),
        LOVE(5, R.drawable.score_view_emoji_love);

        companion object
    }

    companion object {
        const val defaultValue = 0
        const val DEFAULT_VALUE = 0
    }

    /**
     * The layout is inflated without a parent and added as the only child in init.
     */
    private val binding = ScoreViewLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.score_view_layout, null, false))

    private lateinit var mViewModel: BookDetailActionViewModel

    private var bookId: Int = 0
    var submitAutoGone = true
    var showSubmitButton: Boolean = false
        set(value) {
            binding.submit.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    private var scoreChangeListener: ((Int, Int) -> Unit) = { _, _ -> }
    private var onSubmitListener: OnSubmitListener? = null
    private val subjectDisposables = CompositeDisposable()

    init {
        addView(binding.root)
    }

    /**
     * The listeners are set here, which runs when the view is inflated from layout XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ratingView.setOnRatingChangeListener { newScore ->
            binding.emojiImage.setImageResource(if (newScore > 0) Score.values()[newScore.toInt() - 1].iconRes else 0)
            binding.submit.isEnabled = notifyScoreChanged()
        }
        binding.submit.clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext { submitScore() }
            .subscribe()
    }

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    fun getScore() = binding.ratingView.rating.toInt()
    fun getScore2() = getScore()

    fun notifyScoreChanged(): Boolean {
        val newScore = binding.ratingView.rating.toInt()
        // The listener always gets 0 as its first argument. The result is true only for a positive
        // score.
        scoreChangeListener.invoke(0, newScore)
        return newScore > 0
    }

    fun submitScore() {
        // A score of 0 posts nothing. Success or error is reported through messageSubject, and the
        // empty subscribe handlers keep errors from escaping.
        if (!notifyScoreChanged()) return
        val disposable = mViewModel.repository.postBookScore(bookId, 0, binding.ratingView.rating.toInt())
            .doOnSuccess { mViewModel.messageSubject.onNext(Resource.success("")) }
            .doOnError { mViewModel.messageSubject.onNext(Resource.error(it)) }
            .subscribe({ }, { })
        // The request's disposable belongs to the view model, so it outlives this view's detach.
        mViewModel.disposables.add(disposable)
    }

    fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
        scoreChangeListener = listener
    }

    fun setOnSubmitListener(listener: OnSubmitListener) {
        onSubmitListener = listener
    }

    fun setViewModel(viewModel: BookDetailActionViewModel) {
        this.mViewModel = viewModel
        // Subscribing before the fetch lets its result reach the rating view.
        observeSubjects()

        val disposable = mViewModel.repository.fetchAuthor(bookId)
            .doOnSuccess { mViewModel.detailSubject.onNext(Resource.success(it)) }
            .doOnError { mViewModel.detailSubject.onNext(Resource.error(it)) }
            .subscribe({ }, { })
        mViewModel.disposables.add(disposable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-subscribes after a detach has cleared the subscriptions. The size check avoids a
        // second pair of subscriptions.
        if (::mViewModel.isInitialized && subjectDisposables.size() == 0) observeSubjects()
    }

    override fun onDetachedFromWindow() {
        subjectDisposables.clear()
        super.onDetachedFromWindow()
    }

    private fun observeSubjects() {
        subjectDisposables.clear()
        subjectDisposables.add(mViewModel.detailSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                val result = resource.data ?: return@doOnNext
                // A stored story score other than 0 replaces the rating and hides submit.
                if (result.scoreInfo.storyDevelopment != defaultValue) {
                    binding.ratingView.rating = result.scoreInfo.storyDevelopment.toFloat()
                    binding.submit.visibility = View.GONE
                }
            }
            .subscribe())

        subjectDisposables.add(mViewModel.messageSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // With submitAutoGone true, any message, whether success or error, hides submit.
                if (submitAutoGone) binding.submit.visibility = View.GONE
            }
            .subscribe())
    }
}
