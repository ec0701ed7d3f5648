package elritix.io.component.widget;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a scrolling parent: while a finger is down it keeps the parent from
 * taking the gesture.
 */
public class NoConflictRecyclerView extends RecyclerView {
    public NoConflictRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(ev.getActionMasked() != MotionEvent.ACTION_UP
                && ev.getActionMasked() != MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(ev);
    }
}
