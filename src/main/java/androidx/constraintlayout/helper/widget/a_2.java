package androidx.constraintlayout.helper.widget;

import android.view.View;

/**
 * Start action of the NotifierView slide-in (m0_2, kind 4): shows the view before it moves, the
 * counterpart of the dismiss end action that hides it (GONE). Stand-in: no class of the tree had it.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((View) this.target).setVisibility(View.VISIBLE);
    }
}
