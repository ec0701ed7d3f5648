/*
 * Like ActionClickListener, but for actions that need a second object captured when the listener
 * is built, passed in as extra. Kind 0 hands target and extra to a LoginButton helper and returns
 * without tracking; every other kind treats target as a native-ad view holder and extra as that
 * ad's data.
 */
package app.click;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.linesdk.widget.LoginButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.reader.new_refactor.ChapterNativeAdItemData;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapterAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Click listener whose behaviour is chosen by {@code kind} and applied to {@code target}
 * together with {@code extra}.
 */
public final class BoundClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final Object extra;

  public BoundClickListener(Object target, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        // Returns directly, so the trailing trackViewOnClick is skipped for this kind.
        LoginButton.b((LoginButton) target, (View.OnClickListener) extra, v);
        return;
      }
      default: {
        ReaderChapterAdapter.NativeAdViewHolder nativeAdViewHolder = (ReaderChapterAdapter.NativeAdViewHolder) target;
        ChapterNativeAdItemData data = (ChapterNativeAdItemData) extra;
        int UNSET = ReaderChapterAdapter.NativeAdViewHolder.UNSET;
        Intrinsics.checkNotNullParameter(nativeAdViewHolder, "this$0");
        // Both the holder and the captured ad data must be non-null, otherwise the click throws
        // before the callback runs.
        Intrinsics.checkNotNullParameter(data, "$data");
        Function1 function1 = nativeAdViewHolder.getOnAdClick();
        if (function1 != null) {
          // The ad data fixed at construction is passed on, so a recycled holder needs a new
          // listener to report the right ad.
          function1.invoke(data);
        }
        break;
      }
    }
    // Reached only by the default branch, after the ad callback.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
