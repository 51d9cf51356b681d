/*
 * Defines a protobuf-lite message with a nested WeatherCondition, offset and size longs, an int
 * count, a byte payload and an enabled flag. Values are written through static setters that take
 * the target Record, store the value and set a presence bit in bitField0_. RecordBuilder wraps a
 * Record and calls copyOnWrite before each of these static setters, so the shared default instance
 * is never changed. The runtime reaches creation, the parser and the schema through dynamicMethod.
 * newBuilder starts a builder from the default instance registered in the static block.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Record extends GeneratedMessageLite<Record, Record.RecordBuilder>
    implements MessageLiteOrBuilder {
  /**
   * Assigned once in the static initializer. It is the starting point for newBuilder,
   * RecordBuilder and the parser.
   */
  private static final Record DEFAULT_INSTANCE;
  public static Record getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static RecordBuilder newBuilder() {
    // createBuilder reaches NEW_BUILDER in dynamicMethod, so this returns a fresh RecordBuilder
    // over the default instance.
    return DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Presence bits set by the static setters: 1 for enabled, 2 for payload, 4 for options, 8 for
   * offset, 0x10 for count and 0x20 for size. For example, setEnabled followed by setCount leaves
   * 1 | 0x10 = 0x11.
   */
  private int bitField0_;
  public static final int OPTIONS_FIELD_NUMBER = 1;
  /**
   * Stays null until setOptions runs.
   */
  private WeatherCondition options_;
  /**
   * Falls back to the default instance while the field is unset.
   */
  public final WeatherCondition getOptions() {
    return options_ == null ? WeatherCondition.getDefaultInstance() : options_;
  }

  public static void setOptions(Record record, WeatherCondition value) {
    // The getClass call throws NullPointerException for a null value before any field or bit
    // changes.
    value.getClass();
    record.options_ = value;
    // Marks options present. The bit is set even if the value equals the default.
    record.bitField0_ |= 4;
  }

  public static final int OFFSET_FIELD_NUMBER = 2;
  private long offset_;
  public final long getOffset() {
    return offset_;
  }

  public static void setOffset(Record record, long value) {
    // Sets bit 8. The bit records that offset was set, even when the value is 0.
    record.bitField0_ |= 8;
    record.offset_ = value;
  }

  public static final int SIZE_FIELD_NUMBER = 3;
  private long size_;
  public final long getSize() {
    return size_;
  }

  public static void setSize(Record record, long value) {
    // Bit 0x20 marks size as set.
    record.bitField0_ |= 0x20;
    record.size_ = value;
  }

  public static final int COUNT_FIELD_NUMBER = 4;
  private int count_;
  public final int getCount() {
    return count_;
  }

  public static void setCount(Record record, int value) {
    // Bit 0x10 marks count as set.
    record.bitField0_ |= 0x10;
    record.count_ = value;
  }

  public static final int PAYLOAD_FIELD_NUMBER = 5;
  private com.google.protobuf.ByteString payload_;
  public final com.google.protobuf.ByteString getPayload() {
    return payload_;
  }

  public static void setPayload(Record record, com.google.protobuf.ByteString value) {
    // Bit 2 marks payload as set. The value is stored as given.
    record.bitField0_ |= 2;
    record.payload_ = value;
  }

  public static final int ENABLED_FIELD_NUMBER = 6;
  private boolean enabled_;
  public final boolean getEnabled() {
    return enabled_;
  }

  public static void setEnabled(Record record, boolean value) {
    // Bit 1 marks enabled as set, so setEnabled(false) still records presence.
    record.bitField0_ |= 1;
    record.enabled_ = value;
  }

  public Record() {
    // Payload starts as the empty ByteString, not null, so getPayload on a fresh Record returns an
    // empty value.
    payload_ = com.google.protobuf.ByteString.EMPTY;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Method values without a case fall through to UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Record();
      }
      case NEW_BUILDER: {
        return new RecordBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // These seven entries and the info string form the schema for newMessageInfo. Through it
          // the runtime maps wire fields to the Java fields and presence bits.
          Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
            "",
            "",
            "",
          };
          String info =
              "";
          return newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy init. The re-read under the class lock lets only one parser be
        // created during concurrent first use.
        Parser<Record> parser = PARSER;
        if (parser == null) {
          synchronized (Record.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Record>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always reports initialized, with no field checks; the SET case stores nothing.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  public static final class RecordBuilder extends
      GeneratedMessageLite.Builder<Record, RecordBuilder> implements MessageLiteOrBuilder {
    public RecordBuilder() {
      // Begins from the shared default. Each setter's copyOnWrite makes a private copy before the
      // first change.
      super(Record.getDefaultInstance());
    }

    public final boolean getEnabled() {
      // Reads the builder's current instance, so it reflects earlier setEnabled calls on this
      // builder.
      return instance.getEnabled();
    }

    public final void setEnabled(boolean value) {
      // Must run before the static setter. Otherwise the write could land on the shared default or
      // on a message already built.
      copyOnWrite();
      Record.setEnabled(instance, value);
    }

    public final void setPayload(com.google.protobuf.ByteString value) {
      copyOnWrite();
      Record.setPayload(instance, value);
    }

    public final void setOptions(WeatherCondition value) {
      copyOnWrite();
      Record.setOptions(instance, value);
    }

    public final void setOffset(long value) {
      copyOnWrite();
      Record.setOffset(instance, value);
    }

    public final void setCount(int value) {
      copyOnWrite();
      Record.setCount(instance, value);
    }

    public final void setSize(long value) {
      copyOnWrite();
      Record.setSize(instance, value);
    }
  }

  /**
   * Volatile so a parser created under the lock is seen fully built by lock-free readers.
   */
  private static volatile Parser<Record> PARSER;

  static {
    // DEFAULT_INSTANCE must be assigned before registration, newBuilder or parser creation, all of
    // which read it.
    Record instance = new Record();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(
        Record.class, instance);
  }
}
