/*
 * An immutable value object that bundles what one send needs: transport context, transport name,
 * event, a transformer to bytes, and an encoding. Its getters expose the fields through the
 * Handshake contract. equals, hashCode and toString all cover the five fields.
 */
package app.metrics2;

public final class SendRequest extends Handshake {
    public final SyncItem transportContext;
    public final String transportName;
    public final r5.Event<?> event;
    public final r5.Transformer<?, byte[]> transformer;
    public final r5.Encoding encoding;

    public SendRequest(
            SyncItem transportContext,
            String transportName,
            r5.Event<?> event,
            r5.Transformer<?, byte[]> transformer,
            r5.Encoding encoding) {
        // Fields are stored as given, with no null checks. equals and hashCode dereference all
        // five, so each one must be non-null.
        this.transportContext = transportContext;
        this.transportName = transportName;
        this.event = event;
        this.transformer = transformer;
        this.encoding = encoding;
    }

    @Override
    public r5.Encoding getEncoding() {
        return encoding;
    }

    @Override
    public r5.Event<?> getEvent() {
        return event;
    }

    @Override
    public r5.Transformer<?, byte[]> getTransformer() {
        return transformer;
    }

    @Override
    public SyncItem getTransportContext() {
        return transportContext;
    }

    @Override
    public String getTransportName() {
        return transportName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares against any Handshake through its getters, not only against a SendRequest.
        // Another Handshake subtype with equal values therefore counts as equal.
        if (o instanceof Handshake) {
            Handshake that = (Handshake) o;
            return transportContext.equals(that.getTransportContext())
                    && transportName.equals(that.getTransportName())
                    && event.equals(that.getEvent())
                    && transformer.equals(that.getTransformer())
                    && encoding.equals(that.getEncoding());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Applies multiply-then-XOR over each field in declaration order, using 1000003. For
        // example, starting from 1 the first step gives 1000003 ^ transportContext.hashCode(). Int
        // overflow wraps silently, which is harmless for a hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= transportContext.hashCode();
        h$ *= 1000003;
        h$ ^= transportName.hashCode();
        h$ *= 1000003;
        h$ ^= event.hashCode();
        h$ *= 1000003;
        h$ ^= transformer.hashCode();
        h$ *= 1000003;
        h$ ^= encoding.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "SendRequest{"
                + "transportContext="
                + transportContext
                + ", "
                + "transportName="
                + transportName
                + ", "
                + "event="
                + event
                + ", "
                + "transformer="
                + transformer
                + ", "
                + "encoding="
                + encoding
                + "}";
    }
}
