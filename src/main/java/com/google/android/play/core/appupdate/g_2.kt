package com.google.android.play.core.appupdate

import app.model.BookLibrary
import app.model.CloudShelf
import app.model.HistoryOp
import app.model.ShelfOp
import app.model.UserActionDialogTime
import app.model.UserEntity
import app.model2.User
import app.sync.AppDatabaseHolder
import com.elritix.data.network.model.UserVipOwnerModel
import com.google.android.play.core.assetpacks.h1_2

/**
 * The app's database holder (the obfuscated name the code reaches it by): the database itself as
 * [e], and the steps that write more than one table or keep the pending shelf and history changes.
 */
class g_2(@JvmField val e: AppDatabaseHolder) {

    /** Records a reading-history change to push later; chapterId -1 marks the book's history as deleted. */
    fun a(uid: Int, bookId: Int, chapterId: Int, readTime: Int) =
        e.database.historyDao().insertHistory(HistoryOp(null, uid, bookId, chapterId, readTime))

    /** Records a shelf change to push later: op 0 adds the book, 1 removes it. */
    fun b(uid: Int, bookId: Int, op: Int) = e.database.shelfDao().insertShelfOp(ShelfOp(null, uid, bookId, op))

    /** The signed-in user (the latest login that holds a token), or null. */
    fun d(): User? = e.database.userDao().getLatestUser()?.let { h1_2.f(it) }

    /** Whether the local library row already says what the cloud shelf row says. */
    fun e(library: BookLibrary, cloud: CloudShelf) = library.favorite && library.favTime == cloud.favTime &&
            library.isGive == cloud.isGive && library.badgeText == cloud.badgeText && library.badgeColor == cloud.badgeColor

    /** Records when the action dialog [id] was shown (seconds). */
    fun f(id: Int, showTime: Int) = e.database.userActionDialogDao().insertShowTime(UserActionDialogTime(id, showTime))

    /** Saves a signed-in user as the only one holding a token and hands the rows kept without a user to it. */
    fun g(user: UserEntity) = e.database.runInTransaction {
        e.database.userDao().replaceUser(user)
        e.database.libraryDao().clearLibraryUid(user.uid)
        e.database.libraryDao().deleteOrphanLibrary()
        e.database.shelfDao().assignShelfUser(user.uid)
        e.database.historyDao().assignHistoryUser(user.uid)
        e.database.bookmarkDao().assignBookmarkUser(user.uid)
    }

    /** Updates a book's chapter count and last chapter. */
    fun h(bookId: Int, chapterCount: Int, lastChapterId: Int, lastChapterTitle: String) = e.database.bookDao()
        .updateChapterInfo(bookId, chapterCount, lastChapterId, lastChapterTitle, System.currentTimeMillis() / 1000)

    /** Updates a user's row from the server's user; the row keeps its session (token, login, expiry, language). */
    fun i(user: UserEntity) {
        e.database.userDao().getLatestUser()?.takeIf { it.uid == user.uid }?.let {
            user.token = it.token
            user.lastLoginType = it.lastLoginType
            user.lastLoginTime = it.lastLoginTime
            user.expireTime = it.expireTime
            user.deadline = it.deadline
            user.lang = it.lang
        }
        e.database.userDao().updateUser(user)
    }

    /** Saves the VIP state of the signed-in user. */
    fun j(vip: UserVipOwnerModel) {
        val user = e.database.userDao().getLatestUser() ?: return
        user.vipState = vip.opening
        user.vipExpiredTime = vip.expiryTime.toInt()
        e.database.userDao().updateUser(user)
    }

    /** Saves the signed-in user's balance. */
    fun k(coin: Int, premium: Int, dedicatedPremium: Int, premiumNew: Int, userPoints: Int) {
        val user = e.database.userDao().getLatestUser() ?: return
        user.coin = coin
        user.premium = premium
        user.dedicatedPremium = dedicatedPremium
        user.premiumNew = premiumNew
        user.userPoints = userPoints
        e.database.userDao().updateUser(user)
    }
}
