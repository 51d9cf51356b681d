/*
 * Protobuf lite message with two optional sub-messages of type Collection2. Like the other
 * messages here, it registers a default instance in a static block, seeds its builder from that
 * instance, and answers library requests through dynamicMethod with a lazily created parser. Both
 * getters substitute the Collection2 default instance for an unset field, so neither returns null.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Temperature extends GeneratedMessageLite<Temperature, Temperature.TemperatureBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers 1 and 2 of this message.
     */
    public static final int CL_FIELD_NUMBER = 1;
    public static final int CM_FIELD_NUMBER = 2;
    private static final Temperature DEFAULT_INSTANCE;
    private static volatile Parser<Temperature> PARSER;
    private int bitField0_;
    /**
     * Both sub-message fields stay null until set, and their getters hide that null.
     */
    private Collection2 cL_;
    private Collection2 cM_;


    public static final class TemperatureBuilder extends GeneratedMessageLite.Builder<Temperature, TemperatureBuilder> implements MessageLiteOrBuilder {
        public TemperatureBuilder() {
            super(Temperature.DEFAULT_INSTANCE);
        }
    }

    static {
        // Must be registered before any builder or parser reads DEFAULT_INSTANCE.
        Temperature temperature = new Temperature();
        DEFAULT_INSTANCE = temperature;
        GeneratedMessageLite.registerDefaultInstance(Temperature.class, temperature);
    }

    /**
     * Returns the shared instance with every field unset; the WeatherCondition getters fall back
     * to it.
     */
    public static Temperature getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Temperature();
            case NEW_BUILDER:
                return new TemperatureBuilder();
            // The message info describes this type's fields to the library's schema-based runtime.
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Temperature> parser = PARSER;
                // Same double-checked locking as the other messages: at most one parser is
                // published, and the volatile field makes it visible to later readers.
                if (parser == null) {
                    synchronized (Temperature.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Always reports initialized; the set request is ignored.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * A null field means unset, so the shared default Collection2 is returned in its place; this
     * getter alone cannot tell an unset field from a field set to the default.
     */
    public final Collection2 getCl() {
        Collection2 cL_ = this.cL_;
        return cL_ == null ? Collection2.getDefaultInstance() : cL_;
    }

    public final Collection2 getCm() {
        Collection2 cM_ = this.cM_;
        return cM_ == null ? Collection2.getDefaultInstance() : cM_;
    }
}
