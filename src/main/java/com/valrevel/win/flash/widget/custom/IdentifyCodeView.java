/*
 * Draws each string of checkNum centred in its own equal-width slot, tilted and coloured by the
 * matching entries of angles and colors, over random lines and grey dots. invaliChenkNum refills
 * those two arrays and zeroes the remembered noise size, so the next onDraw builds new noise for
 * the current size. Without that call, redraws keep the same line and dot positions. Line colours,
 * though, are picked anew on every draw. setCheckNum does not touch angles or colors, so a longer
 * code draws its extra characters upright in dark grey until invaliChenkNum runs.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * A captcha picture: the given code characters drawn side by side, each tilted and coloured at
 * random, over noise lines and dots. invaliChenkNum() draws a fresh picture.
 */
public class IdentifyCodeView extends View {
    private static final int LINE_COUNT = 4;
    private static final int DOT_COUNT = 60;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noisePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private String[] checkNum = new String[0];
    private float[] angles = new float[0];
    private int[] colors = new int[0];
    private float[] lines = new float[0];
    private float[] dots = new float[0];
    private int noiseWidth;
    private int noiseHeight;

    public IdentifyCodeView(Context context) {
        this(context, null);
    }

    public IdentifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        noisePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    /** The characters to show, one per slot. */
    public void setCheckNum(String[] checkNum) {
        this.checkNum = checkNum == null ? new String[0] : checkNum;
    }

    public String[] getCheckNum() {
        return checkNum;
    }

    /** Picks new tilts, colours and noise, and redraws. */
    public void invaliChenkNum() {
        angles = new float[checkNum.length];
        colors = new int[checkNum.length];
        for (int i = 0; i < checkNum.length; i++) {
            // nextInt(41) gives 0..40, so each tilt lies between -20 and +20 degrees.
            angles[i] = random.nextInt(41) - 20;
            colors[i] = randomDarkColor();
        }
        // A drawn view never has size 0 (onDraw returns early on it), so a zero here always
        // differs from the real size and forces makeNoise.
        noiseWidth = 0;
        noiseHeight = 0;
        invalidate();
    }

    private int randomDarkColor() {
        // Each channel is at most 149 of 255, which keeps every colour on the dark side.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }

    private void makeNoise(int width, int height) {
        // Each line takes four floats (x1, y1, x2, y2), and the loop fills them as x/y pairs.
        lines = new float[LINE_COUNT * 4];
        for (int i = 0; i < lines.length; i += 2) {
            // nextInt throws on a bound of 0, so the bound is raised to at least 1.
            lines[i] = random.nextInt(Math.max(width, 1));
            lines[i + 1] = random.nextInt(Math.max(height, 1));
        }
        dots = new float[DOT_COUNT * 2];
        for (int i = 0; i < dots.length; i += 2) {
            dots[i] = random.nextInt(Math.max(width, 1));
            dots[i + 1] = random.nextInt(Math.max(height, 1));
        }
        noiseWidth = width;
        noiseHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Noise is rebuilt only after a size change or after invaliChenkNum.
        if (noiseWidth != width || noiseHeight != height) {
            makeNoise(width, height);
        }
        for (int i = 0; i < lines.length; i += 4) {
            noisePaint.setColor(randomDarkColor());
            canvas.drawLine(lines[i], lines[i + 1], lines[i + 2], lines[i + 3], noisePaint);
        }
        noisePaint.setColor(Color.GRAY);
        canvas.drawPoints(dots, noisePaint);
        int count = checkNum.length;
        if (count == 0) {
            return;
        }
        // Example: width 300 with 4 characters gives slot 75; at height 100 the text size is
        // min(75, 70) = 70.
        float slot = (float) width / count;
        textPaint.setTextSize(Math.min(slot, height * 0.7f));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this puts the middle of the glyph box on the view's middle. With
        // ascent -60, descent 15 and height 100, the baseline is 50 + 22.5 = 72.5.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < count; i++) {
            if (checkNum[i] == null) {
                continue;
            }
            float cx = slot * i + slot / 2f;
            canvas.save();
            // The bounds checks cover a checkNum longer than angles/colors, which happens when
            // setCheckNum ran without invaliChenkNum.
            canvas.rotate(i < angles.length ? angles[i] : 0, cx, height / 2f);
            textPaint.setColor(i < colors.length ? colors[i] : Color.DKGRAY);
            canvas.drawText(checkNum[i], cx, baseline, textPaint);
            canvas.restore();
        }
    }
}
