/*
 * Protobuf lite message with thirteen fields: scalar ints, longs and a boolean, plus sub-messages
 * of types Temperature, Span, Tag and Contact. A static block registers the default instance,
 * builders start from it, and dynamicMethod serves the library's creation, schema and parser
 * requests. Getters for sub-message fields swap an unset null for that type's default instance,
 * and scalar getters return the stored value, which is zero or false until set. The builder
 * exposes only the Contact accessor.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class WeatherCondition extends GeneratedMessageLite<WeatherCondition, WeatherCondition.WeatherConditionBuilder> implements MessageLiteOrBuilder {
    /**
     * Thirteen field numbers covering 1 through 13 with none repeated, but not in declaration
     * order; for example CA is 7 and CY is 1.
     */
    public static final int CA_FIELD_NUMBER = 7;
    public static final int CB_FIELD_NUMBER = 3;
    public static final int CC_FIELD_NUMBER = 4;
    public static final int CD_FIELD_NUMBER = 10;
    public static final int CE_FIELD_NUMBER = 11;
    public static final int CF_FIELD_NUMBER = 12;
    public static final int CG_FIELD_NUMBER = 8;
    public static final int CH_FIELD_NUMBER = 5;
    public static final int CJ_FIELD_NUMBER = 2;
    public static final int CK_FIELD_NUMBER = 9;
    public static final int CX_FIELD_NUMBER = 6;
    public static final int CY_FIELD_NUMBER = 1;
    public static final int CZ_FIELD_NUMBER = 13;
    private static final WeatherCondition DEFAULT_INSTANCE;
    private static volatile Parser<WeatherCondition> PARSER;
    private int bitField0_;
    private int cA_;
    /**
     * Sub-message fields stay null until set; each matching getter substitutes its type's default
     * instance.
     */
    private Temperature cB_;
    private Temperature cC_;
    /**
     * Scalar fields hold Java defaults, 0 or false, until set, and their getters return them
     * unchanged.
     */
    private long cD_;
    private long cE_;
    private Span cF_;
    private Tag cG_;
    private Temperature cH_;
    private int cJ_;
    private long cK_;
    private Contact cx_;
    private boolean cy_;
    private int cz_;


    public static final class WeatherConditionBuilder extends GeneratedMessageLite.Builder<WeatherCondition, WeatherConditionBuilder> implements MessageLiteOrBuilder {
        public WeatherConditionBuilder() {
            super(WeatherCondition.DEFAULT_INSTANCE);
        }

        /**
         * Reads the builder's current message instance rather than the default, so it reflects
         * that instance, falling back to the Contact default when unset.
         */
        public final Contact getCx() {
            return instance.getCx();
        }
    }

    static {
        // Registration must happen before the builder constructor or parser reads
        // DEFAULT_INSTANCE.
        WeatherCondition weatherCondition = new WeatherCondition();
        DEFAULT_INSTANCE = weatherCondition;
        GeneratedMessageLite.registerDefaultInstance(WeatherCondition.class, weatherCondition);
    }

    /**
     * Shared instance with every field unset, returned by nothing-set lookups and used as the
     * builder's starting point.
     */
    public static WeatherCondition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WeatherCondition();
            case NEW_BUILDER:
                return new WeatherConditionBuilder();
            // Hands the library the field description it uses for parsing and serialising this
            // message.
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", ""});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Double-checked locking: the volatile read avoids the lock after the first call, and
            // the recheck inside the lock ensures only one parser is created and published.
            case GET_PARSER:
                Parser<WeatherCondition> parser = PARSER;
                if (parser == null) {
                    synchronized (WeatherCondition.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Always reports initialized, so no required-field check runs; the set request stores
            // nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * getCb, getCc and getCh each fall back to the Temperature default independently of the
     * others.
     */
    public final Temperature getCb() {
        Temperature cB_ = this.cB_;
        return cB_ == null ? Temperature.getDefaultInstance() : cB_;
    }

    public final Temperature getCc() {
        Temperature cC_ = this.cC_;
        return cC_ == null ? Temperature.getDefaultInstance() : cC_;
    }

    /**
     * Returns 0 when never set, the same as an explicit zero.
     */
    public final long getCd() {
        return cD_;
    }

    public final long getCe() {
        return cE_;
    }

    /**
     * Falls back to the Span default instance when unset.
     */
    public final Span getCf() {
        Span cF_ = this.cF_;
        return cF_ == null ? Span.getDefaultInstance() : cF_;
    }

    /**
     * Falls back to the Tag default instance when unset.
     */
    public final Tag getCg() {
        Tag cG_ = this.cG_;
        return cG_ == null ? Tag.getDefaultInstance() : cG_;
    }

    public final Temperature getCh() {
        Temperature cH_ = this.cH_;
        return cH_ == null ? Temperature.getDefaultInstance() : cH_;
    }

    public final Contact getCx() {
        Contact cx_ = this.cx_;
        return cx_ == null ? Contact.getDefaultInstance() : cx_;
    }

    /**
     * Returns false when never set.
     */
    public final boolean getCy() {
        return cy_;
    }

    /**
     * Returns 0 when never set.
     */
    public final int getCz() {
        return cz_;
    }
}
