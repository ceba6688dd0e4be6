/*
 * Stand-in for EasyRefreshLayout (not served by a registry): pull-to-refresh on the served
 * SwipeRefreshLayout, with the members HomeFragment calls.
 */
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends SwipeRefreshLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private final List<EasyEvent> events = new ArrayList<>();

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefreshing();
            }
        });
    }

    private void notifyRefreshing() {
        for (EasyEvent event : events) {
            event.onRefreshing();
        }
    }

    /** NONE, the only model: this layout never loads more, so onLoadMore is never called. */
    public void setLoadMoreModel(LoadModel loadMoreModel) {
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    /** Shows the refresh indicator after delayMillis and refreshes as a pull would. */
    public void autoRefresh(long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                notifyRefreshing();
            }
        }, delayMillis);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }
}
