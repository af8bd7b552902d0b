/*
 * Builds color lookup tables, which are arrays of RGB triples, and renders grids of doubles into
 * PNG files by mapping each value linearly from [minVal, maxVal] onto a table index. The
 * generatePNG overloads chain down, filling in alpha 10, the makeRGBARange table and no minimum
 * level. The last overload paints a fixed 180-row by 360-column grid as scaled square blocks with
 * row 0 at the bottom, then paints extra edge passes. generatePNGDynamicSize paints a grid of any
 * size at one pixel per cell with row 0 at the top. Both write through outFile, and getRGBA is the
 * single place where values become colors.
 */
package com.belnelin.skyeye.util.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import javax.imageio.ImageIO;

public class IMGUtil {

    /**
     * Five discrete colors from blue to red, picked by getRGBAV3 rather than by interpolation.
     */
    public static int[][] makeRGBARangeV3() {
        int[][] rgbaRange = new int[5][3];
        int count = 0;
        rgbaRange[count++] = new int[]{0, 119, 255};// 蓝色
        rgbaRange[count++] = new int[]{0, 255, 17};// 绿色
        rgbaRange[count++] = new int[]{255, 211, 0};// 黄色
        rgbaRange[count++] = new int[]{255, 123, 0};// 橙色
        rgbaRange[count++] = new int[]{255, 0, 0};// 红色
        return rgbaRange;
    }

    public static int[] getRGBAV3(int[][] rgbaRange, double value) {
        // ceil maps the value straight to an index, so the value must lie in (-1, 4]; for example,
        // 2.3 gives index 3 (orange) and 0 gives blue.
        int index = (int) Math.ceil(value);
        return rgbaRange[index];
    }

