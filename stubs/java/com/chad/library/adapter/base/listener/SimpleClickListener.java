// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView touch listener that turns taps
// and long presses on a BaseQuickAdapter's rows into item / item-child callbacks (child = a view registered with
// BaseViewHolder.addOnClickListener under the touch point).
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            // Pressed state is never shown here; the library's listener also marks the touched row
            // or child as pressed while the finger is down.
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatch(event, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    dispatch(event, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent event, boolean longPress) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        // Header rows are still reported, with a negative position; the library ignores taps on
        // header, footer, loading and empty rows.
        position -= adapter.getHeaderLayoutCount();
        if (holder instanceof BaseViewHolder) {
            // Long presses match these click ids too; the library checks a separate set of ids
            // registered for long clicks.
            for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View view = child.findViewById(id);
                if (view != null && view.isShown() && contains(view, event)) {
                    if (longPress) onItemChildLongClick(adapter, view, position);
                    else onItemChildClick(adapter, view, position);
                    return;
                }
            }
        }
        if (longPress) onItemLongClick(adapter, child, position);
        else onItemClick(adapter, child, position);
    }

    private static boolean contains(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX(), y = event.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1] && y < location[1] + view.getHeight();
    }
}
