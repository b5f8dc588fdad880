/*
 * Scanner viewfinder that replaces the library's drawing with a dimmed mask, a thin frame border,
 * thick corner brackets and a scan-line bitmap that sweeps down the frame. Colours, corner sizes
 * and the line bitmap come from XML attributes in the constructor, or from defaults, and are set
 * into two Paint objects once. onDraw reads the framing rectangle that the parent class computes.
 * It then schedules another redraw 60 ms later over the strip the line moves into, so the
 * animation keeps running while the view is shown.
 */
package com.cisco.ALVerification.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.cisco.ALVerification.R;
import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * @Description: 自定义扫码框
 */
public class CustomFinderView extends ViewfinderView {

    /**
     * 默认参数
     */
    private static final int DEFAULT_MASK_COLOR = 0x80000000;
    private static final int DEFAULT_RECT_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_CORNER_COLOR = 0xFF339933;
    /**
     * Corner defaults are in dp and go through dp2px; a 4 dp width at density 2.0 becomes 8 px.
     */
    private static final int DEFAULT_CORNER_WIDTH = 4;
    private static final int DEFAULT_CORNER_HEIGHT = 16;

    /**
     * 可在XML中定义的属性
     */
    private int mMaskColor;
    private int mRectColor;
    private int mCornerColor;
    /**
     * 矩形四个角的(粗细，高度)
     */
    private int mCornerWidth;
    private int mCornerHeight;
    /**
     * -1 means no line bitmap is configured; it stays -1 when the lineBitmap attribute is absent.
     */
    private int mScanLineResId = -1;
    /**
     * 声明一些私有属性
     */
    private Paint mRectPaint;
    private Paint cornerPaint;
    private Bitmap mLineBitmap;
    /**
     * Top edge of the scan line in pixels; -1 until the first draw moves it to the frame top.
     */
    private int mScanTop = -1;

