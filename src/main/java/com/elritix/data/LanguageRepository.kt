/*
 * Sends the chosen language to setUserLang and maps the reply to a Message, applying
 * ExceptionTransform after the mapper.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import app.model2.Message
import app.feedback.repository.TokenApi

class LanguageRepository(val dataContainer: DataStore) :
    TokenApi {
    override fun refreshToken(lang: String): io.reactivex.Single<Message> {
        return dataContainer.network.service.setUserLang(
            lang
        ).map(com.applovin.exoplayer2.c0_2.o).compose(ExceptionTransform.transformer())
    }
}
