/*
 * Glide target that puts a loaded cover bitmap into the reader's header item and refreshes adapter
 * position 0, where that header is shown. When the load fails or is cleared, it falls back to the
 * bundled default cover, scaled to a 3:4 size derived from coverSize.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.richnovel.app.R
import util.ApiErrorParser
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CoverImageTarget(
    private val fragment: ReaderFragmentNew,
    private val coverSize: Int,
    width: Int,
    height: Int
) : CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.headerItem.image = (resource as Bitmap)
        fragment.pageListAdapter.notifyItemChanged(0)
    }

    override fun onLoadCleared(errorDrawable: Drawable?) {
        val defaultCoverMap = BitmapFactory.decodeResource(fragment.resources, R.drawable.default_cover)
        // Integer math runs left to right: coverSize 300 gives 150 and 150 * 4 / 3 = 200, and
        // coverSize 301 also gives 150 and 200.
        fragment.headerItem.image = ApiErrorParser.scaleBitmap(
            defaultCoverMap,
            coverSize / 2,
            coverSize / 2 * 4 / 3
        )
        fragment.pageListAdapter.notifyItemChanged(0)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        val defaultCoverMap = BitmapFactory.decodeResource(fragment.resources, R.drawable.default_cover)
        fragment.headerItem.image = ApiErrorParser.scaleBitmap(
            defaultCoverMap,
            coverSize / 2,
            coverSize / 2 * 4 / 3
        )
        fragment.pageListAdapter.notifyItemChanged(0)
    }
}
