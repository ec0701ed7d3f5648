package com.elritix.compontent.jsbridge.offline.util

import java.io.File
import java.security.MessageDigest

/** File helpers of the H5 offline packages: a file is indexed under the MD5 (hex) of its name. */
object FileUtils {
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The file of the path, or null for a blank path. */
    @JvmStatic
    fun toFile(path: String?): File? = if (isBlank(path)) null else File(path!!)

    /** Makes sure the directory exists. */
    @JvmStatic
    fun ensureDirectory(dir: File): Boolean = dir.isDirectory || dir.mkdirs()

    /** Makes sure the file exists (new and empty if it did not), with its parent directories. */
    @JvmStatic
    fun ensureFile(file: File): Boolean {
        file.parentFile?.let { if (!ensureDirectory(it)) return false }
        return file.exists() && file.isFile || file.createNewFile()
    }

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    /** Deletes the directory and everything in it. */
    @JvmStatic
    fun deleteDirectory(dir: File): Boolean = dir.deleteRecursively()

    /** Hears how a package download goes: the download listener under the names the unzipping uses. */
    interface Callback : DownloadUtil.DownloadListener {
        fun onDownloading(progress: Int)
        fun onDownloadSuccess(file: File)
        fun onDownloadFailed(e: Exception)

        override fun onProgress(progress: Int) = onDownloading(progress)
        override fun onSuccess(file: File) = onDownloadSuccess(file)
        override fun onFailure(e: Exception) = onDownloadFailed(e)
    }
}
