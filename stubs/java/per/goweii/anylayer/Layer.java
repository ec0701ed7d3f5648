// Stand-in for AnyLayer (per.goweii.anylayer): a layer shown over the screen; it binds its content view once
// shown and reports showing and dismissal to its listener.
package per.goweii.anylayer;

import android.view.View;

public abstract class Layer {

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    protected View child;
    protected DataBinder dataBinder;
    protected OnVisibleChangeListener visibleChangeListener;

    /** The inflated content view, once shown. */
    public View getChild() {
        return child;
    }

    /** A view of the content by id, or null. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return child == null ? null : (V) child.findViewById(id);
    }

    public Layer bindData(DataBinder dataBinder) {
        this.dataBinder = dataBinder;
        return this;
    }

    public Layer onVisibleChangeListener(OnVisibleChangeListener listener) {
        this.visibleChangeListener = listener;
        return this;
    }

    public abstract void show();

    public abstract void dismiss();
}
