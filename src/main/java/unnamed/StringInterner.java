/*
 * Each intern call hashes the character range, picks one of 512 slots, and returns the slot's
 * string when it holds the same characters. Otherwise it builds a new string and overwrites the
 * slot.
 */
package unnamed;

/**
 * Reuses String instances for equal character ranges, keeping one cached
 * string per hash bucket.
 */
public final class StringInterner {
    private final String[] cache;

    public StringInterner() {
        // The size must stay a power of two because the slot is chosen by masking with length - 1;
        // 512 gives the mask 511.
        this.cache = new String[512];
    }

    public final String intern(char[] value, int offset, int count) {
        int hashCode = 0;
        for (int i = offset; i < offset + count; i++) {
            int ch = value[i];
            // This is the same 31-based hash that String.hashCode uses, so "ab" gives 31*97+98 =
            // 3105.
            hashCode = 31 * hashCode + ch;
        }
        // These shifts fold the high bits into the low nine bits that the mask keeps, so high bits
        // also affect which slot is chosen.
        hashCode ^= hashCode >>> 12 ^ hashCode >>> 20;
        int bucketId = (hashCode ^ hashCode >>> 4 ^ hashCode >>> 7) & (this.cache.length - 1);
        String tmp = this.cache[bucketId];
        // On a collision with a different string the old entry is evicted and replaced, so each
        // slot holds only the most recent string.
        if (tmp != null && tmp.length() == count) {
            for (int i = 0; i < count; i++) {
                if (tmp.charAt(i) != value[offset + i]) {
                    tmp = new String(value, offset, count);
                    this.cache[bucketId] = tmp;
                    break;
                }
            }
        } else {
            tmp = new String(value, offset, count);
            this.cache[bucketId] = tmp;
        }

        return tmp;
    }
}
