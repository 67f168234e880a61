/*
 * Subclasses supply getView, while count and item lookups here read the held list. A null list
 * counts as empty.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a List<T>; setDataAndNotify replaces the list and redraws.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;

    private List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public int getListSize() {
        return list == null ? 0 : list.size();
    }

    /**
     * Throws on a null list or an out-of-range position; getCount keeps the framework within
     * range.
     */
    public T getPositionItem(int position) {
        return list.get(position);
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show up at the next redraw.
     */
    public void setDataAndNotify(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getListSize();
    }

    @Override
    public Object getItem(int position) {
        return getPositionItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }
}
