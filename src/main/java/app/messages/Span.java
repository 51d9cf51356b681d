/*
 * Defines a protobuf-lite message with a long stamp, readable through getStamp, and an int scale
 * with no getter. A builder with no setters of its own is nested inside. The runtime calls
 * dynamicMethod with a MethodToInvoke value to create instances, builders, the parser and schema
 * info. The static block creates and registers the default instance that the builder and parser
 * start from.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Span extends GeneratedMessageLite<Span, Span.SpanBuilder>
    implements MessageLiteOrBuilder {
  /**
   * Assigned once in the static initializer. Both defaultInstance and getDefaultInstance return
   * it.
   */
  private static final Span DEFAULT_INSTANCE;
  public static Span defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Span getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private int bitField0_;
  public static final int STAMP_FIELD_NUMBER = 1;
  private long stamp_;
  public final long getStamp() {
    return stamp_;
  }

  public static final int SCALE_FIELD_NUMBER = 2;
  private int scale_;

  /**
   * Has nothing to set, since both numeric fields already default to 0.
   */
  public Span() {
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Unhandled method values reach the UnsupportedOperationException after the switch.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Span();
      }
      case NEW_BUILDER: {
        return new SpanBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // The three entries and the info string are the schema passed to newMessageInfo for
          // mapping wire fields to the Java fields.
          Object[] objects = new Object[] {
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
        // The lock-free read serves callers once the parser exists. The second check under the
        // lock keeps concurrent first callers from creating two.
        Parser<Span> parser = PARSER;
        if (parser == null) {
          synchronized (Span.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Span>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always answers initialized without inspecting fields.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  public static final class SpanBuilder extends
      GeneratedMessageLite.Builder<Span, SpanBuilder> implements MessageLiteOrBuilder {
    public SpanBuilder() {
      // Wraps the shared default, which the base Builder copies before any edit.
      super(Span.defaultInstance());
    }
  }

  /**
   * Volatile so the parser set inside the lock is seen complete by all threads.
   */
  private static volatile Parser<Span> PARSER;

  static {
    // DEFAULT_INSTANCE must exist before registration and before any builder or parser is made.
    Span instance = new Span();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(
        Span.class, instance);
  }
}
