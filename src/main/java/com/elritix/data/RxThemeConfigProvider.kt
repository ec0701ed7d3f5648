/*
 * A no-argument function object typed to return a list, constructed from a ThemeDataRepository.
 */
package com.elritix.data

private class RxThemeConfigProvider(repository: ThemeDataRepository) : () -> List<Any> {
    override fun invoke(): List<Any> = throw NullPointerException()
}
