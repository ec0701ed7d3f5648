package com.elritix.compontent.jsbridge.offline.util

import java.security.MessageDigest

/** File helpers of the H5 offline packages: a file is indexed under the MD5 (hex) of its name. */
object FileUtils {
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
