package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.airbnb.epoxy.n0_2

/** On "elritix.intent.action.USER_LOGIN": the signed-in user's push token and ad configs are fetched again. */
class UserLoginReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        n0_2.o()
        n0_2.p(true)
    }
}
