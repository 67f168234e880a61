/*
 * Single-method callback that receives an int message.
 */
package com.valrevel.win.flash.widget.custom;

public interface OnMsgBackListener {
	void onMsgBack(int msg);
}
