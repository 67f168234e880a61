/*
 * LinearLayoutManager that sizes the RecyclerView to fit its content by measuring every adapter
 * item. onMeasure fetches each position's view from the recycler through measureScrapChild, which
 * writes the child's size plus margins into a shared two-slot array. Sizes are summed along the
 * orientation, and the cross size is taken from the first item. An EXACTLY spec overrides the
 * summed value in that dimension, while other modes keep the content size.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description:自定义LayoutManager
 */
public class FlashLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch output of measureScrapChild, with width in slot 0 and height in slot 1, both
     * including margins; it is reused for every item, so it holds valid values only right after
     * each call.
     */
    private int[]mMeasuredDimension=new int[2];
    public FlashLinearLayoutManager(Context context) {
        super(context);
    }

    public FlashLinearLayoutManager(Context context,int orientation,boolean reverselayout){
        super(context,orientation,reverselayout);
    }

    public FlashLinearLayoutManager(Context context, AttributeSet attrs, int defstyleAttr, int defStyleRes){
        super(context, attrs, defstyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // The super call runs first, but setMeasuredDimension at the end replaces the size it
        // chose.
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every item is created and measured on each pass, so the cost grows with the item count;
        // with zero items the size is 0 by 0 before the mode checks.
        for(int i=0;i<getItemCount();i++){
            measureScrapChild(recycler,i,View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);
            // Horizontal: item widths of 100, 120 and 80 give a width of 300, and the height is
            // the first item's height; vertical swaps the roles.
            if(getOrientation() == HORIZONTAL){
                width=width+mMeasuredDimension[0];
                if(i==0){
                    height=mMeasuredDimension[1];
                }
            }else{
                height=height+mMeasuredDimension[1];
                if(i==0){
                    width=mMeasuredDimension[0];
                }
            }
        }
        // Only EXACTLY replaces the computed size; the empty AT_MOST and UNSPECIFIED cases leave
        // the content size as it is.
        switch (widthMode){
            case View.MeasureSpec.EXACTLY:
                width=widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode){
            case  View.MeasureSpec.EXACTLY:
                height=heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width,height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler,int position,int widthSpec,int heightSpec,int[]measuredDimension){
        // getViewForPosition binds the item through the adapter, so measuring also triggers
        // binding.
        View view=recycler.getViewForPosition(position);
        if(view !=null){
            RecyclerView.LayoutParams p=(RecyclerView.LayoutParams)view.getLayoutParams();
            // Padding is taken from the parent spec before it is combined with the child's layout
            // width or height.
            int childWidthSpec=ViewGroup.getChildMeasureSpec(widthSpec,getPaddingLeft()+getPaddingRight(),p.width);
            int childHeightSpec=ViewGroup.getChildMeasureSpec(heightSpec,getPaddingTop()+getPaddingBottom(),p.height);
            view.measure(childWidthSpec,childHeightSpec);

            // Margins are included so the summed sizes match the spacing used in layout.
            measuredDimension[0]=view.getMeasuredWidth()+p.leftMargin+p.rightMargin;
            measuredDimension[1]=view.getMeasuredHeight()+p.topMargin+p.bottomMargin;
            // Returns the view to the recycler's pool so layout can reuse it.
            recycler.recycleView(view);
        }
    }


}
