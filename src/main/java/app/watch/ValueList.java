/*
 * Wraps a repeated field of Value messages in a lite protobuf message. Reads go through the list
 * getters, while writes go through static helpers that first replace an unmodifiable list with a
 * mutable copy. The Builder calls copyOnWrite before delegating to those helpers, so the message
 * it edits is its own. dynamicMethod serves the runtime with new instances, builders, the schema
 * and a lazily created parser, all tied to the single default instance built in the static block.
 */
package app.watch;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;

import java.util.Collections;
import java.util.List;

public final class ValueList extends GeneratedMessageLite<ValueList, ValueList.Builder>
    implements ValueListOrBuilder {
  public ValueList() {
    values_ = (Internal.ProtobufList<Value>) (Internal.ProtobufList) ProtobufArrayList.d;
  }
  public static final int VALUES_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Value> values_;

  @Override
  public final List<Value> getValuesList() {
    return values_;
  }

  /**
   * Indexes straight into the list, so an index outside 0 to count minus one throws from the list
   * itself.
   */
  public final Value getValues(int index) {
    return values_.get(index);
  }

  public final int getValuesCount() {
    return values_.size();
  }
  public static ValueList newDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // The list is copied first whenever it cannot be modified.
  public static void addValues(ValueList valueList, Value value) {
    // Calling getClass throws NullPointerException for a null value before the list is touched, so
    // a null never enters it.
    value.getClass();
    Internal.ProtobufList<Value> values_ = valueList.values_;
    if (!values_.isModifiable()) {
      valueList.values_ = GeneratedMessageLite.mutableCopy(values_);
    }
    // The new value goes at the end: a list of two values becomes three, with the new one at index
    // 2.
    valueList.values_.add(value);
  }

  public static void addAllValues(ValueList valueList, List list) {
    Internal.ProtobufList<Value> values_ = valueList.values_;
    if (!values_.isModifiable()) {
      valueList.values_ = GeneratedMessageLite.mutableCopy(values_);
    }
    // Appends each element of the given list in order after the existing values.
    AbstractMessageLite.Builder.addAll(list, valueList.values_);
  }

  public static void removeValues(ValueList valueList, int index) {
    Internal.ProtobufList<Value> values_ = valueList.values_;
    if (!values_.isModifiable()) {
      valueList.values_ = GeneratedMessageLite.mutableCopy(values_);
    }
    // Removes by position and shifts later values down: removing index 1 from [a, b, c] leaves [a,
    // c].
    valueList.values_.remove(index);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ValueList, Builder> implements
      ValueListOrBuilder {
    public Builder() {
      super(ValueList.newDefaultInstance());
    }

    @Override
    public final List<Value> getValuesList() {
      // Wraps the list read-only, so callers cannot change it without going through copyOnWrite.
      return Collections.unmodifiableList(
          instance.getValuesList());
    }

    public final Value getValues(int index) {
      return instance.getValues(index);
    }

    public final int getValuesCount() {
      return instance.getValuesCount();
    }

    public final void addAllValues(
        List list) {
      // copyOnWrite gives the builder its own instance before the static helper mutates it, so a
      // message already built from this builder is left unchanged.
      copyOnWrite();
      ValueList.addAllValues(instance, list);
    }

    public final void addValues(Value value) {
      copyOnWrite();
      ValueList.addValues(instance, value);
    }

    public final void removeValues(int index) {
      copyOnWrite();
      ValueList.removeValues(instance, index);
    }
  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ValueList();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Value.class after the field name tells the runtime the element type of the repeated
          // field.
          Object[] objects = new Object[] {
            "values_",
            Value.class,
          };
          String info = "";
          return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ValueList> parser = PARSER;
        if (parser == null) {
          synchronized (ValueList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ValueList>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final ValueList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ValueList();
    GeneratedMessageLite.registerDefaultInstance(ValueList.class, DEFAULT_INSTANCE);
  }

  public static ValueList defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ValueList> PARSER;
}
