/*
 * An immutable heap sample that is made only through its Builder. Callers chain the setters and
 * call build, which copies the two builder fields into a new reading; a setter left uncalled gives
 * 0.
 */
package app.readings;

/** One heap sample: when it was taken (microseconds) and the heap in use (kilobytes). */
public final class MemoryReading {
    public final long timestamp;
    public final int usedMemoryKb;

    private MemoryReading(long timestamp, int usedMemoryKb) {
        this.timestamp = timestamp;
        this.usedMemoryKb = usedMemoryKb;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private long timestamp;
        private int usedMemoryKb;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setUsedMemoryKb(int usedMemoryKb) {
            this.usedMemoryKb = usedMemoryKb;
            return this;
        }

        /**
         * The builder can be reused, and each build takes the values set so far.
         */
        public MemoryReading build() {
            return new MemoryReading(timestamp, usedMemoryKb);
        }
    }
}
