package com.elritix.compontent.jsbridge.offline.net

/** The H5 offline packages' network access: their own HTTP client. */
class OfflineHttp(val httpClient: HttpClient)
