package com.elritix.domain.exception

/**
 * An error the server answered with: its code and text (the `{code, desc}` body of a failed call).
 */
class ResolvedErrorException(val code: Int, val desc: String) : RuntimeException(desc)
