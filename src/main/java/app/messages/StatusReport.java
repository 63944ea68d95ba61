/*
 * A protobuf message carrying an optional error string (field 1), an optional timestamp (field 2)
 * and a repeated list of StatusEntry messages (field 15). Presence of the two scalar fields is
 * tracked in bitField0, with bit 1 for error and bit 2 for timestamp. equals, hashCode,
 * getSerializedSize and writeTo all test those bits, so a scalar counts only when its bit is set.
 * The entries list is made unmodifiable once parsing ends, and the serialized size and hash code
 * are cached after their first computation.
 */
package app.messages;

import com.explorestack.protobuf.ByteString;
import com.explorestack.protobuf.CodedInputStream;
import com.explorestack.protobuf.CodedOutputStream;
import com.explorestack.protobuf.ExtensionRegistryLite;
import com.explorestack.protobuf.GeneratedMessageV3;
import com.explorestack.protobuf.Internal;
import com.explorestack.protobuf.InvalidProtocolBufferException;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.MessageLite;
import com.explorestack.protobuf.MessageOrBuilder;
import com.explorestack.protobuf.Parser;
import com.explorestack.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatusReport extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final StatusReport defaultInstance;
    public static final StatusReportParser PARSER;
    public int bitField0;
    public List entries;
    /**
     * Holds either a String or the raw ByteString taken from the wire; getError converts it on
     * demand.
     */
    public volatile Serializable error;
    /**
     * -1 means not yet computed, 1 means initialized and 0 means not.
     */
    public byte memoizedIsInitialized;
    public long timestamp;

    static {
        defaultInstance = new StatusReport();
        PARSER = new StatusReportParser();
    }

    public StatusReport() {
        this.memoizedIsInitialized = -1;
        this.error = "";
        this.entries = Collections.emptyList();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The child builder starts with an empty error and empty entries rather than copying this
        // message.
        StatusReportBuilder builder = new StatusReportBuilder(parent);
        builder.error = "";
        builder.entries = Collections.emptyList();

        if (isAlwaysUseFieldBuilders()) {
            builder.getEntriesFieldBuilder();
        }

        return builder;
    }

    public StatusReport(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Calling getClass dereferences the registry, so a null registry fails with
        // NullPointerException before any bytes are read.
        extensionRegistry.getClass();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();

        boolean done = false;
        // Bit 4 marks that the entries list has been replaced by a mutable one
        int mutableBitField0 = 0;
        while (!done) {
            try {
                try {
                    // A tag of 0 ends the input. Unrecognized tags go to parseUnknownField, and a
                    // false result from it also ends the loop.
                    int uTag = input.readTag();
                    if (uTag != 0) {
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The bytes stay
                        // undecoded until getError asks for them.
                        if (uTag == 10) {
                            ByteString readBytes = input.readBytes();

                            this.bitField0 = 1 | this.bitField0;
                            this.error = readBytes;
                            continue;
                        }

                        // Tag 16 is field 2 with wire type 0 (2 << 3 | 0).
                        if (uTag == 16) {
                            this.bitField0 = 2 | this.bitField0;
                            this.timestamp = input.H();
                            continue;
                        }

                        // Tag 122 is field 15 with wire type 2 (15 << 3 | 2). The first entry
                        // replaces the shared empty list, which cannot be added to, with a fresh
                        // ArrayList. Later entries append to it, so entries keep their wire order.
                        if (uTag == 122) {
                            if ((mutableBitField0 & 4) == 0) {
                                this.entries = new ArrayList();
                                mutableBitField0 |= 4;
                            }

                            this.entries.add(input.readMessage(StatusEntry.PARSER, extensionRegistry));
                            continue;
                        }

                        if (this.parseUnknownField(input, builder, extensionRegistry, uTag)) {
                            continue;
                        }
                    }

                    done = true;
                } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    // Attaching this partly filled message lets the caller see what was parsed
                    // before the failure.
                    throw invalidProtocolBufferException.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable e) {

                // Even on failure, the list is frozen and the unknown fields are stored before
                // rethrowing, so the attached partial message has the same final shape as a
                // complete one.
                if ((mutableBitField0 & 4) != 0) {
                    this.entries = Collections.unmodifiableList(this.entries);
                }

                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
                throw e;
            }
        }

        if ((mutableBitField0 & 4) != 0) {
            this.entries = Collections.unmodifiableList(this.entries);
        }

        this.unknownFields = builder.build();
        this.makeExtensionsImmutable();
    }

    public static boolean access$5000() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static UnknownFieldSet unknownFieldsOf(StatusReport report) {
        return report.unknownFields;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof StatusReport)) {
            return super.equals(object);
        }

        StatusReport StatusReport = (StatusReport) object;
        // Presence must match before values are compared, so an error that is set but empty
        // differs from an unset one.
        if (this.hasError() != StatusReport.hasError()) {
            return false;
        }

        if (this.hasError()) {
            if (!this.getError().equals(StatusReport.getError())) {
                return false;
            }
        }

        if (this.hasTimestamp() != StatusReport.hasTimestamp()) {
            return false;
        }

        if (this.hasTimestamp()) {
            if (this.timestamp != StatusReport.timestamp) {
                return false;
            }
        }

        if (!this.entries.equals(StatusReport.entries)) {
            return false;
        }

        if (!this.unknownFields.equals(StatusReport.unknownFields)) {
            return false;
        }

        return true;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks an uncomputed size. After the first call the cached value is returned, so the
        // fields must not change afterwards.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if ((this.bitField0 & 1) != 0) {
            size = GeneratedMessageV3.computeStringSize(1, this.error);
        }

        if ((this.bitField0 & 2) != 0) {
            size += CodedOutputStream.w(2, this.timestamp);
        }

        // Each entry is counted with its own field-15 tag and length prefix.
        for (int i = 0; i < this.entries.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(15, (MessageLite) entries.get(i));
        }

        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public boolean hasError() {
        boolean result = true;
        if ((this.bitField0 & 1) == 0) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int hash = this.memoizedHashCode;
        // 0 also means not yet computed, so a hash that happens to be 0 is recomputed on every
        // call.
        if (hash != 0) {
            return hash;
        }
        // The hash is seeded from the descriptor's hash. Each present field then mixes in its
        // field number with factor 37 and its value with factor 53. For example, a message with
        // only a timestamp mixes in 2 and then Internal.hashLong(timestamp).
        hash = 779 + StatusProto.statusReportDescriptor.hashCode();
        if (this.hasError()) {
            hash = hash * 37 + 1;
            hash = hash * 53 + this.getError().hashCode();
        }

        if (this.hasTimestamp()) {
            hash = hash * 37 + 2;
            hash = hash * 53 + Internal.hashLong(this.timestamp);
        }

        if (this.entries.size() > 0) {
            hash = hash * 37 + 15;
            hash = hash * 53 + this.entries.hashCode();
        }

        hash = this.unknownFields.fields.hashCode() + hash * 29;
        this.memoizedHashCode = hash;
        return hash;
    }

    public String getError() {
        Serializable value = this.error;
        if (value instanceof String) {
            return (String) value;
        }

        // Anything that is not a String is taken to be a ByteString set by the parser. The decoded
        // text replaces the bytes only if they are valid UTF-8. Otherwise each call decodes again
        // and may return replacement characters.
        ByteString bytes = (ByteString) value;
        String text = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.error = text;
        }

        return text;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = StatusProto.statusReportFieldAccessorTable;
        table.ensureFieldAccessorsInitialized(StatusReport.class, StatusReportBuilder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            // No field is checked here, so an unknown state resolves to true and is cached.
            this.memoizedIsInitialized = ((byte) 1);
            return true;
        }
    }

    public boolean hasTimestamp() {
        boolean result = true;
        if ((this.bitField0 & 2) == 0) {
            result = false;
        }
        return result;
    }

    @Override
    public StatusReportBuilder toBuilder() {
        StatusReportBuilder builder;
        // The default instance has nothing to copy, so it gets a fresh builder without a merge.
        if (this == defaultInstance) {
            builder = new StatusReportBuilder();
        } else {
            builder = new StatusReportBuilder();
            builder.mergeFrom(this);
        }

        return builder;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new StatusReport();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order: 1, then 2, then each entry as field 15,
        // followed by any unknown fields kept from parsing.
        if ((this.bitField0 & 1) != 0) {
            GeneratedMessageV3.writeString(output, 1, this.error);
        }

        if ((this.bitField0 & 2) != 0) {
            output.W(2, this.timestamp);
        }

        for (int i = 0; i < this.entries.size(); ++i) {
            output.writeMessage(15, (MessageLite) entries.get(i));
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * The initialized flag is reset to unknown, so isInitialized works it out again for this
     * message.
     */
    public StatusReport(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }
}
