/*
 * Holds one change record as a lite protobuf message with three fields: a document string, a
 * read-time timestamp and a list of int ids. The protobuf runtime reaches the class through
 * dynamicMethod, which hands out fresh instances, builders, the schema field names and a lazily
 * built parser, all tied to one shared default instance registered in the static block. Getters
 * read the fields directly, and the class exposes no setters, so field values change only through
 * the runtime.
 */
package app.watch;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Timestamp;

public final class DocumentChange extends
    GeneratedMessageLite<
        DocumentChange, DocumentChange.Builder> implements
    MessageLiteOrBuilder {
  /**
   * Sets the string and the id list up front so their getters do not return null, while readTime_
   * stays null until the runtime sets it.
   */
  public DocumentChange() {
    document_ = "";
    removedTargetIds_ = IntArrayList.d;
  }
  public static final int DOCUMENT_FIELD_NUMBER = 1;
  private String document_;

  public final String getDocument() {
    return document_;
  }

  public static final int READ_TIME_FIELD_NUMBER = 4;
  private Timestamp readTime_;

  // Falls back to the default timestamp while no read time is set.
  public final Timestamp getReadTime() {
    return readTime_ == null ? Timestamp.getDefaultInstance() : readTime_;
  }

  public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
  private Internal.IntList removedTargetIds_;
  private int removedTargetIdsMemoizedSerializedSize = -1;

  public final Internal.IntList
      getRemovedTargetIdsList() {
    return removedTargetIds_;
  }
  /**
   * Returns the same shared instance as defaultInstance(); the Builder uses it as its starting
   * prototype.
   */
  public static DocumentChange newDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DocumentChange, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(DocumentChange.newDefaultInstance());
    }

  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DocumentChange();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Names the backing fields in the order the runtime reads and writes them reflectively.
          Object[] objects = new Object[] {
            "document_",
            "readTime_",
            "removedTargetIds_",
          };
          String info = "";
          return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked locking: the volatile PARSER is read once without a lock and again under
      // the class lock, so concurrent first calls build and publish only one parser.
      case GET_PARSER: {
        Parser<DocumentChange> parser = PARSER;
        if (parser == null) {
          synchronized (DocumentChange.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<DocumentChange>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    // Always reports the message as initialized, and the matching setter case stores nothing.
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final DocumentChange DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DocumentChange();
    GeneratedMessageLite.registerDefaultInstance(DocumentChange.class, DEFAULT_INSTANCE);
  }

  public static DocumentChange defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DocumentChange> PARSER;
}
