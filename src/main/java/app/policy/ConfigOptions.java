/*
 * Immutable set of seven boolean flags and three links to other ConfigOptions. The constructor's
 * final bitmask picks which arguments are replaced by defaults. The static block first builds an
 * all-defaults instance and then DEFAULT, which links to it.
 */
package app.policy;

public final class ConfigOptions {
    static {
        // Mask 1023 sets all ten bits, so every argument is replaced.
        ConfigOptions inner = new ConfigOptions(false, false, false, false, false, null, false, null, null, false, 1023);
        // Mask 988 leaves bits 1, 2 and 32 clear, so enabled and visible stay false and parent is
        // inner. Fallback and next then copy inner, and persistent becomes true.
        DEFAULT = new ConfigOptions(false, false, false, false, false, inner, false, null, null, false, 988);
    }

    /**
     * Each set bit of {@code i} replaces the matching argument with its default value.
     */
    public ConfigOptions(boolean enabled, boolean visible, boolean strict, boolean cached, boolean locked, ConfigOptions parent, boolean persistent, ConfigOptions fallback, ConfigOptions next, boolean ephemeral, int i) {
        enabled = (i & 1) != 0 ? true : enabled;
        visible = (i & 2) != 0 ? true : visible;
        strict = (i & 4) != 0 ? false : strict;
        cached = (i & 8) != 0 ? false : cached;
        locked = (i & 16) != 0 ? false : locked;
        parent = (i & 32) != 0 ? null : parent;
        persistent = (i & 64) != 0 ? true : persistent;
        // This reads parent after its own default has been applied. When bit 32 is also set, a
        // defaulted fallback or next is therefore null.
        fallback = (i & 128) != 0 ? parent : fallback;
        next = (i & 256) != 0 ? parent : next;
        ephemeral = (i & 512) != 0 ? false : ephemeral;

        this.enabled = enabled;
        this.visible = visible;
        this.strict = strict;
        this.cached = cached;
        this.locked = locked;
        this.parent = parent;
        this.persistent = persistent;
        this.fallback = fallback;
        this.next = next;
        this.ephemeral = ephemeral;
    }

    public final boolean cached;

    public final boolean ephemeral;

    public final ConfigOptions fallback;

    public final boolean locked;

    public final ConfigOptions next;

    public final ConfigOptions parent;

    public final boolean persistent;

    public final boolean strict;

    public final boolean visible;

    public final boolean enabled;

    public static final ConfigOptions DEFAULT;
}
