// Stand-in for the SmileRating widget (com.hsalf.smilerating.SmileRating): five faces in a row,
// from a frown to a broad smile. Tapping a face selects it; getRating() gives 1 to 5 for the
// selected face, or 0 when none is selected. setSelectedSmile takes the face index 0 to 4, or -1
// for none. The selected face is filled with its own colour (red to green), the others are grey.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {

    private static final int FACES = 5;
    private static final int[] FACE_COLORS = {
            Color.rgb(0xe5, 0x39, 0x35), Color.rgb(0xfb, 0x8c, 0x00), Color.rgb(0xfd, 0xd8, 0x35),
            Color.rgb(0x7c, 0xb3, 0x42), Color.rgb(0x2e, 0x7d, 0x32)};
    private static final int IDLE_COLOR = Color.rgb(0xe0, 0xe0, 0xe0);
    private static final int LINE_COLOR = Color.rgb(0x42, 0x42, 0x42);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    private int selectedSmile = -1;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRating() {
        return selectedSmile + 1;
    }

    public void setSelectedSmile(int smile) {
        selectedSmile = smile;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (FACES * 56 * density), widthMeasureSpec);
        int height = resolveSize((int) (56 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getWidth() / FACES;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        float stroke = Math.max(1f, radius / 12f);
        float cy = getHeight() / 2f;
        for (int i = 0; i < FACES; i++) {
            float cx = cell * i + cell / 2f;

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selectedSmile ? FACE_COLORS[i] : IDLE_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);

            paint.setColor(LINE_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawCircle(cx, cy, radius, paint);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx - radius * 0.35f, cy - radius * 0.25f, radius * 0.1f, paint);
            canvas.drawCircle(cx + radius * 0.35f, cy - radius * 0.25f, radius * 0.1f, paint);

            // The mouth bends from a frown (face 0) to a smile (face 4).
            float mouthY = cy + radius * 0.35f;
            float bend = (i - 2) * radius * 0.2f;
            mouth.reset();
            mouth.moveTo(cx - radius * 0.45f, mouthY - bend / 2f);
            mouth.quadTo(cx, mouthY + bend * 1.5f, cx + radius * 0.45f, mouthY - bend / 2f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mouth, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int face = (int) (event.getX() * FACES / Math.max(1, getWidth()));
                setSelectedSmile(Math.max(0, Math.min(FACES - 1, face)));
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
