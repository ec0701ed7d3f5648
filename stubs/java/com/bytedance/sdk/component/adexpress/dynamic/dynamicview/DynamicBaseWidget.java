// Stand-in for Pangle's DynamicBaseWidget (com.bytedance.sdk...dynamicview), an ad SDK view that is not served here;
// the app only tests views against this type.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.ViewGroup;

public abstract class DynamicBaseWidget extends ViewGroup {
    public DynamicBaseWidget(Context context) {
        super(context);
    }
}
