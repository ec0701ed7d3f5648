/*
 * Implements UserApi over the registration and email-account endpoints. The two sign-in calls save
 * the returned user to the database before emitting and then trigger DataStore refreshes; the
 * other three only map the reply to a Message.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.network.request.AuthUuidModel
import io.reactivex.Single
import app.model2.Message
import com.google.android.play.core.assetpacks.h1_2
import app.feedback.repository.UserApi

class UserAuthRepository(val store: DataStore) : UserApi {

	override fun checkAccess(uuid: String, timeStamp: Long, authToken: String): Single<Boolean> {
		return store.network.service.autoRegister(AuthUuidModel(uuid, timeStamp, authToken))
			.doOnSuccess { store.database.g(h1_2.i(it, 0)) }
			.doAfterSuccess { store.refreshBalance() }
			.compose(ExceptionTransform.transformer())
			.map(com.applovin.exoplayer2.b0_2.i)
	}

	override fun verifyAccount(
		userName: String,
		userPassword: String,
		isGuest: String,
		token: String
	): Single<Boolean> {
		// Arguments go in the order name, isGuest, password, token; the save passes 6 instead of
		// 0, and points are refreshed as well as balance.
		return store.network.service.setEmailPassword(userName, isGuest, userPassword, token)
			.doOnSuccess { store.database.g(h1_2.i(it, 6)) }
			.doAfterSuccess {
				store.refreshPoints()
				store.refreshBalance()
			}
			.compose(ExceptionTransform.transformer())
			.map(androidx.constraintlayout.core.state.e.l)
	}

	override fun fetchUser(avatarId: String, avatarUrl: String): Single<Message> {
		return store.network.service.sendEmail(avatarId, avatarUrl)
			.map(androidx.constraintlayout.core.state.b_2.h)
			.compose(ExceptionTransform.transformer())
	}

	override fun fetchProfile(avatarId: String, avatarUrl: String): Single<Message> {
		return store.network.service.setEmail(avatarId, avatarUrl)
			.map(com.applovin.exoplayer2.c0_2.j)
			.compose(ExceptionTransform.transformer())
	}

	override fun updateUser(
		userName: String,
		userPassword: String,
		token: String
	): Single<Message> {
		return store.network.service.checkEmailCode(userName, userPassword, token)
			.map(com.applovin.exoplayer2.d0_2.k)
			.compose(ExceptionTransform.transformer())
	}

}
