/*
 * Orders Map.Entry objects by their String keys in ascending order for Collections.sort, as
 * SignatureUtils does when it builds signature strings; both entries must carry String keys or the
 * casts throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator
{
    private static int compareEntries(final Map.Entry entry, final Map.Entry otherEntry) {
        final String key = (String)entry.getKey();
        final String otherKey = (String)otherEntry.getKey();
        int result;
        if (key.compareTo(otherKey) > 0) {
            result = 1;
        }
        else {
            result = -1;
        }
        return result;
    }

    @Override
    public final int compare(final Object o, final Object other) {
        // This is a raw Comparator, so both arguments arrive as Object and are cast to Map.Entry
        // here.
        final Map.Entry entry = (Map.Entry)o;
        final Map.Entry otherEntry = (Map.Entry)other;
        final String key = (String)entry.getKey();
        final String otherKey = (String)otherEntry.getKey();
        int result;
        if (key.compareTo(otherKey) > 0) {
            result = 1;
        }
        else {
            result = -1;
        }
        return result;
    }
}
