/*
 * Exposes the endpoints of a Retrofit-created ApiService built from the shared ApiClient's
 * Retrofit instance, turning Kotlin-friendly arguments into the service's parameters and passing
 * its results back unchanged. The token set here is written onto the shared header interceptor, so
 * it applies to every later request sent through that client.
 */
package com.elritix.data.network

import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ApiClient2(private val config: ApiClient) {
    @JvmField val service: ApiService = config.retrofit.create(ApiService::class.java)

    /**
     * The volume flag goes out as 1 or 0, while isVip goes out as true or null, so false and the
     * default look the same to the service.
     */
    fun getSimpleChapters(
        bookId: Int,
        volume: Boolean = false,
        isVip: Boolean = false,
        size: Int? = null,
        chapterId: Int? = null,
    ) = service.getSimpleChapters(bookId, if (volume) 1 else 0, if (isVip) true else null, size, chapterId)

    fun getRecommendations(
        type: String,
        bookId: Int,
        page: Int?,
    ): Single<RecommendModel> = service.getRecommend(type, bookId, page)

    fun getUserVipOwner(): Single<UserVipOwnerModel> = service.getVipOwner()

    fun fetchUserVipOwner(): Single<UserVipOwnerModel> = getUserVipOwner()

    fun receiveWelfare(ids: List<Int>, welfareId: String): Single<MessageModel> =
        service.receiveWelfare(WelfareReceiveModel(ids.toIntArray(), welfareId))

    fun createTextBody(value: String): RequestBody = value.toRequestBody("text/plain".toMediaTypeOrNull())

    fun updateToken(token: String) = setAuthToken(token)

    fun setAuthToken(token: String) {
        config.headerInterceptor.authToken = "Bearer $token"
    }
}
