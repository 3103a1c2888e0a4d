/*
 * Draws a horizontal row of num_dot filled pink circles, centred vertically, with a radius set in
 * onSizeChanged from the view's size.
 */
package com.prinelia.hogaku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import logging.core.Logger;

public class LineDot extends View{
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int dotRadius;

    /**
     * Does not call invalidate, so a new count appears only on the next redraw.
     */
    public void setNum_dot(int num_dot) {
        this.num_dot = num_dot;
    }

    private int num_dot;
    public LineDot(Context context) {
        super(context);
        initPaint();
    }

    public LineDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    //初始化画笔
    private void initPaint(){
        paint = new Paint();
        paint.setColor(0xfff1afc0);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
    }

    //绘制内容
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        for(int i=0;i<num_dot;i++){
            // Centres are at (1+3i)·r, so dots of diameter 2r are separated by gaps of r; with r =
            // 15 they sit at x = 15, 60, 105.
            canvas.drawCircle((1+i*3)*dotRadius,viewHeight/2,dotRadius,paint);

        }

    }

    //测量宽高
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

    }

    protected  void onSizeChanged(int w,int h,int oldw,int oldh){
        super.onSizeChanged(w,h,oldw,oldh);
        // Until the first size change the radius is 0, so no dot is visible before layout.
        viewWidth = w;
        viewHeight = h;
        // The radius is the smaller of half the height and width/14, so the dots fit both ways;
        // with width 280 and height 30 it is 15.
        if(viewHeight*7<viewWidth)
            dotRadius = viewHeight/2;
        else
            dotRadius = viewWidth/14;

        Logger.log("h:%d,w:%d,r:%d",w,h,dotRadius);

    }
}
