package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.network.request.AuthUuidModel
import io.reactivex.Single
import model.ActionResult
import app.feedback.repository.UserApi

class UserAuthRepository(val store: DataStore) : UserApi {

	override fun checkAccess(uuid: String, timeStamp: Long, authToken: String): Single<Boolean> {
		// doAfterSuccess sits before the shared transformer, so the refresh follows a successful
		// raw response. refreshBalance posts nothing when no user is set.
		return store.network.service.checkAuth(AuthUuidModel(uuid, timeStamp, authToken))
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
		// isGuest goes before userPassword here, unlike this method's parameter order. Both
		// refreshes run only after success, and each is skipped with no current user.
		return store.network.service.authenticateUser(userName, isGuest, userPassword, token)
			.doAfterSuccess {
				store.refreshPoints()
				store.refreshBalance()
			}
			.compose(ExceptionTransform.transformer())
			.map(androidx.constraintlayout.core.state.e.l)
	}

	override fun fetchUser(avatarId: String, avatarUrl: String): Single<ActionResult> {
		return store.network.service.fetchUserData(avatarId, avatarUrl)
			.map(androidx.constraintlayout.core.state.b_2.h)
			.compose(ExceptionTransform.transformer())
	}

	override fun fetchProfile(avatarId: String, avatarUrl: String): Single<ActionResult> {
		return store.network.service.signInUser(avatarId, avatarUrl)
			.map(com.applovin.exoplayer2.c0_2.j)
			.compose(ExceptionTransform.transformer())
	}

	override fun updateUser(
		userName: String,
		userPassword: String,
		token: String
	): Single<ActionResult> {
		return store.network.service.updateUser(userName, userPassword, token)
			.map(com.applovin.exoplayer2.d0_2.k)
			.compose(ExceptionTransform.transformer())
	}

}
