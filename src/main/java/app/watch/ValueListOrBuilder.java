/*
 * Read access shared by ValueList and its Builder, returning the value list.
 */
package app.watch;

import java.util.List;

public interface ValueListOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  List<Value> getValuesList();

}