    public CustomFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes must be read first, because initPaint copies the colours and corner width
        // into the paints.
        initializeAttributes(attrs);
        initPaint();
    }

    /**
     * 初始化基本属性
     */
    private void initializeAttributes(AttributeSet attr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.CustomFinderView);
        Resources resources = getResources();

        mMaskColor = typedArray.getColor(R.styleable.CustomFinderView_maskColor, DEFAULT_MASK_COLOR);
        mRectColor = typedArray.getColor(R.styleable.CustomFinderView_rectColor, DEFAULT_RECT_COLOR);
        mCornerColor = typedArray.getColor(R.styleable.CustomFinderView_cornerColor, DEFAULT_CORNER_COLOR);
        // getDimension already returns pixels for values set in XML, so only the default goes
        // through dp2px.
        mCornerWidth = (int) typedArray.getDimension(R.styleable.CustomFinderView_cornerWidth, dp2px(DEFAULT_CORNER_WIDTH));
        mCornerHeight = (int) typedArray.getDimension(R.styleable.CustomFinderView_cornerHeight, dp2px(DEFAULT_CORNER_HEIGHT));
        mScanLineResId = typedArray.getResourceId(R.styleable.CustomFinderView_lineBitmap, -1);


        // The TypedArray must not be read after it is recycled.
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        /**
         * 扫描框矩形边框画笔
         */
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(mRectColor);
        // The border stroke is fixed at 1 dp and is not affected by the XML attributes.
        mRectPaint.setStrokeWidth(dp2px(1));
        mRectPaint.setStyle(Paint.Style.STROKE);
        /**
         * 扫描框四个角画笔
         */
        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(mCornerColor);
        // This width sets the thickness of every corner line drawn with drawLine.
        cornerPaint.setStrokeWidth(mCornerWidth);


        if (mScanLineResId != -1) {
            mLineBitmap = BitmapFactory.decodeResource(getResources(), mScanLineResId);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // refreshSizes lets the parent compute framingRect and previewFramingRect; while either is
        // null, nothing is drawn.
        refreshSizes();
        if (framingRect == null || previewFramingRect == null) {
            return;
        }

        Rect frame = framingRect;

        int width = canvas.getWidth();
        int height = canvas.getHeight();


        // 绘制扫描区外的阴影
        paint.setAntiAlias(true);
        paint.setColor(mMaskColor);

        // Four rectangles cover everything outside the frame: full-width strips above and below
        // it, and side strips between them. The +1 offsets keep the row at frame.bottom and the
        // column at frame.right out of the mask.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        /***
         *绘制框边线
         */
        canvas.drawRect(new RectF(frame.left - mRectPaint.getStrokeWidth() / 2, frame.top - mRectPaint.getStrokeWidth() / 2,
                frame.right + mRectPaint.getStrokeWidth() / 2, frame.bottom + mRectPaint.getStrokeWidth() / 2), mRectPaint);

        // The box edges sit one full border stroke outside the frame, while the border is drawn
        // half a stroke out, so its inner edge touches the frame.
        float leftBox=frame.left - mRectPaint.getStrokeWidth();
        float rightBox=frame.right + mRectPaint.getStrokeWidth();
        float topBox=frame.top - mRectPaint.getStrokeWidth();
        float bottomBox=frame.bottom + mRectPaint.getStrokeWidth();
        /**
         *  绘制扫描框的每个角
         */
        //绘制左上角
        canvas.drawLine(leftBox- mCornerWidth,topBox- mCornerWidth / 2, leftBox+ mCornerHeight,topBox- mCornerWidth / 2, cornerPaint);
        // Each corner is two lines. With the line above, this vertical one forms the top-left
        // corner. Example with corner width 8, corner height 32, leftBox 100 and topBox 200: the
        // horizontal line runs from x 92 to 132 at y 196, and this one runs down x 96 from y 200
        // to 232.
        canvas.drawLine(leftBox- mCornerWidth / 2,topBox,leftBox- mCornerWidth / 2, topBox+ mCornerHeight, cornerPaint);

        // 绘制右上角
        canvas.drawLine(rightBox+mCornerWidth , topBox-mCornerWidth / 2,rightBox-mCornerHeight ,topBox -mCornerWidth / 2 , cornerPaint);
        // The right corners mirror the left ones: they reach one corner width past rightBox and
        // run mCornerHeight back inside it.
        canvas.drawLine(rightBox+mCornerWidth / 2 , topBox,rightBox+ mCornerWidth / 2 ,topBox+mCornerHeight , cornerPaint);

        // 绘制左下角
        canvas.drawLine(leftBox-mCornerWidth,bottomBox+ mCornerWidth / 2, leftBox+ mCornerHeight,bottomBox+ mCornerWidth / 2, cornerPaint);
        // The bottom corners flip direction, so the vertical segment runs up from bottomBox by
        // mCornerHeight.
        canvas.drawLine(leftBox-mCornerWidth / 2,bottomBox, leftBox- mCornerWidth / 2, bottomBox-mCornerHeight, cornerPaint);

        // 绘制右下角
        canvas.drawLine(rightBox+mCornerWidth , bottomBox+ mCornerWidth / 2,rightBox-mCornerHeight, bottomBox+mCornerWidth / 2 , cornerPaint);
        canvas.drawLine(rightBox+mCornerWidth / 2, bottomBox, rightBox+mCornerWidth / 2 , bottomBox-mCornerHeight, cornerPaint);


        // 绘制扫描线动画
        if (mLineBitmap == null) {
            mLineBitmap = BitmapFactory.decodeResource(getResources(), mScanLineResId);
        }

        if (mLineBitmap != null) {
            // On the first draw with a bitmap, the line starts at the frame top.
            if (mScanTop == -1) {
                mScanTop = frame.top;
            }

            // Once the line is within 2 dp of the bottom, it wraps back to the top, so the 2 dp
            // tall line never crosses frame.bottom.
            if (mScanTop >= (frame.bottom - dp2px(2))) {
                mScanTop = frame.top;
            }


            // The line spans the frame width minus 2 dp on each side and is 2 dp tall; the null
            // source rect draws the whole bitmap into it.
            RectF bitmapRect = new RectF(frame.left + dp2px(2), mScanTop, frame.right - dp2px(2), mScanTop + dp2px(2));
            canvas.drawBitmap(mLineBitmap, null, bitmapRect, cornerPaint);

            mScanTop += dp2px(4);
            // Invalidates the strip at the new position after 60 ms, which triggers the next
            // onDraw and keeps the loop going.
            postInvalidateDelayed(60, frame.left + dp2px(2), mScanTop, frame.right - dp2px(2), mScanTop + dp2px(2));
        }


    }


    /**
     * dp转px
     */
    protected int dp2px(int dpVal) {
        // applyDimension multiplies by the display density and the cast truncates; 1 dp at density
        // 1.5 gives 1.5, returned as 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }
}
