// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): wraps one content view; pulling it down
// past the top refreshes, pulling it up past the end (or scrolling a list to its end) loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /**
     * Plain spinning ProgressBars take the place of the library's header and footer views. They
     * draw over the content instead of taking room from it as the library's do.
     */
    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final float pullDistance;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downX;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
    }

    private ProgressBar indicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        int size = (int) (pullDistance / 2);
        addView(bar, new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) {
                content = getChildAt(i);
            }
        }
        // The indicators draw over the content.
        header.bringToFront();
        footer.bringToFront();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0) {
                        scrolledDown();
                    }
                }
            });
        } else if (content != null && Build.VERSION.SDK_INT >= 23) {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y > oldY) {
                        scrolledDown();
                    }
                }
            });
        }
    }

    private void scrolledDown() {
        if (enableAutoLoadMore && !content.canScrollVertically(1)) {
            autoLoadMore();
        }
    }

    private boolean canPull(float dy) {
        if (content == null || refreshing || loading) {
            return false;
        }
        float x = downX - content.getLeft();
        float y = downY - content.getTop();
        if (dy > touchSlop) {
            return refreshListener != null && !canScroll(content, x, y, -1);
        }
        return dy < -touchSlop && enableLoadMore && loadMoreListener != null && !canScroll(content, x, y, 1);
    }

    /** Whether the view, or one inside it under (x, y), can still scroll that way. */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + view.getScrollX() - child.getLeft();
                float childY = y + view.getScrollY() - child.getTop();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                        && canScroll(child, childX, childY, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(e.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (content != null && canPull(dy)) {
                    content.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null && content.getTranslationY() != 0) {
                    // The content springs back as soon as the finger lifts. The library instead
                    // holds it open by the header or footer height until finishRefresh or
                    // finishLoadMore.
                    content.setTranslationY(0);
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && dy > pullDistance) {
                        autoRefresh();
                    } else if (e.getActionMasked() == MotionEvent.ACTION_UP && dy < -pullDistance) {
                        autoLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as a pull down would; false while one is running or nothing listens. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        // The listener runs at once inside this call, with none of the library's opening animation
        // before it.
        refreshing = true;
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
        return true;
    }

    /** Starts loading more as a pull up would; false while busy, switched off or nothing listens. */
    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore || loadMoreListener == null) {
            return false;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header hides at once, where the library animates it closed.
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }
}
