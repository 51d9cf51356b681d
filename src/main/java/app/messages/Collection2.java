/*
 * Defines a protobuf-lite message with a name string, an int limit and a repeated list of Item
 * messages, plus a nested builder. The protobuf runtime drives all reflective work through
 * dynamicMethod, passing a MethodToInvoke value: making instances, builders and the parser, and
 * building the field schema. One default instance is created in the static block and registered.
 * The builder and the parser both start from that instance, so it must exist before either is
 * used.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Collection2 extends GeneratedMessageLite<Collection2, Collection2.CollectionBuilder>
    implements MessageLiteOrBuilder {
  /**
   * Assigned once in the static initializer. Both defaultInstance and getDefaultInstance return
   * this same shared object.
   */
  private static final Collection2 DEFAULT_INSTANCE;
  public static Collection2 defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Collection2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;
  public final String getName() {
    return name_;
  }

  public static final int ITEMS_FIELD_NUMBER = 3;
  /**
   * Starts as the runtime's empty list, so a fresh message reports getItemsCount of 0 until items
   * arrive, for example by parsing.
   */
  private Internal.ProtobufList<Item> items_;
  public final int getItemsCount() {
    return items_.size();
  }
  public final Internal.ProtobufList<Item>
      getItemsList() {
    return items_;
  }

  public static final int LIMIT_FIELD_NUMBER = 2;
  private int limit_;

  public Collection2() {
    // Strings start as empty text rather than null, so getName on a fresh instance returns ""
    // instead of null.
    name_ = "";
    items_ = emptyProtobufList();
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Any method value without a case falls through to the UnsupportedOperationException after the
    // switch.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Collection2();
      }
      case NEW_BUILDER: {
        return new CollectionBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // This array and the info string go to newMessageInfo, which maps wire fields to the
          // Java fields. Item.class is listed so the repeated entries parse into Item messages.
          Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
            Item.class,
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
        // Double-checked lazy creation. The volatile read skips the lock once the parser is set.
        // The second read under the class lock stops two threads that both saw null from building
        // separate parsers.
        Parser<Collection2> parser = PARSER;
        if (parser == null) {
          synchronized (Collection2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Collection2>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always answers 1 (initialized) without inspecting any field. The SET case below has
      // nothing to store.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  public static final class CollectionBuilder extends
      GeneratedMessageLite.Builder<Collection2, CollectionBuilder> implements MessageLiteOrBuilder {
    public CollectionBuilder() {
      // The base Builder copies this shared default before its first change, so edits never reach
      // DEFAULT_INSTANCE.
      super(Collection2.defaultInstance());
    }
  }

  /**
   * Filled lazily by GET_PARSER. It is volatile so other threads see a fully built parser once it
   * is published.
   */
  private static volatile Parser<Collection2> PARSER;

  static {
    // DEFAULT_INSTANCE must be assigned before registration and before any builder or parser is
    // made, since both read it.
    Collection2 instance = new Collection2();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(
        Collection2.class, instance);
  }
}
