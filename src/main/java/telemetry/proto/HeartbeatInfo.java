/*
 * A protobuf-nano message with eight scalar fields numbered 1 to 8: mode, level, priority, state,
 * label, count, timeout and retryCount. `computeSerializedSize` and `writeTo` both skip any field
 * at its default value of 0 or "", and both handle the fields in the same order, so the computed
 * size matches the written bytes. `mergeFrom` reads tags until the input ends. Values of the four
 * enum-like fields that fall outside their accepted range are kept as unknown fields rather than
 * assigned, so they are written back out by the superclass.
 */
package telemetry.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class HeartbeatInfo extends ExtendableMessageNano<HeartbeatInfo> {
    /**
     * A shared zero-length array that HeartbeatRequest creates lazily and uses as the default for
     * its repeated fields.
     */
    public static volatile HeartbeatInfo[] cache;
    public int count = 0;
    public int level = 0;
    public String label = "";
    public int mode = 0;
    public int priority = 0;
    public int retryCount = 0;
    public int state = 0;
    public int timeout = 0;

    public HeartbeatInfo() {
        this.unknownFieldData = null;
        // -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // The superclass part counts unknown and extension fields. The known fields are then added
        // only when they are non-default.
        int computeSerializedSize = super.computeSerializedSize();
        int i = this.mode;
        if (i != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        int i2 = this.level;
        if (i2 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, i2);
        }
        int i3 = this.priority;
        if (i3 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, i3);
        }
        int i4 = this.state;
        if (i4 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, i4);
        }
        if (!this.label.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.label);
        }
        int i5 = this.count;
        if (i5 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(6, i5);
        }
        int i6 = this.timeout;
        if (i6 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(7, i6);
        }
        int i7 = this.retryCount;
        return i7 != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(8, i7) : computeSerializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // A tag of 0 means the end of input. A tag combines the field number and the wire type as
        // (field << 3) | type. For example, 8 is field 1 as a varint and 42 is field 5 as a
        // length-delimited string (5 << 3 | 2).
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag != 0) {
                if (readTag == 8) {
                    // The position is saved so that a value outside the range can be rewound and
                    // re-read whole by storeUnknownField.
                    int position = codedInputByteBufferNano.getPosition();
                    int readRawVarint32 = codedInputByteBufferNano.readRawVarint32();
                    // Only 0 to 3 are accepted for mode. A value such as 7 leaves mode unchanged
                    // and is kept as raw unknown data.
                    if (readRawVarint32 == 0 || readRawVarint32 == 1 || readRawVarint32 == 2 || readRawVarint32 == 3) {
                        this.mode = readRawVarint32;
                    } else {
                        codedInputByteBufferNano.rewindToPosition(position);
                        storeUnknownField(codedInputByteBufferNano, readTag);
                    }
                } else if (readTag == 16) {
                    int position2 = codedInputByteBufferNano.getPosition();
                    int readRawVarint322 = codedInputByteBufferNano.readRawVarint32();
                    // Level accepts 0 to 9. Any other value takes the same rewind-and-store path
                    // as mode.
                    switch (readRawVarint322) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            this.level = readRawVarint322;
                            break;
                        default:
                            codedInputByteBufferNano.rewindToPosition(position2);
                            storeUnknownField(codedInputByteBufferNano, readTag);
                            break;
                    }
                } else if (readTag == 24) {
                    int position3 = codedInputByteBufferNano.getPosition();
                    int readRawVarint323 = codedInputByteBufferNano.readRawVarint32();
                    // Priority accepts 0 to 4, and state below accepts 0 to 3.
                    if (readRawVarint323 == 0 || readRawVarint323 == 1 || readRawVarint323 == 2 || readRawVarint323 == 3 || readRawVarint323 == 4) {
                        this.priority = readRawVarint323;
                    } else {
                        codedInputByteBufferNano.rewindToPosition(position3);
                        storeUnknownField(codedInputByteBufferNano, readTag);
                    }
                } else if (readTag == 32) {
                    int position4 = codedInputByteBufferNano.getPosition();
                    int readRawVarint324 = codedInputByteBufferNano.readRawVarint32();
                    if (readRawVarint324 == 0 || readRawVarint324 == 1 || readRawVarint324 == 2 || readRawVarint324 == 3) {
                        this.state = readRawVarint324;
                    } else {
                        codedInputByteBufferNano.rewindToPosition(position4);
                        storeUnknownField(codedInputByteBufferNano, readTag);
                    }
                } else if (readTag == 42) {
                    this.label = codedInputByteBufferNano.readString();
                } else if (readTag == 48) {
                    // Fields 6, 7 and 8 take any varint value with no range check.
                    this.count = codedInputByteBufferNano.readRawVarint32();
                } else if (readTag == 56) {
                    this.timeout = codedInputByteBufferNano.readRawVarint32();
                } else if (readTag != 64) {
                    if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.retryCount = codedInputByteBufferNano.readRawVarint32();
                }
            } else {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        int i = this.mode;
        if (i != 0) {
            codedOutputByteBufferNano.writeInt32(1, i);
        }
        int i2 = this.level;
        if (i2 != 0) {
            codedOutputByteBufferNano.writeInt32(2, i2);
        }
        int i3 = this.priority;
        if (i3 != 0) {
            codedOutputByteBufferNano.writeInt32(3, i3);
        }
        int i4 = this.state;
        if (i4 != 0) {
            codedOutputByteBufferNano.writeInt32(4, i4);
        }
        if (!this.label.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.label);
        }
        int i5 = this.count;
        if (i5 != 0) {
            codedOutputByteBufferNano.writeInt32(6, i5);
        }
        int i6 = this.timeout;
        if (i6 != 0) {
            codedOutputByteBufferNano.writeInt32(7, i6);
        }
        int i7 = this.retryCount;
        if (i7 != 0) {
            codedOutputByteBufferNano.writeInt32(8, i7);
        }
        // Unknown fields are appended after all the known fields.
        super.writeTo(codedOutputByteBufferNano);
    }
}
