/*
 * Stores up to ten int settings by id, plus a presence bitmask; for example, set(3, v) sets bit 8,
 * so isSet(3) then returns true.
 */
package http2;

public final class Settings2 {

    public int presentFlags;

    public final int[] values = new int[10];

    public final boolean isSet(int id) {
        return ((presentFlags & (1 << id)) != 0);
    }

    public final void set(int id, int value) {
        if (id >= values.length) {
            return; // Discard unknown settings.
        }
        int bit = 1 << id;
        presentFlags |= bit;
        values[id] = value;
    }
}
