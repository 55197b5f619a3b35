/*
 * Holds a display transform in plain Java fields with no native handle: an origin point kept in a
 * Dot, X and Y scale factors, and an angle. setValues fills all five fields at once, while the
 * accessors read or write the point's coordinates or the two scales one at a time.
 */
package com.evrilor.mividor.struct;

import com.evrilor.mividor.geometry.Dot;

public class DispParam {

    /**
     * Created per instance so getX and setX always have a Dot to delegate to; this class never
     * replaces it.
     */
    Dot OriPos =new Dot(); // 原始点位置
    double XScale = 0; // X放大比例
    double YScale = 0; // Y放大比例
    double Angle = 0; // 当前旋转角度

    public DispParam(){

    }

    /**
     * For example, setValues(1, 2, 3, 4, 5) makes getX return 1.0, getY 2.0, getXScale 3.0 and
     * getYScale 4.0.
     */
    public void setValues(double x, double y, double XScale, double YScale, double Angle){
        this.OriPos.setX(x);
        this.OriPos.setY(y);
        this.XScale = XScale;
        this.YScale = YScale;
        this.Angle = Angle;
    }

    public double getX(){
        return this.OriPos.getX();
    }

    public void setX(double newVal){
        this.OriPos.setX(newVal);
    }

    public double getY(){
        return this.OriPos.getY();
    }

    public void setY(double newVal){
        this.OriPos.setY(newVal);
    }

    public double getXScale(){
        return XScale;
    }

    public void setXScale(double newVal){
        XScale = newVal;
    }

    public double getYScale(){
        return YScale;
    }

    public void setYScale(double newVal){
        YScale = newVal;
    }


}
