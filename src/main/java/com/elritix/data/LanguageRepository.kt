package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import app.model2.Message
import app.feedback.repository.TokenApi

class LanguageRepository(val dataContainer: DataContainer) :
    TokenApi {
    /**
     * lang is passed to updateLanguage unchanged.
     */
    override fun refreshToken(lang: String): f9.s_2<Message> {
        return dataContainer.network.service.updateLanguage(
            lang
        ).j(com.applovin.exoplayer2.c0_2.o).d(ExceptionTransform.transformer())
    }
}
