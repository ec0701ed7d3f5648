/*
 * Clears cached data for the settings screen when run on a worker thread: Glide's disk cache, the
 * whole tree at a static root path, and the contents of hai/cache inside the app cache directory.
 * It then returns true. The fragment's context supplies both Glide and the cache directory, so the
 * fragment must still be attached when call() runs.
 */
package net.lorrefen.freenovel.app.settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.FilesKt;



import java.io.File;
import java.util.Objects;
import java.util.concurrent.Callable;


public final class CacheClearTask implements Callable<Boolean> {
    public final SettingsFragment fragment;

    public CacheClearTask(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public final Boolean call() {
        Fragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(this$0.requireContext());
        Objects.requireNonNull(glide);
        // All clearing runs only on a background thread. Otherwise the call throws
        // IllegalArgumentException and nothing is deleted.
        if (!com.bumptech.glide.util.Util.isOnMainThread()) {
            glide.clearDiskCache();
            String rootDirPath = com.google.android.play.core.appupdate.d_2.h;
            // A null path makes the helper throw after Glide's disk cache is already cleared but
            // before any file is deleted; the throw null after it is never reached.
            if (rootDirPath == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ROOT_DIR_PATH");
                throw null;
            }
            File file = new File(rootDirPath);
            if (file.exists()) {
                FilesKt.deleteRecursively(file);
            }
            String path = this$0.requireContext().getCacheDir().getPath();
            // Resolves to the folder hai/cache under the app's cache directory.
            File file2 = new File(path, "hai/cache");
            // The folder is created if it is missing, and only its children are deleted below, so
            // it still exists, empty, after the call.
            if (!file2.exists()) {
                file2.mkdirs();
            }
            File[] children = file2.listFiles();
            // listFiles gives null when the path is not a readable directory; the empty array lets
            // the loop run zero times instead of failing.
            for (File child : children == null ? new File[0] : children) {
                FilesKt.deleteRecursively(child);
            }
            return true;
        }
        throw new IllegalArgumentException("You must call this method on a background thread");
    }
}
