package net.lorrefen.freenovel;

import android.content.SharedPreferences;

import com.airbnb.epoxy.e0_2;

public final class DeepLinkPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final FreeNovelApp app;

   public DeepLinkPreferenceListener(FreeNovelApp app) {
      this.app = app;
   }

   public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      FreeNovelApp app = this.app;
      kotlin.reflect.j_2<Object>[] delegates = FreeNovelApp.propertyDelegates;
      e0_2.x(app, "this$0");
      e0_2.x(sharedPreferences, "sharedPreferences");
      e0_2.x(key, "key");
      if (e0_2.o("deeplink", key)) {
         // getString defaults to null, so a removed entry never reaches the deep-link handler.
         String deepLink = sharedPreferences.getString(key, (String)null);
         e0_2.X("Deep link retrieved: ", deepLink);
         if (deepLink != null) {
            app.handleFirebaseDeepLink(deepLink);
         }
      }

   }
}
