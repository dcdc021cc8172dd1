/*
 * Draws a filled, stepped background shape whose outline comes from a list of heights built by
 * getYPoint. The constructor takes the screen width as the point count. getYPoint derives the
 * heights from the given baseline and asks for a redraw, and onDraw turns each height into one
 * path point. Until getYPoint runs the list is empty and nothing is drawn; setBgColor sets the
 * fill colour.
 */
package com.cymevio.pl.module_data.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制详情页的背景图
 */
public class CompeteDetailBgView extends View{

    private int xPoint = 0;//原点坐标
    private int yPoint = 300;
    private int xScale =1;//刻度
    private int yScale =1;
    private int xLength = 380;//x轴长度
    private int yLength = 240;//y轴长度
    Paint paint = new Paint();
    float baseY =218f*2;
    float lineY;
    float second;
    float lowY;
    float baseLowY;
    float frist;
    int halfSpan = (xLength - 51) / 2;
    private  List<Float> data = new ArrayList<>();

    public CompeteDetailBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        xLength = wm.getDefaultDisplay().getWidth();// 屏幕宽度（像素）
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        invalidate();//刷新
    }


    /**
     * Clears earlier heights first, so repeated calls replace rather than append, then adds one
     * height per pixel of screen width. With yPoint 270, baseY starts at 100 and falls 2.5 for
     * points 0 to 18. Point 19 jumps to frist (40), points 20 to 50 fall by 1 from 38, and point
     * 51 jumps to second (-9). Points 52 to 76 fall by 0.3, 77 to 84 hold level, and later points
     * rise by 0.2 each.
     */
    public void getYPoint(int yPoint) {
        data.clear();
        this.yPoint = yPoint;
        baseY=(int)(this.yPoint/2.7);
        // Integer division: a 1080-pixel width gives 10 pixels between points.
        xScale = xLength / 100;
        lineY = baseY-45-15-2;
        frist = baseY-45-15;
        lowY = lineY-32-15-1;
        second = lineY-32-15;
        baseLowY=lowY;
        for (int i = 0; i < xLength; i++) {
            if (i <= 18) {
                baseY -=2.5;
                data.add(baseY);
            }
            if (i > 18&&i<=50) {
                if (i==19){
                    data.add(frist);
                }else {
                    lineY-=1;
                    data.add(lineY);
                }
            }
            if (i > 50) {
                if (i==51){
                    data.add(second);
                }else if (i>=77&& i<=84){
                    data.add(lowY);
                } else if(i >84){
                    if (lowY==baseLowY){
                        data.add(lowY);
                    }else {
                        lowY +=0.2;
                        data.add(lowY);
                    }
                }else  {
                    lowY -=0.3;
                    data.add(lowY);
                }
            }
            Log.d("ddddd==",baseY+"---"+lineY+"---"+lowY);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.FILL);//设置填充样式


        if (data.size() > 1) {//画折线图
            Path path = new Path();
            // Starts at the left end of the baseline; each height is subtracted from yPoint
            // because screen y grows downward.
            path.moveTo(xPoint, yPoint);
            for (int i = 0; i < data.size(); i++) {
                float b=data.get(i);
                Log.d("ddddd==",b+"---"+baseY+"---"+lineY+"---"+lowY+"---"+frist+"---"+second);
                // Points whose height equals frist or second, the two step points, are drawn 20
                // pixels further left.
                if (data.get(i)==frist){
                    path.lineTo(xPoint + xScale * i - 20, yPoint - data.get(i) * yScale);//坐标系和屏幕坐标系y方向相反
                }else if (data.get(i) ==second){
                    path.lineTo(xPoint + xScale * i - 20, yPoint - data.get(i) * yScale);
                }else {
                    path.lineTo(xPoint + xScale * i , yPoint - data.get(i) * yScale);
                }
            }
            // Drops back to the baseline below the last point so the filled path closes along the
            // bottom.
            path.lineTo(xPoint + (data.size() - 1) * xScale, yPoint);
            canvas.drawPath(path, paint);
        }
    }
    /**
     * Accepts any string Color.parseColor understands, for example "#RRGGBB"; an unparseable one
     * throws IllegalArgumentException.
     */
    public void setBgColor(String color){
        if (paint!=null){
            paint.setColor(Color.parseColor(color));
            postInvalidate();
        }
    }

}
