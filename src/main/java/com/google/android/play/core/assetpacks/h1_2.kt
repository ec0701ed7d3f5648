/*
 * Holds the application context in a lateinit field that must be set before a() or any other
 * caller reads it. It also converts between layers: library rows to BookExtension, user rows to
 * User, a server BookModel to a BookEntity row (with h() making the cover), and a login answer to
 * a new UserEntity. The mappers keep no state of their own and pass fields by position, so the
 * argument order must follow each constructor.
 */
package com.google.android.play.core.assetpacks

import android.content.Context
import app.model.BookEntity
import app.model.BookLibrary
import app.model.Image
import app.model.UserEntity
import app.model2.BookExtension
import app.model2.User
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ImageModel

/**
 * The app's helpers under this name: the application context and the mappers between the network
 * models, the database rows and the app's models.
 */
object h1_2 {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @JvmStatic
    fun a(): Context = context

    /**
     * isGive is stored as an Int. Only 1 maps to true, so 0, 2 or any other value reads as false.
     */
    @JvmStatic
    fun e(library: BookLibrary) = BookExtension(
        library.bookId, library.chapterId, library.chapterPosition, library.indexPosition, library.chapterTitle,
        library.readTime, library.favorite, library.autoSubscribe, library.uid, library.isGive == 1, library.badgeText,
        library.badgeColor
    )

    @JvmStatic
    fun f(user: UserEntity) = User(
        user.uid, user.nick, user.avatar, user.mobile, user.email, user.emailVerify == 1, user.regTime, user.vipLevel,
        user.vipTime, user.vipExpiredTime, user.coin, user.premium, user.premiumNew, user.userPoints,
        user.dedicatedPremium, user.checkedIn, user.vipState, user.lastLoginType, user.expireTime, user.deadline, user.lang
    )

    /**
     * Values the server model lacks get fixed defaults (0 for two counts, false for one flag).
     * isTts becomes true only when the server sends 1.
     */
    @JvmStatic
    fun g(book: BookModel) = BookEntity(
        book.id, book.name, book.chapterCount, book.authorName, book.userId, book.cover?.let { h(it) }, book.intro,
        book.shortIntro, book.className, book.subclassName, book.lastChapterId, book.lastChapterTitle, 0,
        book.voteNumber, book.readNumber, book.status, book.label, book.tags, book.wordCount, book.sectionId,
        book.wholeSubscribe, book.updateTime, 0, book.evaluation, false, book.score, book.bookTag, book.createTime,
        book.copyright, book.isOriginal, book.ageClass, book.isTts == 1
    )

    @JvmStatic
    fun h(image: ImageModel) = Image(image.vert)

    /** A signed-in user's row: the token of the answer, logged in now by the given login type. */
    @JvmStatic
    fun i(auth: AuthModel, loginType: Int) = auth.user.let {
        // The login time is taken now in whole Unix seconds, so 1700000000123 ms becomes
        // 1700000000. The token comes from the answer, not from the user object.
        UserEntity(
            it.userId, it.nick, it.avatar, it.mobile, it.email, it.userEmailVerify, it.userRegTime, it.userVipLevel,
            it.userVipTime, it.userVipExpiry, it.userCoin, it.userPremium, it.userPremiumNew, it.userPoints,
            it.dedicatedPremium, it.signIn, it.vipState, loginType, auth.token, (System.currentTimeMillis() / 1000).toInt(),
            lang = it.lang
        )
    }
}
