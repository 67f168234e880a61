/*
 * Draws two translucent waves whose shape comes wholly from four ratio fields, turned into pixels
 * at draw time from the current view size. Each setter stores its ratio and redraws only when the
 * value changed. WaveHelper animates waveShiftRatio by property name, which reaches
 * setWaveShiftRatio. One Path is rebuilt for each wave on every draw, so drawing allocates no new
 * path.
 */
package com.valrevel.win.flash.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws two translucent sine waves (one behind, one in front, shifted by a quarter wave) filling
 * the view from the water level down. All sizes are ratios:
 * <ul>
 * <li>amplitudeRatio: wave height as a part of the view height (default 0.05)</li>
 * <li>waterLevelRatio: how full the view is, 0 empty to 1 full (default 0.5)</li>
 * <li>waveLengthRatio: one wave length as a part of the view width (default 1)</li>
 * <li>waveShiftRatio: horizontal phase of the waves, 0 to 1 (moved by WaveHelper)</li>
 * </ul>
 */
public class WaveView extends View {
    /**
     * Both colors are white with a small alpha byte, the front one less transparent. Where the two
     * waves overlap, the fill builds up to a stronger tint.
     */
    private static final int DEFAULT_BEHIND_WAVE_COLOR = 0x28FFFFFF;
    private static final int DEFAULT_FRONT_WAVE_COLOR = 0x3CFFFFFF;

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitudeRatio = 0.05f;
    private float waterLevelRatio = 0.5f;
    private float waveLengthRatio = 1f;
    private float waveShiftRatio = 0f;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        behindPaint.setStyle(Paint.Style.FILL);
        frontPaint.setStyle(Paint.Style.FILL);
        setWaveColor(DEFAULT_BEHIND_WAVE_COLOR, DEFAULT_FRONT_WAVE_COLOR);
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        // A zero or negative length is ignored because drawWave divides by the pixel wave length.
        if (this.waveLengthRatio != waveLengthRatio && waveLengthRatio > 0) {
            this.waveLengthRatio = waveLengthRatio;
            invalidate();
        }
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /**
     * Not clamped; because the sine repeats, any value draws the same as its fractional part.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0, which would also make the wave length 0 and the frequency
        // infinite.
        if (width == 0 || height == 0) {
            return;
        }
        // The behind wave is drawn first so the front one paints over it, and the +0.25 offsets it
        // by a quarter wave.
        drawWave(canvas, behindPaint, waveShiftRatio + 0.25f);
        drawWave(canvas, frontPaint, waveShiftRatio);
    }

    private void drawWave(Canvas canvas, Paint paint, float shift) {
        int width = getWidth();
        int height = getHeight();
        float amplitude = height * amplitudeRatio;
        // Canvas y grows downward, so a fuller view means a smaller y. With height 200,
        // waterLevelRatio 0.5 and amplitudeRatio 0.05, the curve swings between 90 and 110.
        float level = height * (1f - waterLevelRatio);
        float waveLength = width * waveLengthRatio;
        double angularFrequency = 2 * Math.PI / waveLength;
        // The phase in pixels is shift times one wave length, so shift 1 moves a full period and
        // draws the same as 0. That lets WaveHelper loop 0 to 1 seamlessly.
        float phase = shift * waveLength;
        path.reset();
        // Starting at the bottom-left and closing at the bottom-right fills everything below the
        // curve.
        path.moveTo(0, height);
        // Sampled every 2 px; on an odd width the last sample stops 1 px short, and the next
        // lineTo still reaches the right edge.
        for (int x = 0; x <= width; x += 2) {
            float y = level + amplitude * (float) Math.sin(angularFrequency * (x + phase));
            path.lineTo(x, y);
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
