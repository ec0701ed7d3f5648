/*
 * Declares withId, which takes a nullable id and returns an IdSettable.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.Nullable;

public interface IdSettable {
    IdSettable withId(@Nullable CharSequence charSequence);
}
