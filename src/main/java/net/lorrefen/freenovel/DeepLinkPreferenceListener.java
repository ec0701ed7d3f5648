/*
 * Watches SharedPreferences for changes to the "deeplink" key and forwards the stored string to
 * FreeNovelApp.handleFirebaseDeepLink, ignoring changes to any other key.
 */
package net.lorrefen.freenovel;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final FreeNovelApp app;

   public DeepLinkPreferenceListener(FreeNovelApp app) {
      this.app = app;
   }

   public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      FreeNovelApp app = this.app;
      Intrinsics.checkNotNullParameter(app, "this$0");
      Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
      Intrinsics.checkNotNullParameter(key, "key");
      if (Intrinsics.areEqual("deeplink", key)) {
         // Reading with a null default means an entry that was removed or never set yields null,
         // which skips the hand-off below.
         String deepLink = sharedPreferences.getString(key, (String)null);
         Intrinsics.stringPlus("Deep link retrieved: ", deepLink);
         if (deepLink != null) {
            app.handleFirebaseDeepLink(deepLink);
         }
      }

   }
}
