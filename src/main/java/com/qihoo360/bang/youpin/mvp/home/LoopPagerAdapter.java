package com.qihoo360.bang.youpin.mvp.home;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over a list shared with the fragment that go round: position is taken modulo the list's
 * size, and the pages are rebuilt whenever the list changes.
 */
abstract class LoopPagerAdapter<T> extends PagerAdapter {
    private final List<T> items;

    LoopPagerAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract View createPage(ViewGroup container, T item);

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make the list seem endless. An empty list gives no pages, so the
        // modulo below never divides by zero.
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // e.g. with 3 items, position 7 shows item 7 % 3 = 1.
        View page = createPage(container, items.get(position % items.size()));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // On notifyDataSetChanged every page is dropped and rebuilt, so a changed list never shows
        // old pages.
        return POSITION_NONE;
    }
}
