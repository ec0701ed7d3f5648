/*
 * Holds a private SharedPreferences file named sp_h5_offline, created lazily on first access, and
 * turns a JSON array of offline package entries into OfflineModel objects that each carry a fixed
 * true flag and an optional file path.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import com.google.android.play.core.appupdate.d_2
import offline.OfflineModel
import org.json.JSONArray
import org.json.JSONException

object JsonUtils {

    val sharedPreferences: SharedPreferences by lazy {
        d_2.i.getSharedPreferences(
            "sp_h5_offline",
            Context.MODE_PRIVATE
        )
    }

    /**
     * JvmName makes Java see this as preferences(), so it does not clash with the
     * getSharedPreferences() getter already generated for the property above.
     */
    @JvmName("preferences")
    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    fun parseOfflineModels(array: JSONArray, hasFilePath: Boolean): List<OfflineModel> {
        val pkgList = mutableListOf<OfflineModel>()
        try {
            val length = array.length()
            for (i in 0 until length) {
                val objectX = array.getJSONObject(i)
                val updateTime = objectX.getInt("update_time")
                val modelName = objectX.getString("name")
                val offlinePath = objectX.getString("url")
                val size = objectX.getLong("size")
                val filePath = if (hasFilePath) objectX.getString("filePath") else null
                pkgList.add(OfflineModel(updateTime, modelName, offlinePath, size, true, filePath))
            }
        } catch (e: JSONException) {
            // A missing key or wrong type ends the whole loop, so the entries parsed before the
            // bad one are still returned.
            e.printStackTrace()
        }

        return pkgList
    }
}
