package com.evmelin.dreye.entry;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * IDict interface
 */

public interface IDict
{
    /**
     * resetLocation by the using the point
     */
    public void resetLocation();

    /**
     * @param x
     *            the left of the rect
     * @param y
     *            the top of the rect
     */
    public void setXY(int x, int y);

    /**
     * @param point
     *            the left and top of the rect
     */
    public void setXY(Point point);

    /**
     * @return the left of the rect
     */
    public int getX_2();

    /**
     * @return the top of the rect
     */
    public int getY_2();

    /**
     * @return the left and top of the rect
     */
    public Point getXY();

    /**
     * @param w
     *            width of the rect
     * @param h
     *            height of the rect
     */
    public void setWH(int w, int h);

    /**
     * @return width of the rect
     */
    public int getW();

    /**
     * @return height of the rect
     */
    public int getH();

    /**
     * @return Rect(left,top,right,bottom)
     */
    public Rect getRect();// 获取该对象宽高和位置

    /**
     * @param isSelected
     *            set if the item selected
     */
    public void setSelected(boolean isSelected);

    /**
     * @return is the item on Selected
     */
    public boolean getSelected();

}
