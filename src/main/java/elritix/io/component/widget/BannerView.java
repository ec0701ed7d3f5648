/*
 * Image carousel: a horizontal RecyclerView with snap paging over an adapter that reports
 * Integer.MAX_VALUE positions and maps each one to an item by modulo, so paging does not run out,
 * overlaid by a bottom mask view and a row of indicator dots. setData fills the adapter, builds
 * one dot per item and jumps near the middle of the range. A Handler loop moves one page per
 * interval. Attaching, detaching, visibility changes and scroll states start or stop that loop
 * through the shared state field. Each page change recolours the dots through updateIndicator
 * using the same modulo mapping.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import elritix.io.component.R;

public class BannerView extends FrameLayout {

    public boolean indicatorNewStyle = false;
    public LinearLayout indicatorContainer;
    public GradientDrawable indicatorDefault;
    public GradientDrawable indicatorSelected;
    public Handler handler = new Handler();
    /**
     * Delay between automatic page moves in milliseconds.
     */
    public long interval = 5000L;
    /**
     * Loop flag: 1 while the Handler loop is scheduled, 2 after stopAutoScroll, 0 before the first
     * start; startAutoScroll posts only when it is not 1, so repeated starts never queue a second
     * loop.
     */
    public int state;
    /**
     * Adapter position of the current page, not an item index; it is reduced modulo the item count
     * wherever an item or dot is needed.
     */
    public int currentPosition;
    public NoConflictRecyclerView recyclerView;
    public BannerAdapter adapter;
    /**
     * Width-to-height ratio used by onMeasure; 1 makes the banner square.
     */
    public float ratio = 1;
    public BannerView.IndicatorListener indicatorListener;
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before any check, so the loop keeps ticking while hidden or with
            // fewer than two items and pages again once that changes; only stopAutoScroll or
            // setData removes the pending tick.
            handler.postDelayed(autoScrollRunnable, interval);

            if (!isShown()) {
                return;
            }
            int itemCount = adapter.items.size();
            if (itemCount < 2) {
                return;
            }

            // Moves by adapter position; starting near Integer.MAX_VALUE / 2 leaves about a
            // billion forward steps before the adapter's end.
            int nextPosition = ++currentPosition;

            recyclerView.smoothScrollToPosition(nextPosition);

            updateIndicator(BannerView.this, currentPosition);
        }
    };

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        int defaultSize = DimenUtils.dipToPx(8);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        int indicatorSize = ta.getDimensionPixelSize(R.styleable.BannerView_elritix_indicator_size, defaultSize);
        int indicatorMarginBottom = ta.getDimensionPixelSize(R.styleable.BannerView_elritix_indicator_bottom_margin, DimenUtils.dipToPx(16));
        int indicatorDefColor = ta.getColor(R.styleable.BannerView_elritix_indicator_color_default, 0x7BFFFFFF);
        int indicatorSelectedColor = ta.getColor(R.styleable.BannerView_elritix_indicator_color_selected, 0xffffffff);
        indicatorNewStyle = ta.getBoolean(R.styleable.BannerView_elritix_indicator_newshap, false);
        ratio = ta.getFloat(R.styleable.BannerView_elritix_ratio, 1);
        ta.recycle();

        adapter = new BannerAdapter();
        adapter.setHasStableIds(true);
        recyclerView = new NoConflictRecyclerView(context);
        View bannerMark = new View(context);
        bannerMark.setBackgroundResource(R.drawable.bg_banner_mask);
        indicatorContainer = new LinearLayout(context);

        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int l = 62;
        // Integer division runs first, so the mask height changes in steps: a 1080-pixel-wide
        // display gives 1080 / 335 = 3, times 62 = 186 pixels.
        lp.height = (displayMetrics.widthPixels / 335 * l);
        lp.gravity = Gravity.BOTTOM;
        addView(bannerMark, lp);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {

            @Override
            public boolean canScrollHorizontally() {
                // A single item turns off swiping, since the endless count would otherwise let one
                // image be dragged through copies of itself.
                return adapter.items.size() > 1;
            }
        });

        // Makes each fling or drag settle on one whole page, which findFirstVisibleItemPosition
        // then reports when scrolling goes idle.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // When scrolling settles, the first visible position becomes the current page,
                    // the dots follow it and the loop is restarted; startAutoScroll ignores this
                    // if the loop is already running.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        BannerView.this.recyclerView.clearFocus();
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        currentPosition = layoutManager.findFirstVisibleItemPosition();
                        updateIndicator(BannerView.this, currentPosition);
                        startAutoScroll(interval);
                        break;
                    // A user drag stops the loop so it does not move pages under the finger; it
                    // restarts at the next idle state.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        BannerView.this.recyclerView.requestFocus();
                        stopAutoScroll();
                        break;
                }
            }
        });

        indicatorContainer.setPadding(indicatorSize, indicatorSize, indicatorSize, indicatorSize);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp2.bottomMargin = indicatorMarginBottom;
        addView(indicatorContainer, lp2);

        indicatorDefault = new GradientDrawable();
        indicatorSelected = new GradientDrawable();

        // New style draws 2dp-tall bars that are indicatorSize wide; the other style draws
        // indicatorSize squares with rounded corners.
        if (indicatorNewStyle) {
            indicatorDefault.setSize(indicatorSize, DimenUtils.dipToPx(2));
            indicatorDefault.setColor(indicatorDefColor);
            indicatorDefault.setCornerRadius(indicatorSize);

            indicatorSelected.setSize(indicatorSize, DimenUtils.dipToPx(2));
            indicatorSelected.setColor(indicatorSelectedColor);
            indicatorSelected.setCornerRadius(indicatorSize);
        } else {
            indicatorDefault.setSize(indicatorSize, indicatorSize);
            indicatorDefault.setColor(indicatorDefColor);
            indicatorDefault.setCornerRadius(indicatorSize);

            indicatorSelected.setSize(indicatorSize, indicatorSize);
            indicatorSelected.setColor(indicatorSelectedColor);
            indicatorSelected.setCornerRadius(indicatorSize);
        }
    }

    /**
     * The interval is stored even when the loop is already running; the runnable reads the field
     * when it reposts, so the new value applies from the following tick.
     */
    public void startAutoScroll(long i) {
        this.interval = i;

        if (state != 1) {
            state = 1;
            handler.postDelayed(autoScrollRunnable, i);
        }
    }

    public void stopAutoScroll() {
        if (state == 1) {
            state = 2;
            // Clears every pending post on this Handler, including the loop's next tick.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Selects the dot at currentPosition modulo the dot count, e.g. position 1073741822 with 4
     * dots selects dot 2, and passes that index to the listener. Returns early when there are no
     * dots, which is the case for single-item data, so the listener is not called then.
     */
    public static void updateIndicator(BannerView view, int currentPosition) {
        int size = view.indicatorContainer.getChildCount();
        if (size == 0) {
            return;
        }
        int currentSelected = currentPosition % size;
        for (int i = 0; i < size; i++) {
            ((ImageView) view.indicatorContainer.getChildAt(i)).setImageDrawable(i == currentSelected ? view.indicatorSelected : view.indicatorDefault);
        }

        if (view.indicatorListener != null) {
            view.indicatorListener.onPositionChanged(currentSelected);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Climbs the parent chain to the nearest ViewPager and asks it not to intercept this
        // gesture, so horizontal swipes page the banner instead of the outer pager.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            parent = parent.getParent();
        }
        return super.dispatchTouchEvent(e);
    }

    public int getCurrentIndex() {
        int contentSize = adapter.items.size();
        // Turns the adapter position into an item index, e.g. 1073741821 with 4 items gives 1.
        return currentPosition % contentSize;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts the loop and detaching stops it, so no ticks are scheduled while the
        // view is off the window.
        startAutoScroll(interval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only settles the width; the height is then forced to width / ratio, e.g.
        // 1080 / 1.5 = 720, and all children are remeasured to exactly that height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        int realHeight = (int) (width / ratio);

        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY));

        setMeasuredDimension(width, realHeight);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAutoScroll(interval);

        } else {
            stopAutoScroll();
        }
    }

    public void setOnItemClickListener(BannerView.ItemClickListener listener) {
        adapter.itemClickListener = listener;
    }

    public void setOnIndicatorPositionChangedListener(BannerView.IndicatorListener listener) {
        indicatorListener = listener;
    }

    public void setData(List<? extends BannerView.BannerItem> items) {
        // An empty list is ignored and the previous items stay.
        if (items.isEmpty()) {
            return;
        }

        // Drops the pending tick and, if the loop was running, posts a fresh one, so the first
        // automatic move comes a full interval after the new data.
        handler.removeCallbacksAndMessages(null);
        if (state == 1) {
            handler.postDelayed(autoScrollRunnable, interval);
        }
        adapter.items.clear();
        int contentCount = items.size();
        // indicator
        if (indicatorContainer.getChildCount() > 0) {
            indicatorContainer.removeAllViews();
        }
        // Dots are built only for two or more items, with the first one selected.
        if (contentCount > 1) {
            int margin = DimenUtils.dipToPx(8);


            indicatorContainer.removeAllViews();

            int currentSelected = 0;
            for (int i = 0; i < contentCount; i++) {
                ImageView img = new ImageView(getContext());
                img.setImageDrawable(i == currentSelected ? indicatorSelected : indicatorDefault);
                // Each dot gets 8dp / 3 (integer division) of padding on both sides.
                img.setPadding(margin / 3, 0, margin / 3, 0);
                indicatorContainer.addView(img, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        adapter.items.addAll(items);

        adapter.notifyDataSetChanged();
        // Start near the middle of the endless list, aligned to the first item
        this.currentPosition = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % items.size();
        // Example for 4 items: Integer.MAX_VALUE / 2 = 1073741823, minus 1073741823 % 4 = 3, gives
        // 1073741820, whose index is 0; scrollToPosition jumps there without animation.
        recyclerView.scrollToPosition(this.currentPosition);
    }

    /**
     * The item view is the ImageView itself, created in onCreateViewHolder.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }

    public interface IndicatorListener {
        void onPositionChanged(int position);
    }

    public interface ItemClickListener {
        void onItemClick2(View itemView, int position, Object item);
    }

    /**
     * getImageUrl feeds both Glide loading and the adapter's stable ids; getItem is the value
     * passed to the click listener.
     */
    public interface BannerItem<T> {
        String getImageUrl();

        T getItem();
    }

    /**
     * Adapter over the shared items list; it reports a very large count and maps every position to
     * items.get(position % size) for ids, binding and clicks.
     */
    public class BannerAdapter extends RecyclerView.Adapter {

        public BannerView.ItemClickListener itemClickListener;
        @DrawableRes
        public int placeholderRes = -1;
        @DrawableRes
        public int errorRes = -1;
        public List<BannerItem> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE positions whenever there is data, zero when empty.
            return items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public long getItemId(int position) {
            // The stable id is the image URL's hash, so two items with the same URL share an id.
            return items.get(position % items.size()).getImageUrl().hashCode();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerViewHolder holder_ = (BannerViewHolder) holder;
            if (!items.isEmpty()) {
                BannerItem content = items.get(position % items.size());
                // Glide loads the mapped item's URL into the recycled ImageView, replacing
                // whatever that view showed for an earlier position.
                Glide.with(holder_.itemView.getContext())
                        .load(content.getImageUrl())
                        .placeholder(placeholderRes == -1 ? Color.parseColor("#FFEEEEEE") : placeholderRes)
                        .error(errorRes == -1 ? Color.parseColor("#FFEEEEEE") : errorRes)
                        .into(holder_.imageView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final BannerViewHolder viewHolder = new BannerViewHolder(imageView);

            // Reads the holder's current adapter position at click time, since a recycled view may
            // be bound to a different position than when it was created.
            imageView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The item is found by modulo; the listener gets that item index.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int index = position % items.size();
                    BannerItem item = items.get(index);
                    itemClickListener.onItemClick2(viewHolder.itemView, index, item.getItem());
                }
            });
            return viewHolder;
        }
    }
}
