package com.elritix.data

/** The reading themes' repository: RxThemeConfigProvider's source; it has no calls of its own yet. */
class ThemeDataRepository
