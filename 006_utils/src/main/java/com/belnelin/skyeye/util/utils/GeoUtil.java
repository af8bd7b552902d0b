/*
 * Groups points whose planar distance is below a threshold into sets of ids, in one greedy pass
 * over an id list and a coordinate list matched by index. Each round takes an index not yet
 * visited as a center and pulls in every other point within range. A point already claimed by an
 * earlier cluster moves only if it is strictly closer to the new center. Claimed points are marked
 * visited, so they never start a cluster of their own. getDistance supplies the Euclidean
 * distance, and main runs the grouping on sample data.
 */
package com.belnelin.skyeye.util.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 地理工具类
 */
public final class GeoUtil {
    private GeoUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static void main(String[] args) {

        // Ids and points are paired by position, so both lists must keep the same length and
        // order.
        List<Object> idList = new ArrayList<Object>();
        List<Double[]> pointList = new ArrayList<Double[]>();
        idList.add("a1");
        idList.add("a2");
        idList.add("a3");
        idList.add("a4");
        idList.add("a5");
        idList.add("a6");
        idList.add("a7");
        idList.add("a8");
        idList.add("a9");
        idList.add("a10");
        idList.add("a11");
        idList.add("a12");
        idList.add("a13");
        pointList.add(new Double[]{1.1, 3.1});
        pointList.add(new Double[]{2.1, 1.1});
        pointList.add(new Double[]{2.1, 4.1});
        pointList.add(new Double[]{3.1, 2.1});
        pointList.add(new Double[]{4.1, 1.1});
        pointList.add(new Double[]{5.1, 7.1});
        pointList.add(new Double[]{6.1, 2.1});
        pointList.add(new Double[]{7.1, 5.1});
        pointList.add(new Double[]{8.1, 1.1});
        pointList.add(new Double[]{9.1, 1.1});
        pointList.add(new Double[]{10.1, 55.1});
        pointList.add(new Double[]{11.1, 2.1});
        pointList.add(new Double[]{12.1, 4.1});
        // Used only to look up and print each member's coordinates by id.
        Map<Object, Double[]> pointMap = new HashMap<Object, Double[]>();
        for (int i = 0; i < idList.size(); i++) {
            Object o = idList.get(i);
            pointMap.put(o, pointList.get(i));
        }
        // Threshold 5 with scale 1: a1 (1.1,3.1) and a2 (2.1,1.1) are sqrt(1+4)≈2.24 apart and can
        // group, while a11 at (10.1,55.1) is far from all others and ends up alone.
        List<Set<Object>> gatherIdList = getGatherIds(idList, pointList, 5, 1);
        for (Set<Object> set : gatherIdList) {
            System.out.println("================");
            System.out.println(set.size());
            Iterator<Object> iter = set.iterator();
            while (iter.hasNext()) {
                Object id = iter.next();
                Double[] doubles = pointMap.get(id);
                System.out.println(id + "|" + doubles[0] + "," + doubles[1]);
            }
            System.out.println("================");
        }
        System.out.println(pointList.size());
    }

    /**
     * 大于次数的聚集Id列表
     *
     * @param idList 点id列表
     * @param pointList 点坐标列表
     * @param checkDistance 判定距离
     * @param scale 缩放比例，默认1,一般用于经度和维度小数时的放大
     * 如使用Double来存放值，不进行放大会出现比较误差引起判断失效的问题
     * @return
     */
    public static List<Set<Object>> getGatherIds(List<Object> idList, List<Double[]> pointList, int checkDistance, int scale) {
        // disMap holds, for each id, the distance to the center of the cluster that currently
        // holds it, and itemToCluster holds that cluster, so both must be updated together.
        Map<Object, Double> disMap = new HashMap<Object, Double>();
        Map<Object, Set<Object>> itemToCluster = new HashMap<Object, Set<Object>>();
        // Indices, not ids, track which points may still become centers; each round removes at
        // least its own center, so the loop ends after at most n rounds of n comparisons.
        Set<Integer> unvisitedCandidates = new HashSet<>();
        for (int i = 0; i < idList.size(); i++) {
            unvisitedCandidates.add(i);
        }
        List<Set<Object>> resList = new ArrayList<Set<Object>>();
        while (!unvisitedCandidates.isEmpty()) {
            Set<Object> cluster = new HashSet<>();
            // The set is added before it is filled; members moved away later leave it smaller, but
            // its center always stays.
            resList.add(cluster);
            Integer centerIndex = unvisitedCandidates.iterator().next();
            cluster.add(idList.get(centerIndex));
            Double[] centerPoint = pointList.get(centerIndex);
            unvisitedCandidates.remove(centerIndex);
            for (int nowIndex = 0; nowIndex < pointList.size(); nowIndex++) {
                if (nowIndex != centerIndex) {
                    Double[] nowPoint = pointList.get(nowIndex);
                    double distance = getDistance(centerPoint, nowPoint, scale);
                    // getDistance has already multiplied by scale, so scaling the threshold too
                    // keeps the test equal to raw distance < checkDistance; the comparison is
                    // strict, so a point exactly at the threshold is left out.
                    if (distance < checkDistance * scale) {
                        if (itemToCluster.containsKey(idList.get(nowIndex))) {
                            Double existingDistance = disMap.get(idList.get(nowIndex));
                            // On a tie the point stays in its earlier cluster.
                            if (distance < existingDistance) {
                                // 移除旧集合
                                itemToCluster.get(idList.get(nowIndex)).remove(idList.get(nowIndex));
                            } else {
                                continue;
                            }
                        }
                        disMap.put(idList.get(nowIndex), distance);
                        itemToCluster.put(idList.get(nowIndex), cluster);
                        cluster.add(idList.get(nowIndex));
                        // Set.remove takes an Object, so nowIndex is boxed and removed as a value,
                        // not as a position.
                        unvisitedCandidates.remove(nowIndex);
                    }
                }
            }
        }
        return resList;
    }

    /**
     * 计算两点间的距离
     *
     * @param x    点x
     * @param y    点y
     * @param size 放大比例
     * @return 距离
     */
    public static double getDistance(Double[] x, Double[] y, double size) {
        // Treats the two coordinates as a flat plane with no earth curvature; abs does not change
        // the squares. Example: (1.1,3.1) and (4.1,1.1) give sqrt(9+4)≈3.61, times size.
        double juli = Math.sqrt(Math.pow(Math.abs(x[0] - y[0]), 2) + Math.pow(Math.abs(x[1] - y[1]), 2));
        return juli * size;
    }

}
