package group.deny.platform_api

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * A push service the app registers with; [clients] holds the platform's (Google: Firebase Cloud Messaging).
 * Firebase starts from the google-services values of a release build; without them there is no push service.
 */
open class PushProvider {
    open fun subscribeTopics(context: Context, topic: String) {
        if (FirebaseApp.getApps(context).isEmpty()) return
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    open fun unsubscribeTopics(context: Context, topics: List<String>) {
        if (FirebaseApp.getApps(context).isEmpty()) return
        topics.forEach { FirebaseMessaging.getInstance().unsubscribeFromTopic(it) }
    }

    companion object {
        val clients: Map<String, PushProvider> = mapOf("google" to PushProvider())
    }
}
