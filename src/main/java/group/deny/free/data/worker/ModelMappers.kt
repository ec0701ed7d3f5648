/*
 * Turns the server answers the workers read into app models; a popup-act list is mapped entry by
 * entry, so an empty list gives an empty result.
 */
package group.deny.free.data.worker

import app.model2.Message
import app.model2.PopupAct
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PopupActListModel
import com.google.android.play.core.appupdate.d_2

/** The server's answers the workers read, as the app's models. */
internal fun MessageModel.toDomain(): Message = d_2.n0(this)

internal fun PopupActListModel.toDomain(): List<PopupAct> = list.map {
    // The arguments are positional, so their order must match PopupAct's constructor.
    PopupAct(
        it.id, it.title, it.desc, it.image, it.url, it.startTime, it.endTime, it.popPosition, it.icon,
        it.cancelRectF, it.confirmRectF, it.displayTime
    )
}
