/*
 * Removes a batch's share ids from ShareStore once the Graph API response comes back without error
 * and reports success.
 */
package app.share

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import storage.ShareStore

internal class ShareResultCallback(@JvmField val requests: ArrayList<ShareRequest>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                // A null body or a false success keeps the entries; a missing success key throws
                // JSONException, which is caught and ignored below.
                if (response.jsonObject?.getBoolean("success") == true) {
                    requests.forEach { ShareStore.remove(it.shareId) }
                }
            }
        } catch (e: JSONException) {}
    }
}
