/*
 * Reacts to a deep-link Uri that the application publishes. It gathers the Uri's "ndl_"
 * parameters, selects a tab and tracks the link according to ddl_type, then sends the gathered
 * parameters through the view model's book cache. Finally it resets the app's deep-link value to
 * null. A null Uri, including the one produced by that reset, makes the call do nothing.
 */
package net.lorrefen.freenovel.app.main;

import action.ActionPopupTracker;

import android.net.Uri;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import group.deny.free.analytics.SensorsTracker;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import net.lorrefen.freenovel.FreeNovelApp;

public final class MainUriObserver implements Observer {

    public final MainActivity activity;
    public final FreeNovelApp app;

    @Override
    public final void onChanged(Object value) {
        MainActivity activity = this.activity;
        FreeNovelApp app = this.app;
        Uri uri = (Uri)value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(app, "$app");
        if (uri != null) {
            // LinkedHashMap keeps parameters in the order the Uri lists them. The same map goes to
            // the analytics call and to sendEvents.
            Map kv = new LinkedHashMap();
            Iterable names = uri.getQueryParameterNames();
            Intrinsics.checkNotNullExpressionValue(names, "this.queryParameterNames");
            Iterator nameIterator = names.iterator();

            String name;
            String parameter;
            // collect the non-blank "ndl_" query parameters
            while(nameIterator.hasNext()) {
                name = (String)nameIterator.next();
                Intrinsics.checkNotNullExpressionValue(name, "string");
                if (name.startsWith("ndl_")) {
                    parameter = uri.getQueryParameter(name);
                    // Parameters with no value, or with only whitespace, are skipped.
                    if (parameter != null && !StringsKt.isBlank(parameter)) {
                        kv.put(name, parameter);
                    }
                }
            }

            String ddlType = uri.getQueryParameter("ddl_type");
            if (ddlType == null) {
                // A missing ddl_type matches no case, so only the shared steps after the switch
                // run.
                ddlType = "";
            }

            // A Java string switch dispatches on hashCode and then confirms with equals, so a
            // different string with a colliding hash falls through to break.
            switch(ddlType.hashCode()) {
                case 2090557070:
                    if (ddlType.equals("ddl_type_fb")) {
                        activity.onTabSelected("fbads");
                        SensorsTracker.trackDeferredDeepLink("facebook", kv);

                        // Only this branch catches tracker exceptions, so a failure here is
                        // printed and the event send and reset below still happen.
                        try {
                            ActionPopupTracker tracker = new ActionPopupTracker();
                            String link = uri.toString();
                            Intrinsics.checkNotNullExpressionValue(link, "uri.toString()");
                            ActionPopupTracker.trackDeepLink$default(tracker, activity, link, "ddl_fb", (String)null, 8);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2087959758:
                    if (ddlType.equals("ddl_type_onelink")) {
                        ActionPopupTracker tracker = new ActionPopupTracker();
                        String link = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(link, "this.toString()");
                        ActionPopupTracker.trackDeepLink$default(tracker, activity, link, "ddl_onelink", (String)null, 8);
                    }
                    break;
                case 2019761753:
                    // The restarting flag is set before tracking, so a repeated Firebase link
                    // while the activity is already restarting skips this whole branch.
                    if (ddlType.equals("ddl_type_firebase") && !activity.isRestarting()) {
                        activity.onTabSelected("gads");
                        SensorsTracker.trackDeferredDeepLink("google", kv);
                        activity.setRestarting(true);
                        ActionPopupTracker tracker = new ActionPopupTracker();
                        String link = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(link, "uri.toString()");
                        // When the tracker returns false, the activity navigates to the link
                        // itself with the same "ddl_google" source.
                        if (!ActionPopupTracker.trackDeepLink$default(tracker, activity, link, "ddl_google", (String)null, 8)) {
                            activity.navigateToDDL(uri, "ddl_google");
                        }
                    }
                    break;
            }

            MainViewModel model = activity.getViewModel();
            // This runs for every non-null Uri, even when kv is empty. The subscription is added
            // to the view model's composite disposable.
            model.getDisposable().add(model.getBookCache().sendEvents(kv).subscribe());
            // the deep link has been handled
            app.getDeepLinkUri().setValue(null);
        }

    }

    public MainUriObserver(MainActivity activity, FreeNovelApp app) {
        this.activity = activity;
        this.app = app;
    }
}
