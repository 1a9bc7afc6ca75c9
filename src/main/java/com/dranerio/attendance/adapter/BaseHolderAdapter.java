/*
 * Base for list adapters using the view-holder pattern. getView inflates layoutRes only when no
 * recycled view is supplied; it then creates a holder with newHolder, lets initViews look up the
 * child views once, and stores the holder in the view's tag. Recycled views get their holder back
 * from that tag. For every row shown, styleItem and then bindItem run with the item at that
 * position, so subclasses must set every view state they rely on in those two calls.
 */
package com.dranerio.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseHolderAdapter<T, H> extends BaseAdapter {

    /**
     * Holds the caller's list reference directly, so changes to that list appear after
     * notifyDataSetChanged. A null list makes getCount return 0.
     */
    private List<T> items;
    private Context context;
    private int layoutRes;

    @SuppressWarnings("unused")
    private final Object lock = new Object();
    @SuppressWarnings("unused")
    private boolean dirty = true;

    private LayoutInflater inflater;

    public BaseHolderAdapter(Context context, int layoutRes, List<T> data) {
        items = data;
        this.layoutRes = layoutRes;
        this.context = context;
    }

    /**
     * Call once to initialize UI elements.
     *
     * @param position   Position of the view in list.
     * @param convertView View could be recycled.
     * @param holder     The holder by calling <code>newHolder</code>.
     */
    protected abstract void initViews(int position, View convertView, H holder);

    /**
     * Runs on every getView just before bindItem, for new and recycled rows alike.
     */
    protected abstract void styleItem(int position, H holder, T item);

    protected abstract H newHolder();

    protected abstract void bindItem(int position, H holder, T item);

    public Context getContext() {
        return context;
    }

    /**
     * Created lazily from the stored context on first use and then reused.
     */
    public LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        return inflater;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // No bounds check is made, so a position outside the list throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = getInflater().inflate(layoutRes, null);
            holder = newHolder();
            initViews(position, convertView, holder);
            convertView.setTag(holder);
        } else {
            @SuppressWarnings("unchecked")
            H tempHolder = (H) convertView.getTag();
            holder = tempHolder;
        }

        T item = getItem(position);
        styleItem(position, holder, item);
        bindItem(position, holder, item);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        dirty = true;
    }
}
