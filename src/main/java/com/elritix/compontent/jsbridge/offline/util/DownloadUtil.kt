package com.elritix.compontent.jsbridge.offline.util

import java.io.File

object DownloadUtil {
    /** Makes sure the file can be written: its parent directory exists and the file itself is (re)created. */
    @JvmStatic
    fun checkFile(file: File): Boolean = FileUtils.ensureFile(file)

    /** Hears how a download goes. */
    interface DownloadListener {
        fun onProgress(progress: Int)
        fun onSuccess(file: File)
        fun onFailure(e: Exception)
    }
}
