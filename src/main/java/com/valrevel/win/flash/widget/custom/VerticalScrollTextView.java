/*
 * A one-line text switcher that slides each new text vertically into place while the old text
 * slides out. Its two child TextViews come from makeView(), and setText() hands them the text. The
 * first call skips the in-animation, so the opening text simply appears. Both animations are built
 * once in initView() and re-attached before later changes.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valrevel.win.flash.R;

import unnamed.AndroidContext;

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * True until the first setText() call, which is shown without sliding.
     */
    private boolean isFirstSetText = true;
    private VerticalScrollAnimation mInUp;
    private VerticalScrollAnimation mOutUp;
    private Context mContext;

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }


    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        initView();
    }

    @Override
    public View makeView() {
        // Called by the switcher for each of its two children: white text at size 32, on one line,
        // cut with an ellipsis at the end.
        TextView textView = new TextView(mContext);
        textView.setTextColor(AndroidContext.getColor(R.color.white));
        textView.setTextSize(32);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @Override
    public void setText(CharSequence text) {
        if (isFirstSetText) {
            isFirstSetText = false;
            // Only the in-animation is cleared here; the out-animation stays, and the else branch
            // restores the in-animation on the next call.
            setInAnimation(null);
            super.setText(text);
        } else {
            if (getInAnimation() != mInUp) {
                setInAnimation(mInUp);
            }
            if (getOutAnimation() != mOutUp) {
                setOutAnimation(mOutUp);
            }
            super.setText(text);
        }
    }

    /**
     * Only re-attaches the two scroll animations if they were replaced; it does not change the
     * shown text.
     */
    public void next() {
        //重置执行动画
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }
        if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
    }

    private void initView() {
        // The factory must be set before any setText() so the switcher has children to fill.
        setFactory(this);

        mInUp = createAnim(true, true);
        mOutUp = createAnim(false, true);

        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }

    private VerticalScrollAnimation createAnim(boolean turnIn, boolean turnUp){
        VerticalScrollAnimation animation = new VerticalScrollAnimation(turnIn, turnUp);
        animation.setDuration(1000);
        // Each run lasts one second and leaves no transform behind once it ends.
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return  animation;
    }

    class VerticalScrollAnimation extends Animation {
        private int mCenterX;
        private int mCenterY;
        private Camera mCamera;
        private boolean mTurnIn = false;
        private boolean mTurnUp = false;

        public VerticalScrollAnimation(boolean turnIn, boolean turnUp){
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Despite their names, these hold the switcher's full width and height, read when the
            // animation starts.
            mCenterX = VerticalScrollTextView.this.getWidth();
            mCenterY = VerticalScrollTextView.this.getHeight();
            mCamera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            final int derection = mTurnUp ? 1 : -1;

            final Matrix matrix = transformation.getMatrix();

            camera.save();
            if(mTurnIn){
                // Camera's y axis points up on screen. With height 100 and upward scrolling, the
                // incoming text is translated by -100 at time 0 (a full height down), by -50 at
                // 0.5, and by 0 at the end. The outgoing text goes from 0 to +100, leaving upward.
                camera.translate(0, derection * mCenterY * (interpolatedTime - 1.0f), 0.0f);
            }else{
                camera.translate(0, derection * mCenterY * interpolatedTime, 0.0f);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // Moves the transform's reference point to (width, height) before the camera matrix
            // and back after it.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
