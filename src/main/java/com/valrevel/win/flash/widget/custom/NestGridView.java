/*
 * GridView that measures its height against a very large AT_MOST limit, so it lays out every row
 * at full height instead of scrolling itself.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NestGridView extends GridView {

	public NestGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NestGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NestGridView(Context context) {
		super(context);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // let the grid take its full height when nested in a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE
                >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
