// Stand-in for the target tooltip library (it.sephiroth.android.library.tooltip.Tooltip): a text
// bubble shown below its anchor view, over the anchor's window. It appears after the show delay,
// points at the anchor with an arrow, can mark the anchor with a translucent circle (overlay),
// floats gently up and down, and closes after the close-policy duration. After the activate delay,
// a touch inside or outside the bubble closes it if the close policy says so, and is consumed if
// the policy says so (an unconsumed touch reaches the views below). Showing a tooltip replaces a
// shown one with the same id.
package it.sephiroth.android.library.tooltip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipLayout(context, builder);
    }

    /**
     * Only show is declared in this stub; the library's TooltipView also has methods such as hide
     * and remove.
     */
    public interface TooltipView {
        void show();
    }

    public enum Gravity {
        BOTTOM
    }

    public static final class ClosePolicy {

        private boolean closeInside;
        private boolean consumeInside;
        private boolean closeOutside;
        private boolean consumeOutside;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            closeInside = close;
            consumeInside = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            closeOutside = close;
            consumeOutside = consume;
            return this;
        }
    }

    public static final class AnimationBuilder {

        public static final AnimationBuilder DEFAULT = new AnimationBuilder(4, 400);

        private final int radiusDp;
        private final long duration;

        private AnimationBuilder(int radiusDp, long duration) {
            this.radiusDp = radiusDp;
            this.duration = duration;
        }
    }

    public static final class Builder {

        private final int id;
        private View anchor;
        private ClosePolicy closePolicy = new ClosePolicy();
        private long closeDuration;
        private long activateDelay;
        private long showDelay;
        private CharSequence text;
        private int maxWidth;
        private boolean withArrow;
        private boolean withOverlay;
        private AnimationBuilder floatingAnimation;

        public Builder(int id) {
            this.id = id;
        }

        /** Only Gravity.BOTTOM exists: the bubble goes below the anchor. */
        public Builder anchor(View view, Gravity gravity) {
            // The gravity argument is ignored in this stub, which always places the bubble below;
            // the library places the bubble on the side the gravity names.
            anchor = view;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long durationMillis) {
            closePolicy = policy;
            closeDuration = durationMillis;
            return this;
        }

        public Builder activateDelay(long millis) {
            activateDelay = millis;
            return this;
        }

        public Builder showDelay(long millis) {
            showDelay = millis;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean withArrow) {
            this.withArrow = withArrow;
            return this;
        }

        public Builder withOverlay(boolean withOverlay) {
            this.withOverlay = withOverlay;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            floatingAnimation = animation;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    /** Covers the anchor's root view; holds the bubble and draws the arrow and overlay. */
    private static final class TooltipLayout extends ViewGroup implements TooltipView {

        private static final int BUBBLE_COLOR = Color.rgb(0x30, 0x30, 0x30);
        private static final int OVERLAY_COLOR = Color.argb(0x66, 0x21, 0x96, 0xf3);

        private final Builder builder;
        private final TextView bubble;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path arrow = new Path();
        private final int arrowSize;
        private final int[] anchorPosition = new int[2];
        private final int[] ownPosition = new int[2];
        private ValueAnimator floating;
        private long shownAt;

        private final Runnable addRunnable = new Runnable() {
            @Override
            public void run() {
                attach();
            }
        };

        private final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };

        TooltipLayout(Context context, Builder builder) {
            super(context);
            this.builder = builder;
            float density = getResources().getDisplayMetrics().density;
            arrowSize = (int) (8 * density);
            setId(builder.id);
            setWillNotDraw(false);

            GradientDrawable background = new GradientDrawable();
            background.setColor(BUBBLE_COLOR);
            background.setCornerRadius(6 * density);
            bubble = new TextView(context);
            bubble.setBackground(background);
            bubble.setTextColor(Color.WHITE);
            bubble.setText(builder.text);
            bubble.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
            addView(bubble);
        }

        @Override
        public void show() {
            builder.anchor.postDelayed(addRunnable, builder.showDelay);
        }

        private void attach() {
            ViewGroup root = (ViewGroup) builder.anchor.getRootView();
            View shown = root.findViewById(builder.id);
            if (shown instanceof TooltipLayout) {
                ((TooltipLayout) shown).hide();
            }
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            shownAt = SystemClock.uptimeMillis();
            if (builder.closeDuration > 0) {
                postDelayed(hideRunnable, builder.closeDuration);
            }
            if (builder.floatingAnimation != null) {
                float radius = builder.floatingAnimation.radiusDp * getResources().getDisplayMetrics().density;
                floating = ValueAnimator.ofFloat(-radius, radius);
                floating.setDuration(builder.floatingAnimation.duration);
                floating.setRepeatMode(ValueAnimator.REVERSE);
                floating.setRepeatCount(ValueAnimator.INFINITE);
                floating.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        bubble.setTranslationY((Float) animation.getAnimatedValue());
                        invalidate();
                    }
                });
                floating.start();
            }
        }

        private void hide() {
            builder.anchor.removeCallbacks(addRunnable);
            removeCallbacks(hideRunnable);
            if (floating != null) {
                floating.cancel();
            }
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int bubbleWidth = builder.maxWidth > 0 ? Math.min(builder.maxWidth, width) : width;
            bubble.measure(MeasureSpec.makeMeasureSpec(bubbleWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = bubble.getMeasuredWidth();
            int height = bubble.getMeasuredHeight();
            int left = Math.max(0, Math.min(anchorCenterX() - width / 2, getWidth() - width));
            int top = anchorBottom() + (builder.withArrow ? arrowSize : 0);
            bubble.layout(left, top, left + width, top + height);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (builder.withOverlay) {
                View anchor = builder.anchor;
                paint.setColor(OVERLAY_COLOR);
                canvas.drawCircle(anchorCenterX(), anchorBottom() - anchor.getHeight() / 2f,
                        Math.min(anchor.getWidth(), anchor.getHeight()) / 2f, paint);
            }
            if (builder.withArrow) {
                float tipY = anchorBottom() + bubble.getTranslationY();
                float baseY = bubble.getTop() + bubble.getTranslationY() + 1;
                arrow.reset();
                arrow.moveTo(anchorCenterX(), tipY);
                arrow.lineTo(anchorCenterX() - arrowSize, baseY);
                arrow.lineTo(anchorCenterX() + arrowSize, baseY);
                arrow.close();
                paint.setColor(BUBBLE_COLOR);
                canvas.drawPath(arrow, paint);
            }
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN
                    || SystemClock.uptimeMillis() - shownAt < builder.activateDelay) {
                return false;
            }
            ClosePolicy policy = builder.closePolicy;
            float y = event.getY() - bubble.getTranslationY();
            boolean inside = event.getX() >= bubble.getLeft() && event.getX() < bubble.getRight()
                    && y >= bubble.getTop() && y < bubble.getBottom();
            if (inside ? policy.closeInside : policy.closeOutside) {
                // Removed after this touch is dispatched, not during it.
                post(hideRunnable);
            }
            return inside ? policy.consumeInside : policy.consumeOutside;
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(hideRunnable);
            if (floating != null) {
                floating.cancel();
            }
            super.onDetachedFromWindow();
        }

        private int anchorCenterX() {
            locate();
            return anchorPosition[0] - ownPosition[0] + builder.anchor.getWidth() / 2;
        }

        private int anchorBottom() {
            locate();
            return anchorPosition[1] - ownPosition[1] + builder.anchor.getHeight();
        }

        private void locate() {
            builder.anchor.getLocationInWindow(anchorPosition);
            getLocationInWindow(ownPosition);
        }
    }
}
