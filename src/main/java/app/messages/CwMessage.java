/*
 * Protobuf lite message holding one repeated list of WeatherCondition entries. A static block
 * creates and registers the shared default instance, and builders start from that instance. The
 * library drives creation, schema lookup and parsing through dynamicMethod. The single read
 * accessor hands back the live list of conditions.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class CwMessage extends GeneratedMessageLite<CwMessage, CwMessage.CwMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Field number 1, the only field constant this message declares.
     */
    public static final int CW_FIELD_NUMBER = 1;
    private static final CwMessage DEFAULT_INSTANCE;
    private static volatile Parser<CwMessage> PARSER;
    /**
     * Starts as the library's shared empty list, so an unset message reads as an empty list rather
     * than null.
     */
    private Internal.ProtobufList<WeatherCondition> cw_ = GeneratedMessageLite.emptyProtobufList();


    public static final class CwMessageBuilder extends GeneratedMessageLite.Builder<CwMessage, CwMessageBuilder> implements MessageLiteOrBuilder {
        public CwMessageBuilder() {
            super(CwMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        // Registering under CwMessage.class lets the library find the default instance by class;
        // this must run before newBuilder or the builder constructor reads DEFAULT_INSTANCE.
        CwMessage cwMessage = new CwMessage();
        DEFAULT_INSTANCE = cwMessage;
        GeneratedMessageLite.registerDefaultInstance(CwMessage.class, cwMessage);
    }

    /**
     * createBuilder asks dynamicMethod for NEW_BUILDER, which returns a CwMessageBuilder, so the
     * cast holds.
     */
    public static CwMessageBuilder newBuilder() {
        return (CwMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CwMessage();
            case NEW_BUILDER:
                return new CwMessageBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", WeatherCondition.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock keeps two racing first callers from each
                // building one.
                Parser<CwMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CwMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Reports the message as always initialized, so no required-field check runs; the
            // matching set request stores nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            // Any other request kind is rejected.
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the live list rather than a copy, with a raw type, so callers get no element type
     * checking.
     */
    public final Internal.ProtobufList getCwList() {
        return cw_;
    }
}
