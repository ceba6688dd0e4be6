/*
 * Draws a row of page-indicator marks, either circles ("dot" model) or bars ("line" model), one
 * per count. The mark at currentPosition uses the selected color and the rest use the background
 * color. Attributes read once at construction set the colors, sizes and model. onMeasure derives
 * the preferred size from them, and onDraw lays the marks out left to right with the same spacing
 * formula. One DotPaint is reset and recolored before each shape, reading the outer color fields
 * at draw time. setCount requests a new layout and selectPosition clamps and redraws, while the
 * other setters only store values.
 */
package com.qihoo360.bang.youpin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.qihoo360.bang.youpin.R;

public class DotIndicator extends View {
    /**
     * 未选中时背景色
     */
    @ColorInt
    private int dotBgColor;
    /**
     * 选中时颜色
     */
    @ColorInt
    private int dotColor;
    /**
     * 总个数
     */
    private int count;
    /**
     * 半径
     */
    private int radius;
    /**
     * 选中的索引
     */
    private int currentPosition;
    /**
     * 线粗细
     */
    private int lineThickness;
    /**
     * 每条样式
     */
    private String model = "dot";
    /**
     * 两个之间的间距
     */
    private int dotSpace;
    /**
     * Shared by every shape drawn; each apply method resets it before setting the color, so
     * settings from the previous shape do not carry over.
     */
    private DotPaint paint;

    public int getDotBgColor() {
        return dotBgColor;
    }

    public void setDotBgColor(final int dotBgColor) {
        this.dotBgColor = dotBgColor;
    }

    public int getDotColor() {
        return dotColor;
    }

