/*
 * Defines a protobuf-lite message of three strings (key, value and hint), each with a read-only
 * getter, and a builder with no setters of its own. The runtime calls dynamicMethod with a
 * MethodToInvoke value to create instances, builders, the parser and the schema info. A default
 * instance made in the static block backs the builder, the parser and both default-instance
 * accessors.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Contact extends GeneratedMessageLite<Contact, Contact.ContactBuilder>
    implements MessageLiteOrBuilder {
  /**
   * Created once in the static initializer and returned by both defaultInstance and
   * getDefaultInstance.
   */
  private static final Contact DEFAULT_INSTANCE;
  public static Contact defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Contact getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private int bitField0_;
  public static final int KEY_FIELD_NUMBER = 1;
  private String key_;
  public final String getKey() {
    return key_;
  }

  public static final int VALUE_FIELD_NUMBER = 2;
  private String value_;
  public final String getValue() {
    return value_;
  }

  public static final int HINT_FIELD_NUMBER = 3;
  private String hint_;
  public final String getHint() {
    return hint_;
  }

  public Contact() {
    // All three strings start as empty text, so a fresh Contact returns "" rather than null from
    // every getter.
    key_ = "";
    value_ = "";
    hint_ = "";
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Method values not handled here reach the UnsupportedOperationException at the end.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Contact();
      }
      case NEW_BUILDER: {
        return new ContactBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          // The four entries and the info string form the schema handed to newMessageInfo, which
          // links wire fields to the Java fields.
          Object[] objects = new Object[] {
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
        // The first read needs no lock. The re-read inside the synchronized block ensures only one
        // parser is created when several threads first ask at once.
        Parser<Contact> parser = PARSER;
        if (parser == null) {
          synchronized (Contact.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Contact>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Reports initialized without checking fields; the SET case keeps no state and returns null.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }

  public static final class ContactBuilder extends
      GeneratedMessageLite.Builder<Contact, ContactBuilder> implements MessageLiteOrBuilder {
    public ContactBuilder() {
      // The builder wraps the shared default and copies it before any mutation.
      super(Contact.defaultInstance());
    }
  }

  /**
   * Volatile so a parser written under the lock is seen fully built by threads that read it
   * without the lock.
   */
  private static volatile Parser<Contact> PARSER;

  static {
    // The instance is assigned to DEFAULT_INSTANCE before it is registered, so lookups through the
    // runtime find the same object.
    Contact instance = new Contact();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(
        Contact.class, instance);
  }
}
