/*
 * Supplies a wheel with its item count and each item's label, taken from a list. The label is
 * chosen in order: the item itself if it is already text, then its public String field "name"
 * found by reflection, then toString().
 */
package com.valrevel.win.flash.widget.wheelwidget.adapters;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Wheel items from a list. An item shows its public String field "name" when it has one (the
 * region and street models do), otherwise its toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Any index outside 0 to count-1 gives null instead of throwing, and so does every index
        // when the list is null, because the count is then 0.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items.get(index);
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        try {
            // getField finds only public fields, inherited ones included. A private name field, or
            // one that is not typed String, falls through to toString().
            Field name = item.getClass().getField("name");
            if (name.getType() == String.class) {
                Object value = name.get(item);
                // A null name shows as an empty label, just as a null item does.
                return value == null ? "" : (String) value;
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // no readable name field: fall back to toString()
        }
        return item.toString();
    }
}
