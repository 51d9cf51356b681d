/*
 * Defines a protobuf-lite message pairing an int code with a text string, both readable through
 * getters, and a builder with no setters of its own. The runtime calls dynamicMethod with a
 * MethodToInvoke value to create instances, builders, the parser and schema info. The static block
 * makes the single default instance and registers it, and the builder and parser both start from
 * it.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Tag extends GeneratedMessageLite<Tag, Tag.TagBuilder>
    implements MessageLiteOrBuilder {
  /**
   * Set once in the static initializer and returned by both defaultInstance and
   * getDefaultInstance.
   */
  private static final Tag DEFAULT_INSTANCE;
  public static Tag defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Tag getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private int bitField0_;
  public static final int CODE_FIELD_NUMBER = 1;
  private int code_;
  public final int getCode() {
    return code_;
  }

  public static final int TEXT_FIELD_NUMBER = 2;
  private String text_;
  public final String getText() {
    return text_;
  }

  public Tag() {
    // Text starts as "" rather than null. Code stays at its default of 0.
    text_ = "";
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
                                            Object arg0, Object arg1) {
    // Any method value not matched falls through to UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Tag();
      }
      case NEW_BUILDER: {
        return new TagBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // The three entries and the info string form the schema that newMessageInfo uses to map
          // wire fields to the Java fields.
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
        // Double-checked lazy creation. The re-read under the class lock means only one parser is
        // created, however many threads first call at once.
        Parser<Tag> parser = PARSER;
        if (parser == null) {
          synchronized (Tag.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Tag>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Reports initialized with no field checks; the SET case below keeps no state.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  public static final class TagBuilder extends
      GeneratedMessageLite.Builder<Tag, TagBuilder> implements MessageLiteOrBuilder {
    public TagBuilder() {
      // Starts from the shared default, copied by the base Builder before the first change.
      super(Tag.defaultInstance());
    }
  }

  /**
   * Volatile so a parser published under the lock is fully visible to readers outside it.
   */
  private static volatile Parser<Tag> PARSER;

  static {
    // The default must be assigned before it is registered and before any builder or parser reads
    // it.
    Tag instance = new Tag();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(
        Tag.class, instance);
  }
}
