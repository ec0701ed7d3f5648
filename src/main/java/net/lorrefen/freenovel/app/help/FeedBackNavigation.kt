package net.lorrefen.freenovel.app.help

import android.content.Context
import android.content.Intent
import com.airbnb.epoxy.n0_2
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackActivity
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackActivity
import session.UserSession

/** "My feedback": the user's own feedback list once signed in, else the sign-in. */
fun ToFeedBackRecordActivity(context: Context) {
    if (UserSession.isLoggedIn()) context.startActivity(Intent(context, UserFeedBackActivity::class.java)) else n0_2.u()
}

/** "Feedback": the form for a new feedback. */
fun ToFeedBackActivity(context: Context) = context.startActivity(Intent(context, SubmitFeedBackActivity::class.java))
