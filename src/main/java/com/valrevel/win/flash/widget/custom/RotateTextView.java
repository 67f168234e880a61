/*
 * Draws a TextView's content turned 45 degrees clockwise about the center of its measured size.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字旋转View
 */

public class RotateTextView extends TextView {


    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //旋转角度
        int rotate = 45;
        // Integer halves of the measured size give the pivot, for example width 101 gives 50.
        int w = getMeasuredWidth() / 2;
        int h = getMeasuredHeight() / 2;
        // The canvas is rotated before super.onDraw so the text is drawn on the rotated canvas,
        // while layout and measurement stay unrotated.
        canvas.rotate(rotate, w, h);
        super.onDraw(canvas);
    }


}
