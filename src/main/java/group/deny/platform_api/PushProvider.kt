package group.deny.platform_api

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/** A push service the app registers with; [clients] holds the platform's (Google: Firebase Cloud Messaging). */
open class PushProvider {
    open fun subscribeTopics(context: Context, topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    open fun unsubscribeTopics(context: Context, topics: List<String>) {
        topics.forEach { FirebaseMessaging.getInstance().unsubscribeFromTopic(it) }
    }

    companion object {
        val clients: Map<String, PushProvider> = mapOf("google" to PushProvider())
    }
}
