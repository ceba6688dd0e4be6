/*
 * Stand-in for BaseRecyclerViewAdapterHelper (only its AndroidX versions are served): the members
 * HomeFragment and HomeAdapter call. One header row holds all header views; a load-more row
 * follows the data. Headers and that row span the whole width of a grid.
 */
package com.chad.library.adapter.base;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_LOAD_MORE = 0x10000222;
    private static final int TYPE_DATA = 0;

    private static final int LOAD_MORE_IDLE = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_FAIL = 2;
    private static final int LOAD_MORE_END = 3;

    private final int layoutResId;
    private final List<T> data;
    private LinearLayout headerLayout;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private int loadMoreStatus = LOAD_MORE_IDLE;
    private boolean loadMoreOnlyWhenFullPage;
    private int preLoadNumber = 1;
    private boolean animate;
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Load-more starts only from a scroll near the end, so a list that does not fill the page never asks. */
    public void disableLoadMoreIfNotFullPage() {
        loadMoreOnlyWhenFullPage = true;
    }

    /** Load-more is asked for once no more than preLoadNumber products are left below the last shown. */
    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = Math.max(1, preLoadNumber);
    }

    public void openLoadAnimation() {
        animate = true;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    /**
     * Binding a second time is not refused here, unlike the library, whose bindToRecyclerView
     * throws when a RecyclerView is already bound.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                View last = manager.getChildAt(manager.getChildCount() - 1);
                if (dy > 0 && last != null) {
                    requestLoadMoreAt(view.getChildAdapterPosition(last));
                }
            }
        });
    }

    /**
     * Returns nothing here, unlike the library, whose addHeaderView returns the index the header
     * takes in the header layout.
     */
    public void addHeaderView(View header) {
        boolean first = headerLayout == null;
        if (first) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (first) {
            notifyItemInserted(0);
        }
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_MORE_IDLE);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_MORE_FAIL);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_MORE_END);
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (hasLoadMoreRow()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    private boolean hasLoadMoreRow() {
        return loadMoreListener != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return TYPE_HEADER;
        }
        return position - getHeaderLayoutCount() < data.size() ? TYPE_DATA : TYPE_LOAD_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(headerLayout);
        }
        if (viewType == TYPE_LOAD_MORE) {
            // The load-more row is a bare centred text showing one of four messages, unlike the
            // library's default load-more view, which shows a progress indicator while loading.
            TextView row = new TextView(parent.getContext());
            row.setGravity(android.view.Gravity.CENTER);
            row.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreStatus == LOAD_MORE_FAIL) {
                        requestLoadMore();
                    }
                }
            });
            return new BaseViewHolder(row);
        }
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_LOAD_MORE) {
            String[] texts = {"加载更多", "正在加载…", "加载失败，点击重试", "没有更多了"};
            ((TextView) holder.itemView).setText(texts[loadMoreStatus]);
        } else if (type == TYPE_DATA) {
            convert(holder, data.get(position - getHeaderLayoutCount()));
            if (!loadMoreOnlyWhenFullPage) {
                requestLoadMoreAt(position);
            }
        }
    }

    private void requestLoadMoreAt(int position) {
        if (position >= 0 && position >= getHeaderLayoutCount() + data.size() - preLoadNumber) {
            requestLoadMore();
        }
    }

    private void requestLoadMore() {
        if (!hasLoadMoreRow() || loadMoreStatus == LOAD_MORE_LOADING || loadMoreStatus == LOAD_MORE_END) {
            return;
        }
        loadMoreStatus = LOAD_MORE_LOADING;
        // The listener is reached only through the bound RecyclerView, so bindToRecyclerView must
        // come first here; the library calls the listener directly when no RecyclerView is bound.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(getItemCount() - 1);
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animate && holder.getItemViewType() == TYPE_DATA && (!firstOnly || position > lastAnimatedPosition)) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
            lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_DATA ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
