/*
 * Applies each book-and-extension value from the view model to the reader fragment on the main
 * thread. It sets the library button or records an automatic add, the reader setting toggles, the
 * titles, the start chapter, the header cover, the report timer and read-start tracking. invoke
 * only builds the subscription and handle does all the work, so handle can also be called directly
 * with a value. The cover is loaded in two Glide passes, and the second one writes the bitmap into
 * headerItem and refreshes its adapter row.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import app.model2.BookAndExtension
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.richnovel.app.R
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import io.reactivex.android.schedulers.AndroidSchedulers

/** Subscribe to the book and its extension, apply them to the reader views and the header item. */
class BookSubscriber(private val fragment: ReaderFragmentNew) : () -> io.reactivex.disposables.Disposable {

	companion object {
		fun handle(fragment: ReaderFragmentNew, u: BookAndExtension) {
			with(fragment) {
				// A book that is not yet a favorite but has addToLibrary set has its reading data
				// reported and the add tracked as not user-initiated; the button visibility is set
				// only in the other branch.
				if (!u.extension.favorite && addToLibrary) {
					viewModel.reportReadingData()
					SensorsTracker.trackAddToLibrary(
						bookId = bookId.toString(),
						status = viewModel.findBookInfo()?.status?.toString() ?: "0",
						isUserAdd = false,
						position = "6"
					)
				} else {
					mBinding.addLibraryButton.visibility = if (u.extension.favorite) View.GONE else View.VISIBLE
				}

				mBinding.readerSettingView.setAutoUnlock(u.extension.autoSubscribe)
				mBinding.readerSettingView.setShowParagraphComments(false)

				mBinding.toolbar.title = u.book.name
				mBinding.readerBookName.text = u.book.name

				headerItem.chapter = u.book
				// A chapterId of zero or below falls back to the chapter saved in the extension.
				startChapterId = if (chapterId <= 0) u.extension.chapterId else chapterId

				// cover bg
				val cover = u.book.cover?.vert ?: ""
				val metrics = Resources.getSystem().displayMetrics
				val width = metrics.widthPixels / 2
				// For a 1080-pixel-wide screen, width is 540 and height is 720, a 3:4 cover box.
				val height = width * 4 / 3
				val transformation = RoundedCorners(app.ui.DimenUtils.dipToPx(8))

				// The first target asks for full screen width by half width, and its bitmap is
				// then scaled to width by height in the second pass.
				Glide.with(fragment).asBitmap().load(cover).centerCrop()
					.apply(RequestOptions().transform(transformation))
					.error(R.drawable.default_cover)
					.into(object : CustomTarget<Bitmap>(metrics.widthPixels, width) {
						override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
							// context!! throws if the fragment is detached before the first load
							// finishes.
							Glide.with(context!!).asBitmap().load(resource)
								.centerCrop().sizeMultiplier(1f)
								.override(width, height).into(object : CustomTarget<Bitmap>() {
									override fun onResourceReady(
											resource1: Bitmap,
											transition: Transition<in Bitmap>?
									) {
										headerItem.image = resource1
										// indexOf gives -1 when headerItem is not in the list.
										pageListAdapter.notifyItemChanged(pageListAdapter.items.indexOf(headerItem))
									}

									override fun onLoadCleared(placeholder: Drawable?) {}
								})
						}

						override fun onLoadCleared(placeholder: Drawable?) {}
					})

				startReportTimer(0L)

				SensorsTracker.trackReadStart(
					bookId.toString(),
					sourcePage,
					viewModel.isInitialChapter,
					sourcePosition
				)

				ThirdPartyTracker.trackStartRead(bookId.toString())
			}
		}
	}

	/**
	 * hide() keeps subscribers from casting back to the view model's source, and the returned
	 * Disposable must be disposed by its owner to stop handling.
	 */
	override fun invoke(): io.reactivex.disposables.Disposable =
		fragment.viewModel.bookAndExtension
			.hide()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { handle(fragment, it) }
			.subscribe()
}
