/*
 * Binds a settings layout whose root is a CoordinatorLayout. bind resolves eleven children by ID,
 * uses the root itself as the container view, and builds the binding only when all of them are
 * found. The constructor stores the root, the container, the toolbar and eight row views. The
 * divider and the app bar are checked but not kept. The first absent child stops the lookup and is
 * named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

public final class SettingsBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout accountSettings;

    @NonNull
    public final TextView adId;

    @NonNull
    public final TextView channelFc;

    /**
     * Same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final TextView settingsAbout;

    @NonNull
    public final FrameLayout settingsCheckUpdate;

    @NonNull
    public final ProgressBar settingsCheckUpdateProgress;

    @NonNull
    public final FrameLayout settingsClearImageCache;

    @NonNull
    public final TextView settingsImageCacheSize;

    @NonNull
    public final Toolbar toolbar;

    /**
     * topDivider and topPanel are required arguments but are not assigned to any field.
     */
    public SettingsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout accountSettings, @NonNull TextView adId,
            @NonNull TextView channelFc, @NonNull CoordinatorLayout container,
            @NonNull TextView settingsAbout, @NonNull FrameLayout settingsCheckUpdate,
            @NonNull ProgressBar settingsCheckUpdateProgress,
            @NonNull FrameLayout settingsClearImageCache, @NonNull TextView settingsImageCacheSize,
            @NonNull Toolbar toolbar, @NonNull View topDivider, @NonNull AppBarLayout topPanel) {
        this.rootView = rootView;
        this.accountSettings = accountSettings;
        this.adId = adId;
        this.channelFc = channelFc;
        this.container = container;
        this.settingsAbout = settingsAbout;
        this.settingsCheckUpdate = settingsCheckUpdate;
        this.settingsCheckUpdateProgress = settingsCheckUpdateProgress;
        this.settingsClearImageCache = settingsClearImageCache;
        this.settingsImageCacheSize = settingsImageCacheSize;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it names the first absent view.
        int id;
        missingId: {
            id = R.id.account_settings;
            FrameLayout accountSettings = ViewBindings.findChildViewById(rootView, id);
            if (accountSettings == null) {
                break missingId;
            }

            id = R.id.ad_id;
            TextView adId = ViewBindings.findChildViewById(rootView, id);
            if (adId == null) {
                break missingId;
            }

            id = R.id.channel_fc;
            TextView channelFc = ViewBindings.findChildViewById(rootView, id);
            if (channelFc == null) {
                break missingId;
            }

            // The root doubles as the container without a lookup, so this step never breaks. A
            // root that is not a CoordinatorLayout throws ClassCastException here, before the
            // remaining lookups run.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.settings_about;
            TextView settingsAbout = ViewBindings.findChildViewById(rootView, id);
            if (settingsAbout == null) {
                break missingId;
            }

            id = R.id.settings_check_update;
            FrameLayout settingsCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (settingsCheckUpdate == null) {
                break missingId;
            }

            id = R.id.settings_check_update_progress;
            ProgressBar settingsCheckUpdateProgress = ViewBindings.findChildViewById(rootView, id);
            if (settingsCheckUpdateProgress == null) {
                break missingId;
            }

            id = R.id.settings_clear_image_cache;
            FrameLayout settingsClearImageCache = ViewBindings.findChildViewById(rootView, id);
            if (settingsClearImageCache == null) {
                break missingId;
            }

            id = R.id.settings_image_cache_size;
            TextView settingsImageCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (settingsImageCacheSize == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // This ID comes from another library's R class rather than the app's own. The layout's
            // app bar must carry that same ID, or bind reports it missing under that library's
            // resource name.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // container is passed twice, first as the root and then as the container field, so
            // both fields refer to one view.
            return new SettingsBinding(container, accountSettings, adId,
                    channelFc, container, settingsAbout, settingsCheckUpdate,
                    settingsCheckUpdateProgress, settingsClearImageCache, settingsImageCacheSize,
                    toolbar, topDivider, topPanel);
        }
        // Example: if settings_check_update_progress is absent, id still equals that ID after the
        // break, and its full resource name becomes part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
