/*
 * Puts each observed string into the menu dialog's title view.
 */
package net.lorrefen.freenovel.app.web;

import androidx.lifecycle.Observer;

public final class MenuTitleObserver implements Observer {
    public final MenuDialog dialog;

    public MenuTitleObserver(MenuDialog menuDialog) {
        this.dialog = menuDialog;
    }

    @Override
    public final void onChanged(Object t) {
        dialog.getMBinding().webMenuTitle.setText((String) t);
    }
}
