/*
 * Callback for each change of a WheelView's current item.
 */
package com.valrevel.win.flash.widget.wheelwidget;

/**
 * Told whenever a wheel's current item changes, by a scroll or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
