/*
 * Tests GeoUtil's grouping of points by distance and its planar distance multiplied by a scale
 * factor. gather labels the points p0, p1 and so on in order, and passes them to the grouping with
 * a check distance and scale 1. The expected groups show that points closer than the check
 * distance share a group, and that a point already claimed moves only to a strictly closer center.
 */
package com.belnelin.skyeye.util.utils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GeoUtilTest {

    private static List<Set<Object>> gather(int checkDistance, Double[]... points) {
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            ids.add("p" + i);
        }
        return GeoUtil.getGatherIds(ids, Arrays.asList(points), checkDistance, 1);
    }

    private static Set<Object> ids(Object... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    @Test
    void pointsWithinTheDistanceShareAGroup() {
        List<Set<Object>> groups = gather(2, new Double[]{0.0, 0.0}, new Double[]{1.0, 0.0}, new Double[]{0.0, 1.0},
                new Double[]{10.0, 10.0}, new Double[]{10.5, 10.0}, new Double[]{50.0, 50.0});
        assertThat(groups).containsExactlyInAnyOrder(ids("p0", "p1", "p2"), ids("p3", "p4"), ids("p5"));
    }

    @Test
    void aClaimedPointMovesOnlyToAStrictlyCloserCenter() {
        // p1 is 1.5 from p0 and 1.3 from p2, so it joins p2. With p2 at 3.0 both distances are
        // 1.5, a tie, so p1 stays with p0.
        assertThat(gather(2, new Double[]{0.0, 0.0}, new Double[]{1.5, 0.0}, new Double[]{2.8, 0.0}))
                .containsExactlyInAnyOrder(ids("p0"), ids("p1", "p2"));
        assertThat(gather(2, new Double[]{0.0, 0.0}, new Double[]{1.5, 0.0}, new Double[]{3.0, 0.0}))
                .containsExactlyInAnyOrder(ids("p0", "p1"), ids("p2"));
        // Points exactly 2.0 apart with check distance 2 fall into separate groups, so the limit
        // itself counts as outside.
        assertThat(gather(2, new Double[]{0.0, 0.0}, new Double[]{2.0, 0.0}))
                .containsExactlyInAnyOrder(ids("p0"), ids("p1"));
    }

    @Test
    void distanceIsPlanarTimesTheScale() {
        // The differences are 3 and 2, so the distance is sqrt(9 + 4) = sqrt(13); scale 10
        // multiplies it by 10.
        assertEquals(Math.sqrt(13), GeoUtil.getDistance(new Double[]{1.1, 3.1}, new Double[]{4.1, 1.1}, 1), 1e-9);
        assertEquals(10 * Math.sqrt(13), GeoUtil.getDistance(new Double[]{1.1, 3.1}, new Double[]{4.1, 1.1}, 10), 1e-9);
    }
}
