/*
 * Works out whether data collection starts enabled for one named Firebase app, and keeps the
 * context, preferences and event publisher it used. A value already stored in that app's private
 * preferences takes precedence. Otherwise a manifest meta-data entry with the same key is used.
 * Otherwise collection defaults to enabled.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class DataCollectionSettings {
    public final Publisher settings;
    public final Context appContext;
    public final SharedPreferences prefs;
    public boolean dataCollectionEnabled;

    public DataCollectionSettings(Context context, String firebaseApp, Publisher settings) {
        // Device-protected storage can be read before the user first unlocks the device (Direct
        // Boot), which the default credential-protected storage cannot.
        if (Build.VERSION.SDK_INT >= 24) {
            context = ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.appContext = context;
        // There is one preferences file per app name; for example, app "foo" reads
        // "com.google.firebase.common.prefs:foo".
        this.prefs =
                this.appContext.getSharedPreferences(
                        "com.google.firebase.common.prefs:" + firebaseApp, Context.MODE_PRIVATE);
        this.settings = settings;
        boolean value = true;
        if (this.prefs.contains("firebase_data_collection_default_enabled")) {
            value = this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // check if manifest value explicitly defined
            try {
                PackageManager packageManager = appContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(appContext.getPackageName(),
                                    PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        if (metaData != null
                                && metaData.containsKey(
                                "firebase_data_collection_default_enabled")) {
                            // This runs only when containsKey found the entry, so the false
                            // default of getBoolean never stands in for a missing key.
                            value = applicationInfo.metaData
                                    .getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // No manifest value - default to enabled
            }
        }
        // The result is held in memory only; nothing is written back to the preferences here.
        this.dataCollectionEnabled = value;
    }
}
