/*
 * The contract the wheel uses to ask how many items there are and what label each index shows.
 */
package com.valrevel.win.flash.widget.wheelwidget.adapters;

/**
 * Items of a wheel: how many there are and the text each one shows.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
