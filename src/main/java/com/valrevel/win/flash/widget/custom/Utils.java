/*
 * Holds shared constants: a five-entry float weighting array and the names of three coordinate
 * systems.
 */
package com.valrevel.win.flash.widget.custom;

public class Utils {
    public static float[] EARTH_WEIGHT = {0.1f,0.2f,0.4f,0.6f,0.8f}; // 加权数组

    // 坐标系名称
    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09LL = "bd09ll";
    public static final String CoorType_BD09MC = "bd09";
}
