/*
 * Chained contract for a number that counts up: set the value and duration, optionally an end
 * callback, then start.
 */
package com.valrevel.win.flash.widget.custom;

public interface RiseNumberBase {
  RiseNumberTextView withNumber(int number);

  RiseNumberTextView withNumber(float number);

  RiseNumberTextView setDuration(long duration);

  void setOnEnd(RiseNumberTextView.EndListener callback);

  void start();
}
