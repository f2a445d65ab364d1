/*
 * Splits a list into consecutive chunks of groupSize elements, each copied into its own ArrayList,
 * so the chunks do not share the source list.
 */
package dev.pelbebex.hsglib.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    public static <T> List<List<T>> divideList(List<T> list, int groupSize) {
        final int size = list.size();
        // For example, 10 items with groupSize 3 give ceil(3.33) = 4 groups, and the last group is
        // [9, 10). An empty list gives no groups.
        final int groupCount = (int) Math.ceil((double) size / groupSize);

        final List<List<T>> dividedList = new ArrayList<>(groupCount);

        int index = 0;
        for (int i = 0; i < groupCount; i++) {
            final int endIndex = Math.min(index + groupSize, size);
            final List<T> group = new ArrayList<>(list.subList(index, endIndex));
            dividedList.add(group);
            index += groupSize;
        }

        return dividedList;
    }
}
