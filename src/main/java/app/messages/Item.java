/*
 * Defines a protobuf-lite message with a label string, int priority and weight values, and an
 * enabled flag. Getters exist for label, priority and weight; enabled has none. The runtime calls
 * dynamicMethod with a MethodToInvoke value to create instances, builders, the parser and schema
 * info. The static block creates and registers the default instance, and ItemBuilder and the
 * parser start from it.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Item extends GeneratedMessageLite<Item, Item.ItemBuilder>
    implements MessageLiteOrBuilder {
  /**
   * Set once in the static initializer. Unlike the sibling messages, only getDefaultInstance
   * exposes it, and ItemBuilder uses that accessor.
   */
  private static final Item DEFAULT_INSTANCE;
  public static Item getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private int bitField0_;
  public static final int LABEL_FIELD_NUMBER = 1;
  private String label_;
  public final String getLabel() {
    return label_;
  }

  public static final int PRIORITY_FIELD_NUMBER = 2;
  private int priority_;
  public final int getPriority() {
    return priority_;
  }

  public static final int WEIGHT_FIELD_NUMBER = 3;
  private int weight_;
  public final int getWeight() {
    return weight_;
  }

  public static final int ENABLED_FIELD_NUMBER = 4;
  private boolean enabled_;

  public Item() {
    // Only the label needs explicit setup. The int and boolean fields already default to 0 and
    // false.
    label_ = "";
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
                                            Object arg0, Object arg1) {
    // Any unlisted method value ends in UnsupportedOperationException after the switch.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Item();
      }
      case NEW_BUILDER: {
        return new ItemBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // Five entries plus the info string make up the schema given to newMessageInfo for
          // mapping wire fields to the Java fields.
          Object[] objects = new Object[] {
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
        // Lazily builds one shared parser. The second null check under the class lock keeps
        // concurrent first callers from creating two.
        Parser<Item> parser = PARSER;
        if (parser == null) {
          synchronized (Item.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Item>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always reports the message as initialized, with no field checks.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  public static final class ItemBuilder extends
      GeneratedMessageLite.Builder<Item, ItemBuilder> implements MessageLiteOrBuilder {
    public ItemBuilder() {
      // Starts from the shared default, which the base Builder copies before the first edit.
      super(Item.getDefaultInstance());
    }
  }

  /**
   * Volatile so the parser published inside the lock is visible to readers outside it.
   */
  private static volatile Parser<Item> PARSER;

  static {
    // DEFAULT_INSTANCE must be set before registration and before any builder or parser reads it.
    Item instance = new Item();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(
        Item.class, instance);
  }
}
