package com.google.firebase.crashlytics.internal.common;

/**
 * Crashlytics' report-sending coordinator, as n_2 (kind 2 of then) names it. The crashlytics jar is
 * not in the build, so only the type is here; nothing in the tree creates one.
 */
public abstract class i0_2 {
}