    public void setDotColor(final int dotColor) {
        this.dotColor = dotColor;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(final int radius) {
        this.radius = radius;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(final int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getDotSpace() {
        return dotSpace;
    }

    public void setDotSpace(final int dotSpace) {
        this.dotSpace = dotSpace;
    }

    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
        // The count changes the measured width, so a new measure pass is needed, not only a
        // redraw.
        this.requestLayout();
    }

    public DotIndicator(final Context context) {
        this(context, null);
    }

    public DotIndicator(final Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotIndicator(final Context context, final @Nullable AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colors, sizes and count get their defaults only when attrs is non-null; a view created
        // from code keeps zero values until the setters are called.
        readAttributes(attrs);
    }


    private void readAttributes(final AttributeSet attrs) {
        // Created even when attrs is null, so onDraw always has a paint.
        paint = new DotPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DotIndicator);
            dotBgColor = typedArray.getColor(R.styleable.DotIndicator_dotBgColor, Color.WHITE);

            dotColor = typedArray.getColor(R.styleable.DotIndicator_dotSelectedColor, Color.LTGRAY);
            count = typedArray.getInteger(R.styleable.DotIndicator_dotCount, 2);
            // Default sizes go through dpToPx, so with density 2.0 a 4 dp radius becomes 8 px, 2
            // dp thickness 4 px and 18 dp spacing 36 px.
            radius = typedArray.getDimensionPixelSize(R.styleable.DotIndicator_dotRadius, dpToPx(4));
            lineThickness = typedArray.getDimensionPixelSize(R.styleable.DotIndicator_dotLineThickness, dpToPx(2));
            dotSpace = typedArray.getDimensionPixelSize(R.styleable.DotIndicator_dotSpace, dpToPx(18));
            currentPosition = typedArray.getInteger(R.styleable.DotIndicator_dotCurrentPosition, 0);
            model = typedArray.getString(R.styleable.DotIndicator_dotModel);
            // A null or empty model falls back to "dot"; any other value fails construction.
            // Without attrs, model keeps its "dot" default.
            if (TextUtils.isEmpty(model)) {
                model = "dot";
            }
            if (!"dot".equals(model) && !"line".equals(model)) {
                throw new IllegalArgumentException("model must one of dot or line");
            }
            typedArray.recycle();
        }
    }

    public void selectPosition(final int currentPosition) {
        this.currentPosition = this.clampPosition(currentPosition);
        // Only a redraw is needed, since the count and so the measured size are unchanged.
        invalidate();
    }

    /**
     * Limits to 0..count-1, e.g. with count 3, -2 maps to 0 and 7 to 2. With count 0 the maximum
     * is -1 and the lower check runs first, so negatives become 0 while 0 and above become -1.
     */
    private int clampPosition(final int currentPosition) {
        int to;
        final int minPosition = 0;
        final int maxPosition = count - 1;
        if (currentPosition < minPosition) {
            to = minPosition;
        } else {
            if (currentPosition > maxPosition) {
                to = maxPosition;
            } else {
                to = currentPosition;
            }
        }
        return to;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int idealWidth = getMeasureWidthSize();
        final int idealHeight = getMeasureHeightSize();
        final int width = measureSize(idealWidth, widthMeasureSpec);
        final int heightSize = measureSize(idealHeight, heightMeasureSpec);
        setMeasuredDimension(width, heightSize);
    }

    private int measureSize(final int viewSize, final int measureSpec) {
        final int result;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                // Both AT_MOST and EXACTLY give the smaller of the spec size and the ideal size,
                // so an exact size larger than the content is not taken and the view keeps its
                // ideal size.
                result = Math.min(specSize, viewSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = viewSize;
                break;
        }
        return result;
    }

    private int getMeasureWidthSize() {
        int idealWidth;
        if (model.equals("line")) {
            // Example with radius 4, space 18, count 3 and no padding: 24 + 8 + 36 = 68 px in line
            // mode, against 60 px in dot mode.
            idealWidth = getPaddingLeft() + getPaddingRight()
                    + count * radius * 2
                    + radius * 2 //选中的线多出的宽度
                    + dotSpace * (count - 1);
        } else {
            idealWidth = getPaddingLeft() + getPaddingRight()
                    + count * radius * 2
                    + dotSpace * (count - 1);
        }
        return idealWidth;
    }

    private int getMeasureHeightSize() {
        int idealHeight;
        if (model.equals("line")) {
            // The bars span 2*lineThickness vertically, from paddingTop to paddingTop +
            // 2*lineThickness, matching the rectangles drawn in onDraw.
            idealHeight = getPaddingTop() + getPaddingBottom()
                    + lineThickness * 2;
        } else {
            idealHeight = getPaddingTop() + getPaddingBottom()
                    + radius * 2;
        }
        return idealHeight;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (model.equals("dot")) {
            final int cy = getPaddingTop() + radius;
            for (int i = 0; i < count; i++) {
                // Each dot advances by its diameter plus dotSpace; with radius 4 and space 18 the
                // centers sit 4, 30 and 56 px past the left padding.
                final int cx = getPaddingLeft() + radius * i * 2 + dotSpace * i + radius;
                if (currentPosition == i) {
                    paint.applyActiveColor();
                } else {
                    paint.applyBackgroundColor();
                }
                canvas.drawCircle(cx, cy, radius, paint);
            }
        } else {
            // top is the vertical center of every bar; each rectangle extends lineThickness above
            // and below it.
            final int top = getPaddingTop() + lineThickness;
            for (int i = 0; i < count; i++) {
                int left;
                // left is the horizontal center of bar i. Bars before the selection are 2*radius
                // wide. The selected bar is 4*radius wide, so its center shifts by radius, and
                // bars after it move 2*radius right. Trace with radius 4, space 18, count 3,
                // current 1: bar 0 spans 0..8, bar 1 spans 26..42 and bar 2 spans 60..68, ending
                // at the measured width of 68.
                if (i < currentPosition) {
                    left = getPaddingLeft() + radius * i * 2 + dotSpace * i + radius;
                } else if (i > currentPosition) {
                    left = getPaddingLeft() + radius * i * 2 + dotSpace * i + radius + radius * 2;
                } else {
                    left = getPaddingLeft() + radius * i * 2 + dotSpace * i + radius * 2;
                }

                if (currentPosition == i) {
                    paint.applyLineActive();
                    // This float drawRoundRect overload needs API 21; older versions draw the same
                    // rectangle with square corners instead of the fixed 5 px rounding.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(left - radius * 2, top + lineThickness, left + radius * 2,
                                top
                                        - lineThickness, 5F, 5F, paint);
                    } else {
                        canvas.drawRect(left - radius * 2, top + lineThickness, left + radius * 2, top
                                - lineThickness, paint);
                    }
                } else {
                    paint.applyLineBackground();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        canvas.drawRoundRect(left - radius, top + lineThickness, left + radius, top
                                        - lineThickness,
                                5F, 5F, paint);
                    } else {
                        canvas.drawRect(left - radius, top + lineThickness, left + radius, top - lineThickness,
                                paint);
                    }
                }
            }
        }
    }


    /**
     * dp转px
     *
     * @param size dp
     * @return px
     */
    private int dpToPx(final int size) {
        // The cast truncates, e.g. density 2.625 times 2 dp gives 5 px rather than 5.25.
        return (int) (getResources().getDisplayMetrics().density * size);
    }

    private class DotPaint extends Paint {

        DotPaint() {
            super();
        }

        DotPaint(final int flags) {
            super(flags);
        }

        DotPaint(final Paint paint) {
            super(paint);
        }

        @Override
        public void reset() {
            // Each shape starts from a clean paint that keeps the anti-alias flag and round cap.
            super.reset();
            setAntiAlias(true);
            setStrokeCap(Cap.ROUND);
        }

        /**
         * Reads the outer dotBgColor at each call, so a color set through the setters takes effect
         * on the next draw. The line variants below set the same color and style as their dot
         * counterparts.
         */
        void applyBackgroundColor() {
            reset();
            setColor(dotBgColor);
            setStyle(Style.FILL);
        }

        void applyActiveColor() {
            reset();
            setColor(dotColor);
            setStyle(Style.FILL);
        }

        void applyLineBackground() {
            reset();
            setColor(dotBgColor);
            setStyle(Style.FILL);
        }

        void applyLineActive() {
            reset();
            setColor(dotColor);
            setStyle(Style.FILL);
        }
    }
}
