/*
 * Runs one of three reader click actions, chosen by kind. Kind 0 opens the rewards screen, and
 * kind 1 ends the limited-time tip and moves on to an ad or reward. Any other kind adds the book
 * to the library: it reports reading data, notifies three analytics trackers, then slides the
 * add-to-library button off to the right.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import com.appsflyer.AppsFlyerLib;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.binding.ReaderActivityBinding;
import group.deny.free.analytics.SensorsTracker;
import group.deny.free.analytics.ThirdPartyTracker;
import group.deny.platform_api.AnalyticsTracker;
import app.model2.Book;
import net.lorrefen.freenovel.app.rewards.RewardsActivity;

public final class ReaderRewardClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. The values 0 and 1 select their own branches, and any other value
     * selects the library branch.
     */
    public final int kind;

    public final ReaderFragmentNew fragment;

    public ReaderRewardClickListener(ReaderFragmentNew readerFragmentNew, int kind) {
        this.kind = kind;
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ReaderFragmentNew fragment = this.fragment;
                int flag = ReaderFragmentNew.readerFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), RewardsActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                ReaderFragmentNew fragment = this.fragment;
                int flag = ReaderFragmentNew.readerFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Stops the countdown on the tip before hiding the tip, then hands over to
                // showAdOrReward. getBinding must return non-null, or checkNotNull throws
                // NullPointerException.
                ViewBinding viewBinding = fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                ((ReaderActivityBinding) viewBinding).readReward.tipsLimitTime.stop();
                ViewBinding tipsBinding = fragment.getBinding();
                Intrinsics.checkNotNull(tipsBinding);
                View tipsLimit = ((ReaderActivityBinding) tipsBinding).readReward.tipsLimit;
                Intrinsics.checkNotNullExpressionValue(tipsLimit, "mBinding.readReward.tipsLimit");
                tipsLimit.setVisibility(View.GONE);
                fragment.showAdOrReward();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                ReaderFragmentNew fragment = this.fragment;
                int flag = ReaderFragmentNew.readerFlag;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reading data is reported before any tracking, so it is sent even if a tracker
                // below throws.
                fragment.getViewModel().reportReadingData();
                String bookId = String.valueOf(fragment.getBookId());
                Intrinsics.checkNotNullParameter(bookId, "bookId");
                ThirdPartyTracker.addToLibrary(bookId);
                AnalyticsTracker analyticsTracker = ThirdPartyTracker.mAnalytics;
                Integer noStatus = null;
                // ThirdPartyTracker must be initialised first. A null mAnalytics or mContext
                // throws UninitializedPropertyAccessException after addToLibrary has already run,
                // which skips the rest of this branch, including the button animation.
                if (analyticsTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
                    throw null;
                }
                analyticsTracker.trackAddToWishlist();
                AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
                Context context = ThirdPartyTracker.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // The AppsFlyer wishlist event is logged with no value map.
                appsFlyer.logEvent(context, "af_add_to_wishlist", null);
                String libraryBookId = String.valueOf(fragment.getBookId());
                Book book = fragment.getViewModel().findBookInfo();
                // The status is passed as text. A book with status 1 gives "1", and when
                // findBookInfo returns null the null Integer becomes "null".
                SensorsTracker.trackAddToLibrary(libraryBookId,
                        String.valueOf(book != null ? Integer.valueOf(book.getStatus()) : noStatus), true, "2");
                ViewBinding viewBinding = fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                ViewPropertyAnimator animate = ((ReaderActivityBinding) viewBinding).addLibraryButton.animate();
                ViewBinding widthBinding = fragment.getBinding();
                Intrinsics.checkNotNull(widthBinding);
                // The button moves right by its own width; for a 180 px wide button that is 180
                // px, so it clears its original footprint. ReaderFragmentAction kind 1 runs once
                // the animation ends.
                animate.translationX(((ReaderActivityBinding) widthBinding).addLibraryButton.getWidth()).withEndAction(new ReaderFragmentAction(fragment, 1));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
