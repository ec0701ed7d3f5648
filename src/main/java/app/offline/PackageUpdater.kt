/*
 * Synchronises offline packages with a server: it fetches the package list, compares it with the
 * list saved in shared preferences, downloads and unpacks changed packages, saves the new list,
 * deletes stale files and rebuilds OfflineFileIndex. update blocks its caller on syncPackagesLatch
 * until the list request finishes, and the response callback itself blocks on a second latch until
 * every download has reported. The package_enable value written by parsePackages decides
 * afterwards whether the index is rebuilt.
 */
package app.offline

import com.google.android.play.core.appupdate.d_2
import com.elritix.compontent.jsbridge.offline.net.DownloadCallback
import com.elritix.compontent.jsbridge.offline.net.HttpClient
import com.elritix.compontent.jsbridge.offline.net.OfflineHttp
import com.elritix.compontent.jsbridge.offline.util.FileUtils
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import model.PackageInfo
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch

/**
 * 离线包更新器
 */
class PackageUpdater {

    /**
     * True from the start of update until it returns; readable from outside, written only here.
     */
    var syncing = false
        private set

    private val client: OfflineHttp = OfflineHttp(HttpClient())

    /**
     * 更新方法, return 是否同步成功
     */
    fun update(): Boolean {
        // A call made while a sync is running returns false at once instead of waiting for it.
        if (syncing) return false

        syncing = true
        // Set true only when the list parses and either nothing needs downloading or every
        // download succeeds; request failures, non-200 codes and JSON errors leave it false.
        var success = false
        val syncPackagesLatch = CountDownLatch(1)
        val url = d_2.j + "v1/offline_package.top_resource"
        "request: --> $url"
        client.httpClient.get(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                syncPackagesLatch.countDown()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                if (response.isSuccessful) {
                    response.body?.let {
                        val body = it.string()
                        "response: $body"
                        val packages =
                            try {
                                body.parsePackages()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                null
                            }
                        packages?.let { newList ->
                            val distinctList = newList.associateBy { item -> item.url }.values.toList()

                            val savedList =
                                JsonUtils.getSharedPreferences().getString("package_info", "")
                                    .let { str ->
                                        if (str.isNullOrEmpty()) {
                                            mutableListOf<PackageInfo>()
                                        } else {
                                            JsonUtils.parseOfflineModels(JSONArray(str), true)
                                        }
                                    }
                            // Saved entries are matched by name, not url; a name saved twice maps
                            // to its last entry.
                            val savedMap = savedList.associateBy { pk -> pk.name }

                            distinctList.forEach { item ->
                                savedMap[item.name]?.let { saved ->
                                    if (item.updateTime <= saved.updateTime &&
                                        saved.filePath.isNullOrEmpty().not()
                                    ) {
                                        item.needDownload = false
                                        item.filePath = saved.filePath
                                    }
                                }
                            }

                            val needDownload = distinctList.filter { item ->
                                item.needDownload
                            }.also { itemList ->
                                if (itemList.isEmpty()) {
                                    success = true
                                    return@also
                                }
                                // Shared by all download callbacks; any failed download or
                                // extraction flips it to false.
                                val callbackSuccess = Ref.BooleanRef().apply { element = true }
                                // The latch count equals the number of downloads, and each
                                // PackageDownloadCallback counts it down once when it reports, so
                                // await returns after all have reported.
                                CountDownLatch(itemList.size).apply {
                                    itemList.forEach { item ->
                                        val zipFileName = FileUtils.md5(item.name + item.updateTime)
                                        val zipFilePath = d_2.h + "/" + zipFileName + ".zip"
                                        val destDirPath = d_2.h + "/" + zipFileName
                                        "fileName md5: $zipFileName"
                                        val key = item.url
                                        val callback =
                                            PackageDownloadCallback(
                                                zipFilePath, destDirPath, item, this,
                                                callbackSuccess
                                            )
                                        "download url: $key"
                                        client.httpClient.get(key, DownloadCallback(callback, zipFilePath))
                                    }
                                    try {
                                        // Blocks inside the list-response callback until every
                                        // download has reported.
                                        await()
                                    } catch (e: InterruptedException) {
                                        e.printStackTrace()
                                    }
                                    success = callbackSuccess.element
                                }
                            }
                            // Built from newList, keeping only items with a non-empty filePath,
                            // which after the steps above includes reused and freshly extracted
                            // packages.
                            newList.filter { info ->
                                info.filePath.isNullOrEmpty().not()
                            }.let { availableList ->
                                val array = JSONArray()
                                availableList.forEach { item ->
                                    val itemObject = JSONObject()
                                    itemObject.put("update_time", item.updateTime)
                                    itemObject.put("name", item.name)
                                    itemObject.put("url", item.url)
                                    itemObject.put("filePath", item.filePath)
                                    itemObject.put("size", item.size)
                                    array.put(itemObject)
                                }
                                // commit writes synchronously, so the saved list is stored before
                                // any old files are removed.
                                JsonUtils.getSharedPreferences().edit()
                                    .putString("package_info", array.toString()).commit()

                                val availablePathList = availableList.map { item ->
                                    item.filePath.orEmpty()
                                }
                                // Every direct child of this root whose absolute path is not a
                                // saved package folder is deleted, which removes old versions and
                                // anything else not in the list.
                                val rootDir = File(d_2.h)
                                if (rootDir.exists() && rootDir.isDirectory) {
                                    rootDir.listFiles()?.let { files ->
                                        if (files.isNotEmpty()) {
                                            files.forEach { file ->
                                                if (!availablePathList.contains(file.absolutePath)) {
                                                    val deleteSuccess =
                                                        if (file.isFile) {
                                                            file.delete()
                                                        } else if (file.isDirectory) {
                                                            FileUtils.deleteDirectory(file)
                                                        } else {
                                                            true
                                                        }
                                                    // The first failed delete releases the outer latch
                                                    // and leaves the callback, skipping the rest of the
                                                    // cleanup and the root removal; the finally block
                                                    // still closes the response.
                                                    if (!deleteSuccess) {
                                                        syncPackagesLatch.countDown()
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // File.delete only removes an empty directory, so this
                                    // succeeds just when no package folder was kept.
                                    rootDir.delete()
                                }
                            }
                        }
                    }
                }
                } finally {
                    // The finally block releases update even when parsing or cleanup throws, so a
                    // received response never leaves update waiting.
                    response.close()
                    syncPackagesLatch.countDown()
                }
            }
        })
        try {
            syncPackagesLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // The index is cleared after every attempt, including failed ones, and rebuilt from the
        // files on disk only when the stored package_enable is 1.
        OfflineFileIndex.fileIndex.clear()
        val enable = JsonUtils.getSharedPreferences()
            .getInt("package_enable", 0)
        if (enable == 1) {
            val start = System.currentTimeMillis()
            val rootDir = File(d_2.h)
            OfflineFileIndex.indexFiles(rootDir)
            "parse file tree spent time: ${System.currentTimeMillis() - start}"
        }

        syncing = false
        return success
    }

    /**
     * Returns null for any code other than 200; the JSONObject getters throw JSONException on
     * missing or mistyped fields, which update catches. The enable value is stored as a side
     * effect before the items are parsed.
     */
    private fun String.parsePackages(): List<PackageInfo>? {
        val rootObject = JSONObject(this)
        val code = rootObject.getInt("code")
        val desc = rootObject.getString("desc")
        return if (code == 200) {
            val dataObject = rootObject.getJSONObject("data")
            val enable = dataObject.getInt("enable")
            val items = dataObject.getJSONArray("items")
            JsonUtils.getSharedPreferences().edit()
                .putInt("package_enable", enable).commit()
            JsonUtils.parseOfflineModels(items, false)
        } else {
            null
        }
    }

}
