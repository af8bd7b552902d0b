/*
 * Tests IMGUtil's rendering of a grid of values into a PNG through a colour table, and the colour
 * tables and lookups themselves. generatePNG takes a grid of 180 rows by 360 cells and paints each
 * cell as a square whose side is the first argument, with grid row zero at the bottom of the
 * image. generatePNGDynamicSize paints one pixel per cell, with row zero at the top. Values are
 * placed between the given minimum and maximum on the table, from blue at the low end to red at
 * the high end.
 */
package com.belnelin.skyeye.util.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IMGUtilTest {

    @TempDir
    File dir;

    /**
     * Opaque ARGB values as returned by getRGB; RED matches the default table's last entry, {255,
     * 1, 0}.
     */
    private static final int BLUE = 0xFF0000FF;
    private static final int RED = 0xFFFF0100;

    private static double[][] grid(int rows, int cols, double value) {
        double[][] grid = new double[rows][cols];
        for (double[] row : grid) {
            Arrays.fill(row, value);
        }
        return grid;
    }

    @Test
    void generatePNGPaintsTheGridWithRowZeroAtTheBottom() throws IOException {
        double[][] grid = grid(180, 360, 0);
        for (int y = 90; y < 180; y++) {
            Arrays.fill(grid[y], 5);
        }
        File file = new File(dir, "map/2.png");
        IMGUtil.generatePNG(2, file.getPath(), grid, 0, 5, 255);
        BufferedImage image = ImageIO.read(file);
        assertEquals(720, image.getWidth());
        assertEquals(360, image.getHeight());
        // Pixel row 20 lies in the top half, which shows grid rows 90 to 179 (value 5, the
        // maximum), so the grid is drawn upside down relative to row order.
        assertEquals(RED, image.getRGB(100, 20));
        assertEquals(BLUE, image.getRGB(100, 340));

        grid = grid(180, 360, 3);
        for (int y = 100; y < 102; y++) {
            grid[y][200] = 0;
            grid[y][201] = 0;
        }
        // With a table and 1.0 passed, value 3 on the 0..5 scale becomes 0xFF66FF00, the entry
        // {102, 255, 0}.
        IMGUtil.generatePNG(1, file.getPath(), grid, 0, 5, 255, IMGUtil.makeRGBARange(), 1.0);
        image = ImageIO.read(file);
        assertEquals(0xFF66FF00, image.getRGB(10, 10));
        // The zero cells at columns 200 and 201 of rows 100 and 101 come out fully transparent:
        // with scale 1, grid row 100 lands on pixel row 179 - 100 = 79.
        assertEquals(0, image.getRGB(201, 79) >>> 24);

        // A value below the minimum is held at the low end, so -1 paints blue.
        IMGUtil.generatePNG(1, file.getPath(), grid(180, 360, -1), 0, 5, 255);
        assertEquals(BLUE, ImageIO.read(file).getRGB(10, 10));
    }

    @Test
    void generatePNGDynamicSizePaintsOnePixelPerCellFromTheTop() throws IOException {
        double[][] grid = {{0, 0, 0, 0}, {-999999, 9, 3, -7}, {5, 5, 5, 5}};
        File file = new File(dir, "dynamic.png");
        IMGUtil.generatePNGDynamicSize(1, file.getPath(), grid, 0, 5, 255, IMGUtil.makeRGBARange());
        BufferedImage image = ImageIO.read(file);
        assertEquals(4, image.getWidth());
        assertEquals(3, image.getHeight());
        assertEquals(BLUE, image.getRGB(2, 0));
        // -999999 gives a fully transparent pixel, while 9, above the maximum, gives red and -7,
        // below the minimum, gives blue.
        assertEquals(0, image.getRGB(0, 1) >>> 24);
        assertEquals(RED, image.getRGB(1, 1));
        assertEquals(0xFF66FF00, image.getRGB(2, 1));
        assertEquals(BLUE, image.getRGB(3, 1));
        assertEquals(RED, image.getRGB(3, 2));
    }

    @Test
    void colourTablesAndLookups() {
        int[][] range = IMGUtil.makeRGBARange();
        // The default table has 1020 entries running from {0, 0, 255} to {255, 1, 0}. Value 3 on
        // the 0..5 scale picks {102, 255, 0}, and the maximum picks the last entry.
        assertEquals(1020, range.length);
        assertArrayEquals(new int[]{0, 0, 255}, range[0]);
        assertArrayEquals(new int[]{255, 1, 0}, range[1019]);
        assertArrayEquals(new int[]{102, 255, 0}, IMGUtil.getRGBA(range, 3, 5, 0));
        assertArrayEquals(new int[]{255, 1, 0}, IMGUtil.getRGBA(range, 5, 5, 0));

        assertEquals(1275, IMGUtil.makeRGBARangeV2().length);
        assertArrayEquals(new int[]{0, 0, 255}, IMGUtil.makeRGBARangeV2()[254]);
        assertArrayEquals(new int[]{0, 255, 0}, IMGUtil.makeRGBARangeV4()[0]);
        assertArrayEquals(new int[]{0, 255, 0}, IMGUtil.makeRGBARangeV5()[0]);
        assertEquals(1275, IMGUtil.makeRGBARangeV5().length);
        // getRGBAV3 takes the value alone, without a minimum or maximum.
        assertArrayEquals(new int[]{255, 123, 0}, IMGUtil.getRGBAV3(IMGUtil.makeRGBARangeV3(), 2.3));
        assertArrayEquals(new int[]{0, 119, 255}, IMGUtil.getRGBAV3(IMGUtil.makeRGBARangeV3(), 0));

        int[][] custom = IMGUtil.makeRGBARange(Arrays.asList(new Integer[]{0, 0, 255}, new Integer[]{255, 0, 0}));
        assertEquals(255, custom.length);
        // A two-colour list yields 255 steps, and step 100 has moved 100 units from blue toward
        // red: {100, 0, 155}.
        assertArrayEquals(new int[]{100, 0, 155}, custom[100]);
    }
}
