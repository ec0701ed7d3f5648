/*
 * Replaces the menu dialog's external-item list with each newly observed list and shows that
 * section only when the list has items.
 */
package net.lorrefen.freenovel.app.web;

import androidx.lifecycle.Observer;

import java.util.List;

public final class MenuExternalListObserver implements Observer {
    public final MenuDialog dialog;

    public MenuExternalListObserver(MenuDialog menuDialog) {
        this.dialog = menuDialog;
    }

    @Override
    public final void onChanged(Object t) {
        dialog.getExternalAdapter().items.clear();
        dialog.getExternalAdapter().items.addAll((List) t);
        // 0 and 8 are View.VISIBLE and View.GONE, so an empty list hides the section.
        dialog.getMBinding().externalView.setVisibility(!dialog.getExternalAdapter().items.isEmpty() ? 0 : 8);
    }
}
