/*
 * A stateless no-op click listener exposed as the shared INSTANCE, so callers reuse one object
 * instead of allocating new ones.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        // Consumes the click without doing anything.
    }
}