    public static int[][] makeRGBARange() {
        // Four runs of 255 give 1020 entries; each run starts at its first color and stops one
        // step before the next, so the last entry is (255,1,0) and pure red never appears.
        int[][] rgbaRange = new int[255 * 4][3];
        int count = 0;
        // 蓝到亮蓝（RGB：0,0,255-0,255,255）
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{0, i, 255};
        }
        // 亮蓝到绿（RGB：0,255,255-0,255,0）
        for (int i = 255; i > 0; i--) {
            rgbaRange[count++] = new int[]{0, 255, i};
        }
        // 绿到黄（RGB：0,255,0-255,255,0）
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{i, 255, 0};
        }
        // 黄到红（RGB：255,255,0-255,0,0）
        for (int i = 255; i > 0; i--) {
            rgbaRange[count++] = new int[]{255, i, 0};
        }

        return rgbaRange;
    }

    public static int[][] makeRGBARangeV2() {
        // Same ramp as makeRGBARange, preceded by a run of 255 solid blue entries, so the lowest
        // fifth of the value range maps entirely to blue.
        int[][] rgbaRange = new int[255 * 5][3];
        int count = 0;
        // 蓝
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{0, 0, 255};
        }
        // 蓝到亮蓝（RGB：0-255）
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{0, i, 255};
        }
        // 亮蓝到绿（RGB：255-0）
        for (int i = 255; i > 0; i--) {
            rgbaRange[count++] = new int[]{0, 255, i};
        }
        // 绿到黄（RGB：0-255）
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{i, 255, 0};
        }
        // 黄到红（RGB：255-0）
        for (int i = 255; i > 0; i--) {
            rgbaRange[count++] = new int[]{255, i, 0};
        }

        return rgbaRange;
    }

    public static int[][] makeRGBARangeV4() {
        // The descending loop below goes from cyan (0,255,255) down to (0,1,255); then (i,i,255-i)
        // fades blue into yellow, and yellow fades to red.
        int[][] rgbaRange = new int[255 * 5][3];
        int count = 0;
        // 绿
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{0, 255, 0};
        }
        // 绿到亮蓝
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{0, 255, i};
        }
        // 亮蓝到蓝
        for (int i = 255; i > 0; i--) {
            rgbaRange[count++] = new int[]{0, i, 255};
        }
        // 蓝到黄
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{i, i, 255 - i};
        }
        // 黄到红
        for (int i = 255; i > 0; i--) {
            rgbaRange[count++] = new int[]{255, i, 0};
        }

        return rgbaRange;
    }

    public static int[][] makeRGBARangeV5() {
        int[][] rgbaRange = new int[255 * 5][3];
        int count = 0;
        // 绿
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{0, 255, 0};
        }
        // 绿到蓝
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{0, 255 - i, i};
        }
        // 蓝到黄
        for (int i = 255; i > 0; i--) {
            rgbaRange[count++] = new int[]{255 - i, 255 - i, i};
        }
        // 黄到橙
        for (int i = 0; i < 255; i++) {
            // i / 2 is integer division done before adding 0.5, so green falls from 254 (i=0) to
            // 127 (i=254); the next run falls from 127 to 0 the same way, giving orange and then
            // red.
            rgbaRange[count++] = new int[]{255, 255 - (int) Math.round(i / 2 + 0.5), 0};
        }
        // 橙到红
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{255, 128 - (int) Math.round(i / 2 + 0.5), 0};
        }

        return rgbaRange;
    }

    public static int[][] makeRGBARangeV6() {
        // Same as makeRGBARangeV5, except that the second fifth is solid blue instead of a
        // green-to-blue fade.
        int[][] rgbaRange = new int[255 * 5][3];
        int count = 0;
        // 绿
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{0, 255, 0};
        }
        // 蓝
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{0, 0, 255};
        }
        // 蓝到黄
        for (int i = 255; i > 0; i--) {
            rgbaRange[count++] = new int[]{255 - i, 255 - i, i};
        }
        // 黄到橙
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{255, 255 - (int) Math.round(i / 2 + 0.5), 0};
        }
        // 橙到红
        for (int i = 0; i < 255; i++) {
            rgbaRange[count++] = new int[]{255, 128 - (int) Math.round(i / 2 + 0.5), 0};
        }

        return rgbaRange;
    }

    public static int[] getRGBA(int[][] rgbaRange, double value, double maxValue, double minValue) {

        // Example: with a 1020-entry table, min 0, max 5 and value 3, rate is 0.6 and index 612
        // gives (102,255,0). Both ends are clamped: a value equal to max gives index 1020, which
        // is cut to 1019, and a value below min gives index 0.
        double rate = (value - minValue) / (maxValue - minValue);
        int index = (int) (rgbaRange.length * rate);
        if (index >= rgbaRange.length) {
            index = rgbaRange.length - 1;
        }
        if (index < 0) {
            index = 0;
        }
        return rgbaRange[index];
    }

    public static void outFile(BufferedImage image, String filePath) {
        // mkdir creates only the last folder, so its parent must already exist.
        File fileFolder = new File(filePath).getParentFile();
        if (fileFolder != null && !fileFolder.exists()) {
            fileFolder.mkdir();
        }
        File file = new File(filePath);
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String getRiskPicFileName(String type, String orbitType, long time) {
        // Joins type and orbitType with '-' and adds the .png extension.
        return type + "-" + orbitType + ".png";
    }

    public static void generatePNG(Integer scale, String filePath, double[][] valArr, double minVal, double maxVal) {
        // Alpha 10 out of 255 makes each cell nearly transparent unless a caller passes its own
        // alpha.
        int alpha = 10;
        generatePNG(scale, filePath, valArr, minVal, maxVal, alpha);
    }

    public static void generatePNG(Integer scale, String filePath, double[][] valArr, double minVal, double maxVal, int alpha) {
        int[][] rgbaRange = IMGUtil.makeRGBARange();
        generatePNG(scale, filePath, valArr, minVal, maxVal, alpha, rgbaRange);
    }

    public static void generatePNG(Integer scale, String filePath, double[][] valArr, double minVal, double maxVal, int alpha, int[][] rgbaRange) {
        generatePNG(scale, filePath, valArr, minVal, maxVal, alpha, rgbaRange, null);
    }

    public static void generatePNG(Integer scale, String filePath, double[][] valArr, double minVal, double maxVal, int alpha,
                                   int[][] rgbaRange, Double minLevel) {
        // valArr must have at least 180 rows of 360 values, one per image cell before scaling.
        BufferedImage image = new BufferedImage(360 * scale, 180 * scale, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g = image.createGraphics();
        // The first image only provides a graphics device configuration; the compatible
        // translucent image made from it is the one drawn and saved, so the first Graphics2D is
        // disposed.
        image = g.getDeviceConfiguration().createCompatibleImage(360 * scale, 180 * scale, Transparency.TRANSLUCENT);
        g.dispose();
        g = image.createGraphics();
        for (int y = 0; y < 180; y++) {
            for (int x = 0; x < 360; x++) {

                double val = valArr[y][x];
                // Cells at or below minLevel are skipped and stay transparent.
                if (minLevel != null && val <= minLevel) {
                    continue;
                }
                int[] rgba = IMGUtil.getRGBA(rgbaRange, val, maxVal, minVal);

                Color color = new Color(rgba[0], rgba[1], rgba[2], alpha);
                g.setColor(color);
                for (int i = 0; i < scale; i++) {
                    int tmpX = x * scale + i;
                    // Flips rows so that valArr row 0 lands at the bottom. Example: with scale 2,
                    // y 0 and x 3 fill image rows 359 and 358 in columns 6 and 7. Each drawRect of
                    // size 1 outlines a 2 by 2 pixel square, so neighbouring blocks overlap by one
                    // pixel.
                    int tmpY = 180 * scale - y * scale - 1;
                    for (int j = 0; j < scale; j++) {
                        g.drawRect(tmpX, tmpY - j, 1, 1);
                    }
                }
            }
        }

        // 偏移一个像素再绘制上边缘和左边缘，修复缝隙
        int y = -1;
        // This pass reads valArr row 179, which the flipped main pass places at the top. Because
        // y starts at -1 and moves upward, each outline reaches only image row 0, and the rest
        // falls outside the image; columns are shifted left by one pixel.
        for (int x = 0; x < 360; x++) {
            double val = valArr[179][x];
            if (minLevel != null && val <= minLevel) {
                continue;
            }
            int[] rgba = IMGUtil.getRGBA(rgbaRange, val, maxVal, minVal);
            Color color = new Color(rgba[0], rgba[1], rgba[2], alpha);
            g.setColor(color);
            for (int i = 0; i < scale; i++) {
                int tmpX = x * scale + i - 1;
                for (int j = 0; j < scale; j++) {
                    g.drawRect(tmpX, y - j, 1, 1);
                }
            }
        }

        // Same idea for column 0 of valArr: outlines start at x = -1, so only their right part
        // lands in the leftmost image columns, on the same flipped rows as the main pass.
        int x = -1;
        for (y = 0; y < 180; y++) {
            double val = valArr[y][x + 1];
            if (minLevel != null && val <= minLevel) {
                continue;
            }
            int[] rgba = IMGUtil.getRGBA(rgbaRange, val, maxVal, minVal);
            Color color = new Color(rgba[0], rgba[1], rgba[2], alpha);
            g.setColor(color);
            for (int i = 0; i < scale; i++) {
                int tmpY = 180 * scale - y * scale - 1 - i;
                for (int j = 0; j < scale; j++) {
                    g.drawRect(x + j, tmpY, 1, 1);
                }
            }
        }
        g.dispose();
        IMGUtil.outFile(image, filePath);
    }

    public static void main(String[] args) {
        double val = 3;
        // Every cell is 3, with range 0 to 5 and the default table, so the whole image uses index
        // 612, (102,255,0), drawn at alpha 60.
        double[][] colorArr = new double[180][360];
        for (double[] doubles : colorArr) {
            for (int j = 0; j < doubles.length; j++) {
                doubles[j] = val;
            }
        }
        IMGUtil.generatePNG(1, "D:\\example\\files\\upload-files\\env-img\\2.png", colorArr, 0,
                5, 60);
        System.out.println("完成");

    }

    /**
     * 动态长宽生成颜色值PNG文件
     *
     * @param scale
     * @param filePath
     * @param valArr
     * @param minVal
     * @param maxVal
     * @param alpha
     * @param rgbaRange
     */
    public static void generatePNGDynamicSize(Integer scale, String filePath, double[][] valArr, double minVal, double maxVal, int alpha, int[][] rgbaRange) {
        // Width comes from row 0, so all rows are expected to have that length.
        int width = valArr[0].length;//长
        int height = valArr.length;//宽
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        image = g.getDeviceConfiguration().createCompatibleImage(width, height, Transparency.TRANSLUCENT);
        g.dispose();
        g = image.createGraphics();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double val = valArr[y][x];
                // -999999 marks cells to leave transparent.
                if (val == -999999) {
                    continue;
                }
                // Values below minVal are raised to it; values above maxVal are clamped inside
                // getRGBA.
                if (val < minVal) {
                    val = minVal;
                }
                int[] rgba = IMGUtil.getRGBA(rgbaRange, val, maxVal, minVal);
                Color color = new Color(rgba[0], rgba[1], rgba[2], alpha);
                g.setColor(color);
                // A height of 0 outlines a 2 by 1 pixel line at x and x+1, and the next cell in
                // the row paints over x+1. Unlike generatePNG, rows are not flipped, so valArr row
                // 0 is the top of the image.
                g.drawRect(x, y, 1, 0);
            }
        }
        g.dispose();
        IMGUtil.outFile(image, filePath);
    }

    public static int[][] makeRGBARange(List<Integer[]> colList) {
        // Each consecutive pair of colors yields 255 interpolated entries, so n colors give
        // (n-1)*255 entries and a single color gives an empty array.
        int len = colList.size() - 1;

        int[][] rgbaRange = new int[len * 255][3];
        int count = 0;
        for (int j = 0; j < len; j++) {
            Integer[] color1 = colList.get(j);
            Integer[] color2 = colList.get(j + 1);
            // Each step adds i/255 of the difference, using integer division that truncates toward
            // zero, so the pair's second color is never reached exactly. Example: from (0,0,255)
            // to (255,0,0), i=100 gives 100*255/255=100 and 100*(-255)/255=-100, which is
            // (100,0,155).
            int s = 255;
            for (int i = 0; i < s; i++) {
                Integer a1 = color1[0];
                Integer a2 = color1[1];
                Integer a3 = color1[2];
                // 下一颜色的分量
                Integer b1 = color2[0];
                Integer b2 = color2[1];
                Integer b3 = color2[2];
                // 拿到每等分的差值
                int i1 = i * (b1 - a1) / s;
                int i2 = i * (b2 - a2) / s;
                int i3 = i * (b3 - a3) / s;
                rgbaRange[count++] = new int[]{a1 + i1, a2 + i2, a3 + i3};
            }
        }
        return rgbaRange;
    }

}
