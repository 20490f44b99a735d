package core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round skip button of the full-screen native ad: a ring fills while the seconds count down, then
 * the view shows a close cross (the skip) that calls the finished listener when tapped.
 */
public class CountdownView extends View {
    public int backgroundColor;
    public int progressColor;
    public int textColor;
    public int iconColor;
    public float textSize;
    public float strokeWidth;
    public int totalSeconds;
    public int remainingSeconds;
    public String textFormat;
    public float iconSize;
    public float iconStrokeWidth;
    public boolean finished;
    public float progress;
    public boolean autoCloseWhenFinished;
    public Handler handler;
    public long startTime;
    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint textPaint;
    public Paint iconPaint;
    public OnCountdownFinishedListener listener;
    private final RectF arc = new RectF();

    public interface OnCountdownFinishedListener {
        void onFinish();
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountdownFinishedListener(OnCountdownFinishedListener listener) {
        this.listener = listener;
    }

    public void setTotalSeconds(int seconds) {
        totalSeconds = seconds;
        remainingSeconds = seconds;
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = size;
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setIconSize(float size) {
        iconSize = size;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    public void setIconColor(int color) {
        iconColor = color;
        iconPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - strokeWidth;
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        if (finished) {
            float half = iconSize / 2f;
            canvas.drawLine(cx - half, cy - half, cx + half, cy + half, iconPaint);
            canvas.drawLine(cx - half, cy + half, cx + half, cy - half, iconPaint);
            return;
        }
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arc, -90f, 360f * progress, false, progressPaint);
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.format(textFormat, remainingSeconds), cx, baseline, textPaint);
    }
}
