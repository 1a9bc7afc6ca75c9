/*
 * Bundles image processing options and renders them as one compact key through toString.
 */
package com.dranerio.attendance.bean.param;

/**
 * 图片压缩、裁剪、加水印等参数
 */
public class ImageOpt {

    private int height;         //图片裁剪高度
    private int scale;          //图像质量 值越大质量越高
    private float sharpening;   //图像锐化
    private int watermark;      //是否加水印 1为加水印为其他不加
    private int width;          //图片裁剪宽度

    public int getHeight() {
        return height;
    }

    public int getScale() {
        return scale;
    }

    public float getSharpening() {
        return sharpening;
    }

    public int getWatermark() {
        return watermark;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setSharpening(float sharpening) {
        this.sharpening = sharpening;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // The output has the form scale-widthxheight-watermark-sharpening. For example, scale 80,
        // width 200, height 100, watermark 1 and sharpening 0.5f give "80-200x100-1-0.5". An
        // untouched instance gives "0-0x0-0-0.0", because the float is formatted with %s.
        return String.format("%d-%dx%d-%d-%s", scale, width, height, watermark, sharpening);
    }
}
