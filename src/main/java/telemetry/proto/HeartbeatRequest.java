/*
 * A protobuf-nano message with two repeated HeartbeatInfo fields: `entries` as field 1 and
 * `records` as field 2. The constructor points both at the shared empty array. `mergeFrom` appends
 * new elements by building a longer array each time, and `computeSerializedSize` and `writeTo`
 * both skip null elements, so the computed size matches the written bytes. Field 1 is always
 * written before field 2, and unknown fields come last.
 */
package telemetry.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeartbeatRequest extends ExtendableMessageNano<HeartbeatRequest> {
    public HeartbeatInfo[] entries;
    public HeartbeatInfo[] records;

    public HeartbeatRequest() {
        // The double-checked test on the volatile field, under the library's lazy-init lock, lets
        // concurrent constructors create only one empty array. Because that array has length zero,
        // sharing it puts no elements in common between instances.
        if (HeartbeatInfo.cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (HeartbeatInfo.cache == null) {
                    HeartbeatInfo.cache = new HeartbeatInfo[0];
                }
            }
        }
        this.entries = HeartbeatInfo.cache;
        if (HeartbeatInfo.cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (HeartbeatInfo.cache == null) {
                    HeartbeatInfo.cache = new HeartbeatInfo[0];
                }
            }
        }
        this.records = HeartbeatInfo.cache;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        HeartbeatInfo[] heartbeatInfoArr = this.entries;
        int i = 0;
        // A null or empty array adds nothing. Each non-null element adds its tag, its length
        // prefix and its own size under field number 1.
        if (heartbeatInfoArr != null && heartbeatInfoArr.length > 0) {
            int i2 = 0;
            while (true) {
                HeartbeatInfo[] heartbeatInfoArr2 = this.entries;
                if (i2 >= heartbeatInfoArr2.length) {
                    break;
                }
                HeartbeatInfo heartbeatInfo = heartbeatInfoArr2[i2];
                if (heartbeatInfo != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, heartbeatInfo);
                }
                i2++;
            }
        }
        HeartbeatInfo[] heartbeatInfoArr3 = this.records;
        if (heartbeatInfoArr3 != null && heartbeatInfoArr3.length > 0) {
            while (true) {
                HeartbeatInfo[] heartbeatInfoArr4 = this.records;
                if (i >= heartbeatInfoArr4.length) {
                    break;
                }
                HeartbeatInfo heartbeatInfo2 = heartbeatInfoArr4[i];
                if (heartbeatInfo2 != null) {
                    // Records are counted under field number 2. They reuse the counter `i`, which
                    // starts at 0 because the entries loop used its own counter.
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, heartbeatInfo2);
                }
                i++;
            }
        }
        return computeSerializedSize;
    }

    @Override
    public final HeartbeatRequest mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited embedded
            // message.
            if (readTag == 10) {
                // The library counts how many consecutive tag-10 elements start here, so the array
                // grows only once for a run of elements.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10);
                HeartbeatInfo[] heartbeatInfoArr = this.entries;
                int length = heartbeatInfoArr == null ? 0 : heartbeatInfoArr.length;
                // For example, 2 existing entries plus 3 incoming elements give a new array of
                // length 5, with the first 2 elements copied over.
                int i = repeatedFieldArrayLength + length;
                HeartbeatInfo[] heartbeatInfoArr2 = new HeartbeatInfo[i];
                if (length != 0) {
                    System.arraycopy(heartbeatInfoArr, 0, heartbeatInfoArr2, 0, length);
                }
                // In that example, slots 2 and 3 are each read and then followed by readTag, which
                // consumes the next tag-10 header. Slot 4 is read after the loop without consuming
                // a tag, so the outer loop's readTag sees whatever follows the run.
                while (length < i - 1) {
                    HeartbeatInfo heartbeatInfo = new HeartbeatInfo();
                    heartbeatInfoArr2[length] = heartbeatInfo;
                    codedInputByteBufferNano.readMessage(heartbeatInfo);
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                HeartbeatInfo heartbeatInfo2 = new HeartbeatInfo();
                heartbeatInfoArr2[length] = heartbeatInfo2;
                codedInputByteBufferNano.readMessage(heartbeatInfo2);
                // The field is replaced by the new array, so the old array, possibly the shared
                // empty one, is never written into.
                this.entries = heartbeatInfoArr2;
            } else if (readTag == 18) {
                int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                HeartbeatInfo[] heartbeatInfoArr3 = this.records;
                int length2 = heartbeatInfoArr3 == null ? 0 : heartbeatInfoArr3.length;
                int i2 = repeatedFieldArrayLength2 + length2;
                HeartbeatInfo[] heartbeatInfoArr4 = new HeartbeatInfo[i2];
                if (length2 != 0) {
                    System.arraycopy(heartbeatInfoArr3, 0, heartbeatInfoArr4, 0, length2);
                }
                while (length2 < i2 - 1) {
                    HeartbeatInfo heartbeatInfo3 = new HeartbeatInfo();
                    heartbeatInfoArr4[length2] = heartbeatInfo3;
                    codedInputByteBufferNano.readMessage(heartbeatInfo3);
                    codedInputByteBufferNano.readTag();
                    length2++;
                }
                HeartbeatInfo heartbeatInfo4 = new HeartbeatInfo();
                heartbeatInfoArr4[length2] = heartbeatInfo4;
                codedInputByteBufferNano.readMessage(heartbeatInfo4);
                this.records = heartbeatInfoArr4;
            } else if (!storeUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        HeartbeatInfo[] heartbeatInfoArr = this.entries;
        int i = 0;
        if (heartbeatInfoArr != null && heartbeatInfoArr.length > 0) {
            int i2 = 0;
            while (true) {
                HeartbeatInfo[] heartbeatInfoArr2 = this.entries;
                if (i2 >= heartbeatInfoArr2.length) {
                    break;
                }
                HeartbeatInfo heartbeatInfo = heartbeatInfoArr2[i2];
                if (heartbeatInfo != null) {
                    // Null elements are skipped here, matching the size computation, so the length
                    // computed up front agrees with the bytes written.
                    codedOutputByteBufferNano.writeMessage(1, heartbeatInfo);
                }
                i2++;
            }
        }
        HeartbeatInfo[] heartbeatInfoArr3 = this.records;
        if (heartbeatInfoArr3 != null && heartbeatInfoArr3.length > 0) {
            while (true) {
                HeartbeatInfo[] heartbeatInfoArr4 = this.records;
                if (i >= heartbeatInfoArr4.length) {
                    break;
                }
                HeartbeatInfo heartbeatInfo2 = heartbeatInfoArr4[i];
                if (heartbeatInfo2 != null) {
                    codedOutputByteBufferNano.writeMessage(2, heartbeatInfo2);
                }
                i++;
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
