/*
 * Draws a row of dots with one highlighted, either from two bitmaps or as colored circles, as
 * chosen by the point_style attribute. The constructor reads the style, radius, colors, count and
 * spacing. onMeasure sizes the view from count and radius unless it is given an exact size, and
 * onDraw centers the dots horizontally over a thin bar. setCount and setSelection change state and
 * request a redraw; the banner calls them on data changes and page selections.
 */
package com.norvania.mobilegamehelper.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.StyleableIds;

/**
 * 游戏banner的小圆点指示器，它的宽可以自适应，也可以指定。默认是自适应的。
 *
 */
public class GalleryIndicator extends View
{

    /**
     * A style value of 0 means bitmap dots; any other value draws circles in the configured
     * colors.
     */
    private static final int STYLE_BITMAP = 0;

    private float radius;

    private float spacing;

    private int count = 0;

    private int selected = 0;

    private Bitmap pressBitmap;

    private Bitmap normalBitmap;

    private int normalDrawable = R.drawable.dot_normal;

    private int style = STYLE_BITMAP;

    private int normalColor;

    private int selectedColor;

    private Paint paint = new Paint();

    public GalleryIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.GalleryIndicator);
        style = a.getInt(StyleableIds.GalleryIndicator_point_style, STYLE_BITMAP);
        if (style == STYLE_BITMAP)
        {// 如果是bitmap形式，动态获得高度,为height的一半
            normalBitmap = BitmapFactory.decodeResource(context.getResources(), normalDrawable);
            pressBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dot_press);
            // Uses integer division on the bitmap height, so a 9px dot gives a radius of 4.
            radius = normalBitmap.getHeight() / 2;
        }
        else
        {
            radius = a.getDimension(StyleableIds.GalleryIndicator_point_radius, 3f);
            selectedColor = a.getColor(StyleableIds.GalleryIndicator_point_seleted_color, Color.BLACK);
            normalColor = a.getColor(StyleableIds.GalleryIndicator_point_normal_color, Color.WHITE);
        }

        // Without these attributes the view defaults to one dot and 200 pixels between dots.
        count = a.getInteger(StyleableIds.GalleryIndicator_count, 1);
        spacing = a.getDimension(StyleableIds.GalleryIndicator_space, 200f);
        a.recycle();
    }

    private int measureWidth(int measureSpec)
    {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY)
        {// 如果该View的测量模式不是EXACTLY，则根据点的尺寸大小来计算宽度
            // Adds count diameters, count minus one radii as gaps and one pixel for rounding. For
            // example, 3 dots of radius 4 with no padding give 24 + 8 + 1 = 33. AT_MOST then caps
            // this at the offered size.
            result = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1.0f);
            if (specMode == MeasureSpec.AT_MOST)
            {
                result = Math.min(result, specSize);
            }
        }
        else
        {// 如果该View的测量模式为EXACTLY，则直接使用指定的尺寸
            result = specSize;
        }
        return result;
    }

    private int measureHeight(int measureSpec)
    {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY)
        {
            // For example, radius 4 with no padding gives 9 pixels.
            result = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1.0f);
            if (specMode == MeasureSpec.AT_MOST)
            {
                result = Math.min(result, specSize);
            }
        }
        else
        {
            result = specSize;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        float diameter = radius * 2;
        // 所有点总宽度的一半
        float baseX = (diameter * count + spacing * (count - 1)) / 2;

        // Left edge that centers the dot row. For example, width 100, radius 4, 3 dots and spacing
        // 10 give a total of 44 and a left edge of 28.
        float leftPosition = (getWidth() - baseX * 2) / 2;

        // 在中间画一条线
        paint.setColor(normalColor);
        paint.setStyle(Paint.Style.FILL);

        float middle = getHeight() / 2.0f;
        // The bar runs from two pixels right of the row start to one radius before its end and is
        // 4 pixels thick; with the example above it spans 30 to 68. In bitmap style normalColor
        // keeps its default of 0.
        float startX = leftPosition + 2;
        float endX = leftPosition + baseX * 2 - radius;
        canvas.drawRect(startX, middle - 2, endX, middle + 2, paint);

        for (int i = 0; i < count; i++)
        {
            // 每个点的左上角位置
            float left = getPaddingLeft() + leftPosition + i * (spacing + diameter);
            // Bitmaps are drawn from the top padding, while circles are centered vertically.
            float top = getPaddingTop();

            if (style == STYLE_BITMAP)
            {// 按图片的样式绘制
                if (i == selected)
                {
                    canvas.drawBitmap(pressBitmap, left, top, null);
                }
                else
                {
                    canvas.drawBitmap(normalBitmap, left, top, null);
                }
            }
            else
            {// 按普通圆点样式绘制
                paint.setStyle(Paint.Style.FILL);
                if (i == selected)
                {
                    paint.setColor(selectedColor);
                }
                else
                {
                    paint.setColor(normalColor);
                }
                // 圆心为left+radius，垂直居中
                float cx = getPaddingLeft() + leftPosition + radius + i * (spacing + diameter);
                // Uses integer division, so a height of 9 gives 4.
                float cy = getHeight() / 2;
                canvas.drawCircle(cx, cy, radius, paint);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * 设置点的数量，并选中第一个点
     *
     */
    public void setCount(int size)
    {
        // The selection resets to the first dot, so callers must select again afterwards, as
        // BannerDataObserver does.
        this.count = size;
        this.selected = 0;
        invalidate();
    }

    public void setSelection(int position)
    {
        // Clamped to the dot range: for example, 5 with 3 dots gives 2, and any position with no
        // dots gives 0.
        this.selected = Math.max(Math.min(position, count - 1), 0);
        invalidate();
    }
}
