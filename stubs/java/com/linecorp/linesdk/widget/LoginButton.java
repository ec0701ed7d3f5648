// Stand-in for the LINE SDK (com.linecorp.linesdk), a sign-in service that cannot be had here: the LINE login button (type only here).
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LoginButton extends TextView {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
