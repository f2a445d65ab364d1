/*
 * Checks that divideList splits a list into consecutive groups of the given size with a shorter
 * last group, that it gives no groups for an empty list, and that the groups are independent of
 * the source.
 */
package dev.pelbebex.hsglib.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ListUtilTest {

    @Test
    void dividesIntoGroupsWithTheRemainderLast() {
        List<Integer> source = new ArrayList<>(List.of(1, 2, 3, 4, 5, 6, 7));
        List<List<Integer>> groups = ListUtil.divideList(source, 3);
        assertEquals(List.of(List.of(1, 2, 3), List.of(4, 5, 6), List.of(7)), groups);

        // Changing the source and clearing one group afterwards leaves the other lists untouched
        // in both directions.
        source.set(0, 99);
        groups.get(1).clear();
        assertEquals(List.of(1, 2, 3), groups.getFirst());
        assertEquals(7, source.size());

        assertEquals(List.of(List.of(1, 2)), ListUtil.divideList(List.of(1, 2), 2));
        assertTrue(ListUtil.divideList(List.of(), 4).isEmpty());
    }
}
