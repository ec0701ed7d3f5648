// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: the LINE login button (type only here).
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LoginButton extends TextView {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The button's own click: the app's listener hears it first; with no LINE service nothing more follows. */
    public static void b(LoginButton button, View.OnClickListener listener, View view) {
        if (listener != null) listener.onClick(view);
    }

    /** The button's click with no app listener: it would start the LINE login; with no LINE service nothing follows. */
    public static void a(LoginButton button, View view) {
    }
}
