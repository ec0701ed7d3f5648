// Stand-in for AnyLayer (per.goweii.anylayer): a popup on a PopupWindow whose top-left corner sits at the given
// offsets in the window; a touch outside it or dismiss() closes it.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * On show, inflates the content layout into a focusable PopupWindow and runs the data binder. It
 * then places the window at the offsets from the top-left of the host Activity's decor view and
 * reports showing and dismissal to the listener.
 */
public class PopupLayer extends DialogLayer {

    private final Context context;
    private float offsetX, offsetY;
    private PopupWindow window;

    public PopupLayer(Context context) {
        this.context = context;
    }

    public PopupLayer offsetX(float offset, int unit) {
        offsetX = TypedValue.applyDimension(unit, offset, context.getResources().getDisplayMetrics());
        return this;
    }

    public PopupLayer offsetY(float offset, int unit) {
        offsetY = TypedValue.applyDimension(unit, offset, context.getResources().getDisplayMetrics());
        return this;
    }

    @Override
    public void show() {
        if (window != null && window.isShowing()) return;
        child = LayoutInflater.from(context).inflate(contentViewId, null);
        window = new PopupWindow(child, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        if (animStyle == AnimStyle.ALPHA) window.setAnimationStyle(android.R.style.Animation_Toast);
        window.setOnDismissListener(() -> {
            if (visibleChangeListener != null) visibleChangeListener.onDismiss(this);
        });
        if (dataBinder != null) dataBinder.bindData(this);
        Context host = context;
        while (!(host instanceof Activity) && host instanceof ContextWrapper) host = ((ContextWrapper) host).getBaseContext();
        window.showAtLocation(((Activity) host).getWindow().getDecorView(), Gravity.TOP | Gravity.START, (int) offsetX, (int) offsetY);
        if (visibleChangeListener != null) visibleChangeListener.onShow(this);
    }

    @Override
    public void dismiss() {
        if (window != null) window.dismiss();
    }
}
