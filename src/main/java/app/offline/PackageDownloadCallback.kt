/*
 * Receives the outcome of one package download, unpacks the downloaded zip into its destination
 * folder, and reports back through shared state. Several instances share one CountDownLatch and
 * one BooleanRef. Each instance counts the latch down once, on success or on failure, and clears
 * the flag when its download or extraction fails, so the waiter sees false if any package failed.
 * After a successful extraction the package's filePath is set to the destination folder, and the
 * zip is deleted either way.
 */
package app.offline

import com.elritix.compontent.jsbridge.offline.util.FileUtils
import model.PackageInfo
import kotlin.jvm.internal.Ref
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipFile

class PackageDownloadCallback constructor(
    private val zipFilePath: String,
    private val destDirPath: String,
    private val packageInfo: PackageInfo,
    private val latch: CountDownLatch,
    private val success: Ref.BooleanRef
) : FileUtils.Callback {
    override fun onDownloading(progress: Int) {
        "onDownloading progress: $progress"
    }

    override fun onDownloadSuccess(file: File) {
        "unzipFile: $zipFilePath"
        // Stays false unless checkEntries runs to the end, so a null from either toFile call also
        // counts as failure.
        var extracted = false
        FileUtils.toFile(zipFilePath)?.let { zipFile ->
            FileUtils.toFile(destDirPath)?.let { destDir ->
                ZipFile(zipFile).use { zip ->
                    val entries = zip.entries()
                    val fileList = mutableListOf<File>()
                    fun checkEntries(): Boolean {
                        while (entries.hasMoreElements()) {
                            val entry = entries.nextElement()
                            // Backslashes are normalised first, so a Windows-style name such as
                            // sub\..\x becomes sub/../x and is caught by the check below.
                            val entryName = entry.name.replace("\\", "/")
                            // skip entries that would escape the target directory
                            if (entryName.contains("../")) {
                                continue
                            }
                            val destFile = File(destDir, entryName)
                            fileList.add(destFile)
                            // ret is false when the folder or file cannot be prepared; the first
                            // such entry stops extraction and returns false, leaving earlier
                            // entries on disk.
                            val ret = if (entry.isDirectory) {
                                FileUtils.ensureDirectory(destFile)
                            } else {
                                if (FileUtils.ensureFile(destFile)) {
                                    BufferedInputStream(zip.getInputStream(entry)).use { input ->
                                        BufferedOutputStream(FileOutputStream(destFile)).use { output ->
                                            input.copyTo(output)
                                        }
                                    }

                                    true
                                } else {
                                    false
                                }
                            }
                            if (!ret) return false
                        }
                        return true
                    }
                    if (FileUtils.isBlank(null)) {
                        extracted = checkEntries()
                    } else {
                        while (entries.hasMoreElements()) {
                            entries.nextElement()
                                .also { entry ->
                                    if (!entry.name.replace("\\", "/")
                                            .contains("../")
                                    ) throw NullPointerException()
                                }
                        }
                    }
                }
            }
        }
        // The zip is removed whether or not extraction worked, after use has already closed it.
        File(zipFilePath).delete()
        if (extracted) packageInfo.filePath = destDirPath else success.element = false
        latch.countDown()
    }

    override fun onDownloadFailed(e: Exception) {
        "onDownloadFailed: $e"
        success.element = false
        latch.countDown()
    }
}
