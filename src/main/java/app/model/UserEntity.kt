/*
 * Room entity that stores one user profile per row of the user table, keyed by uid.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column has a default, so an empty instance can be built without arguments. expireTime and
 * deadline default to -1, and token and lastLoginTime are the only nullable columns. Several
 * Kotlin names differ from their column names, such as emailVerify for email_verify and premiumNew
 * for premium_new.
 */
@Entity(tableName = "user")
data class UserEntity(@PrimaryKey @ColumnInfo(name = "uid") var uid: Int = 0, @ColumnInfo(name = "nick") var nick: String = "", @ColumnInfo(name = "avatar") var avatar: String = "", @ColumnInfo(name = "mobile") var mobile: String = "", @ColumnInfo(name = "email") var email: String = "", @ColumnInfo(name = "email_verify") var emailVerify: Int = 0, @ColumnInfo(name = "regTime") var regTime: Int = 0, @ColumnInfo(name = "vipLevel") var vipLevel: Int = 0, @ColumnInfo(name = "vipTime") var vipTime: Int = 0, @ColumnInfo(name = "vipExpiredTime") var vipExpiredTime: Int = 0, @ColumnInfo(name = "coin") var coin: Int = 0, @ColumnInfo(name = "premium") var premium: Int = 0, @ColumnInfo(name = "premium_new") var premiumNew: Int = 0, @ColumnInfo(name = "user_points") var userPoints: Int = 0, @ColumnInfo(name = "dedicated_premium") var dedicatedPremium: Int = 0, @ColumnInfo(name = "checkedIn") var checkedIn: Boolean = false, @ColumnInfo(name = "vipState") var vipState: Boolean = false, @ColumnInfo(name = "lastLoginType") var lastLoginType: Int = 0, @ColumnInfo(name = "token") var token: String? = null, @ColumnInfo(name = "lastLoginTime") var lastLoginTime: Int? = null, @ColumnInfo(name = "expire_time") var expireTime: Long = -1, @ColumnInfo(name = "deadline") var deadline: Long = -1, @ColumnInfo(name = "lang") var lang: String = "")
