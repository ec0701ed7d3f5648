package com.google.firebase.crashlytics.internal.common;

import java.io.File;

/**
 * A crashlytics report as n_2 (kind 2 of then) reads it: c() its session id, b() its file. The
 * crashlytics jar is not in the build; nothing in the tree creates one.
 */
public abstract class z_2 {
    public abstract String c();

    public abstract File b();
}
