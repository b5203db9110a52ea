/*
 * Base for list adapters that page their data and group rows into sections. Subclasses supply row
 * views, section lookups and loadPage. The final getView gets the row view from the subclass and
 * requests the next page when the last row is drawn while loading is on. It then lets the subclass
 * mark section boundaries.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class PagedAdapter extends BaseAdapter implements SectionIndexer {

    public static final String TAG = PagedAdapter.class.getSimpleName();

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_SECTION_END = 2;

    int currentPage = 1;
    int firstPage = 1;
    boolean loading = false;
    LoadListener listener;

    public PagedAdapter() {
    }

    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    public int getItemType(int position) {
        int type = TYPE_EMPTY;
        if (position >= 0 && getCount() != 0) {
            // A position ends its section when it sits just before the start of the next section:
            // if sections start at 0 and 5, position 4 gives TYPE_SECTION_END. A result of -1 from
            // getPositionForSection gives TYPE_ITEM, and a negative position or an empty adapter
            // gives TYPE_EMPTY.
            int nextSection = getPositionForSection(getSectionForPosition(position) + 1);
            if (nextSection != -1 && (position == nextSection - 1)) {
                type = TYPE_SECTION_END;
            } else {
                type = TYPE_ITEM;
            }
        }
        return type;
    }

    public void setFirstPage(int page) {
        this.firstPage = page;
    }

    public void resetPage() {
        this.currentPage = firstPage;
    }

    public void nextPage() {
        this.currentPage++;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public abstract void bindItemView(View view, int position, int type);

    protected abstract void bindSectionView(View view, int position, boolean endOfSection);

    @Override
    public abstract Object[] getSections();

    @Override
    public abstract int getPositionForSection(int section);

    @Override
    public abstract int getSectionForPosition(int position);

    protected abstract void loadPage(int page);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);

        // currentPage is not advanced here; it moves only through nextPage or resetPage.
        if (position == getCount() - 1 && loading) {
            loadPage(currentPage + 1);
        }

        // This is true when position equals the first position of its own section.
        boolean endOfSection = (getPositionForSection(getSectionForPosition(position)) == position);
        bindSectionView(view, position, endOfSection);

        return view;
    }

    public void stopLoading() {
        this.loading = false;
        if (listener != null) {
            listener.onLoadStopped();
        }
    }

    public void startLoading() {
        this.loading = true;
        if (listener != null) {
            listener.onLoadStarted();
        }
    }
}
