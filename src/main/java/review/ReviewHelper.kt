package review

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/** The Play in-app review: the manager and the review info it gave, kept between activities. */
object ReviewHelper {
    var reviewInfo: ReviewInfo? = null
    var reviewManager: ReviewManager? = null
}
