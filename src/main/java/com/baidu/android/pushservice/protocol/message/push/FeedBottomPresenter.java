/*
 * Encodes and decodes three protocol buffer lite messages: PushMessage, which nests one Extra as
 * field 3, and the standalone PushInfo. Incoming bytes go through a static PARSER into a private
 * stream constructor, which reads tags until tag 0, records each field's presence in bitField0_
 * and stores string fields as raw ByteString. Outgoing messages are assembled in a Builder, copied
 * into a new message by buildPartialImpl, then measured by getSerializedSize and written by
 * writeTo, both of which emit only fields whose presence bit is set. String fields are held as an
 * Object that switches between String and ByteString on first access, and encoded sizes are cached
 * after the first computation.
 */
package com.baidu.android.pushservice.protocol.message.push;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Serves only as a container; it has no fields or methods, and every message type inside it is a
 * static nested class.
 */
public final class FeedBottomPresenter {
    /**
     * Declares nothing itself; it lets PushMessage and its Builder share one read-only type
     * through MessageLiteOrBuilder.
     */
    public interface PushMessageOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Six optional fields, numbered 1 to 6 on the wire, each with a presence bit: sourceId 1,
     * title 2, extra 4, sendTime 8, content 16, payload 32. Field values are assigned only while
     * parsing or inside buildPartialImpl, apart from the lazy String-to-ByteString swap done by
     * the byte getters.
     */
    public static final class PushMessage extends GeneratedMessageLite implements PushMessageOrBuilder {
        /**
         * Each parse creates a new PushMessage through the private stream constructor, and
         * parsePartialFrom delegates to it, so the partial parse and the inherited AbstractParser
         * entry points all decode the same way.
         */
        public static Parser<PushMessage> PARSER = new AbstractParser<PushMessage>() {
            public PushMessage parse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PushMessage(input, extensionRegistry);
            }

            @Override
            public PushMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parse(input, extensionRegistry);
            }
        };
        /**
         * Shared empty instance returned by getDefault and getDefaultInstance. The no-argument
         * constructor leaves its fields null, so the static block below has to fill them; builders
         * compare against this object by identity to skip pointless merges.
         */
        private static final PushMessage defaultInstance = new PushMessage();
        /**
         * Presence bits: a field counts as set only when its bit is 1, whatever value it holds,
         * and only set fields are sized, written or merged.
         */
        private int bitField0_;
        /**
         * Holds a String when set through the builder and a ByteString when read from the wire;
         * getContentBytes replaces a String with its UTF-8 bytes.
         */
        private Object content_;
        /**
         * Starts as Extra's shared default instance, not null, so getExtra returns an empty Extra
         * when field 3 was never set.
         */
        private Extra extra_;
        private ByteString payload_;
        private long sendTime_;
        private long sourceId_;
        /**
         * Same dual String/ByteString storage as content_, converted by getTitleBytes.
         */
        private Object title_;
        /**
         * Tri-state cache for isInitialized: -1 not yet checked, 1 valid, 0 invalid.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means the encoded size has not been computed yet; getSerializedSize replaces it with
         * the real byte count.
         */
        private int memoizedSerializedSize = -1;

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefault();
        }

        private PushMessage() {
        }

        static {
            // The private constructor does not call initFields, so without this step the default
            // instance would hold null strings and a null extra. Calling Extra.getDefaultInstance
            // here also causes the Extra class to be initialized first.
            defaultInstance.initFields();
        }

        /**
         * Reads one tag at a time. A tag is (field number << 3) | wire type; for example, field 2
         * with the length-delimited type 2 gives 2 << 3 | 2 = 18. Each case sets the presence bit
         * before reading the value, so a read that fails leaves the bit set on the unfinished
         * message.
         */
        private PushMessage(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = stream.readTag();
                        switch (tag) {
                            // readTag returns 0 once the input is exhausted, which is the normal
                            // way out of the loop.
                            case 0:
                                done = true;
                                break;
                            // 8 = field 1, varint type 0; sourceId is read as a signed int64.
                            case 8:
                                this.bitField0_ |= 1;
                                this.sourceId_ = stream.readInt64();
                                break;
                            // 18 = field 2, length-delimited; the title stays as undecoded bytes
                            // until a getter or writeTo uses it.
                            case 18:
                                this.bitField0_ |= 2;
                                this.title_ = stream.readBytes();
                                break;
                            // 26 = field 3, an embedded Extra. If an Extra was already read, a
                            // builder holding it is taken first and the new one is merged over it,
                            // so repeated occurrences combine: a first Extra with value set
                            // followed by an empty one keeps that value. Bit 4 is set only after
                            // this check, so the check sees only earlier occurrences.
                            case 26:
                                Extra.Builder subBuilder = null;
                                if ((this.bitField0_ & 4) == 4) {
                                    subBuilder = this.extra_.toBuilderInstance();
                                }
                                this.extra_ = stream.readMessage(Extra.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.extra_);
                                    this.extra_ = subBuilder.buildPartialImpl();
                                }
                                this.bitField0_ |= 4;
                                break;
                            // 32 = field 4, varint; sendTime is read as int64.
                            case 32:
                                this.bitField0_ |= 8;
                                this.sendTime_ = stream.readInt64();
                                break;
                            // 42 = field 5, length-delimited content bytes.
                            case 42:
                                this.bitField0_ |= 16;
                                this.content_ = stream.readBytes();
                                break;
                            // 50 = field 6, length-delimited; the payload is kept as a ByteString
                            // and never decoded as text.
                            case 50:
                                this.bitField0_ |= 32;
                                this.payload_ = stream.readBytes();
                                break;
                            default:
                                // Any other tag goes to parseUnknownField; a false result ends the
                                // loop the same way tag 0 does. This message keeps no
                                // unknown-field storage, so such data is not written out again.
                                if (!parseUnknownField(stream, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message, so a caller such as
                        // Builder.mergeFrom can still recover the fields read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Other I/O errors are rewrapped with the same message text, so callers
                        // only ever see InvalidProtocolBufferException carrying the unfinished
                        // message.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // makeExtensionsImmutable runs on this failure path as well as on the normal
                    // exit below, and the original throwable is then rethrown unchanged.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        /**
         * Used only by buildPartialImpl. Fields here start at Java defaults (null and 0) rather
         * than initFields values, so buildPartialImpl has to copy all six of them.
         */
        private PushMessage(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Resets values only and leaves bitField0_ at 0, so every hasX method still reports false
         * after this runs.
         */
        private void initFields() {
            this.sourceId_ = 0;
            this.title_ = "";
            this.extra_ = Extra.getDefaultInstance();
            this.sendTime_ = 0;
            this.content_ = "";
            this.payload_ = ByteString.EMPTY;
        }

        /**
         * Returns the shared default instance no matter which instance it is called on.
         */
        public PushMessage getDefault() {
            return defaultInstance;
        }

        /**
         * Tests only the bit; a field explicitly set to its default value, for example
         * setSourceId(0), still reports true here and is still written.
         */
        public boolean hasSourceId() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getSourceId() {
            return this.sourceId_;
        }

        public boolean hasTitle() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * On the first call for a String title, the UTF-8 bytes replace the String in title_, so
         * later calls return the same ByteString and the String form is dropped. Only a bytes
         * getter exists for the title, so the stored form ends up as bytes once anything reads it.
         */
        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
                this.title_ = ByteString.copyFromUtf8((String) ref);
                ref = this.title_;
            }
            return (ByteString) ref;
        }

        public boolean hasExtra() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Returns Extra's default instance rather than null when field 3 is unset; use hasExtra to
         * tell the two cases apart.
         */
        public Extra getExtra() {
            return this.extra_;
        }

        public boolean hasSendTime() {
            return (this.bitField0_ & 8) == 8;
        }

        public long getSendTime() {
            return this.sendTime_;
        }

        public boolean hasContent() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Same lazy conversion as getTitleBytes; after the first call content_ holds a ByteString.
         */
        public ByteString getContentBytes() {
            Object ref = this.content_;
            if (ref instanceof String) {
                this.content_ = ByteString.copyFromUtf8((String) ref);
                ref = this.content_;
            }
            return (ByteString) ref;
        }

        public boolean hasPayload() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Returns the stored ByteString as is, which is ByteString.EMPTY when the field was never
         * set.
         */
        public ByteString getPayload() {
            return this.payload_;
        }

        @Override
        public Parser<PushMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int serializedSize;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) == 1) {
                serializedSize = CodedOutputStream.computeInt64Size(1, this.sourceId_) + 0;
            } else {
                serializedSize = 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                // getTitleBytes converts a String title here and caches the bytes, so sizing can
                // change the stored form of the field.
                serializedSize += CodedOutputStream.computeBytesSize(2, getTitleBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                // computeMessageSize includes the length prefix and asks Extra for its own cached
                // size; an empty Extra still costs 2 bytes, 1 for the tag and 1 for a length of 0.
                serializedSize += CodedOutputStream.computeMessageSize(3, this.extra_);
            }
            if ((this.bitField0_ & 8) == 8) {
                serializedSize += CodedOutputStream.computeInt64Size(4, this.sendTime_);
            }
            if ((this.bitField0_ & 16) == 16) {
                serializedSize += CodedOutputStream.computeBytesSize(5, getContentBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                serializedSize += CodedOutputStream.computeBytesSize(6, this.payload_);
            }
            // Field values are assigned only during parsing or buildPartialImpl, and the lazy
            // String-to-bytes swap does not change the encoded length, so this cached value is
            // reused on every later call.
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderInstance();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fills memoizedSerializedSize before any field is written; the returned value is not
            // used here.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt64(1, this.sourceId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getTitleBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.extra_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt64(4, this.sendTime_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeBytes(5, getContentBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, this.payload_);
            }
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        /**
         * Copies only the prototype's set fields, through Builder.mergeFrom.
         */
        public static Builder newBuilder(PushMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilder(this);
        }

        /**
         * Mutable staging area that uses the same fields and bit layout as PushMessage; its field
         * initializers give the same empty values that initFields sets.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements PushMessageOrBuilder {
            private int bitField0_;
            private Object content_ = "";
            private Extra extra_ = Extra.getDefaultInstance();
            private ByteString payload_ = ByteString.EMPTY;
            private long sendTime_;
            private long sourceId_;
            private Object title_ = "";

            @Override
            public PushMessage getDefaultInstanceForType() {
                return PushMessage.getDefaultInstance();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.sourceId_ = 0;
                this.bitField0_ &= -2;
                this.title_ = "";
                this.bitField0_ &= -3;
                this.extra_ = Extra.getDefaultInstance();
                this.bitField0_ &= -5;
                this.sendTime_ = 0;
                this.bitField0_ &= -9;
                this.content_ = "";
                this.bitField0_ &= -17;
                this.payload_ = ByteString.EMPTY;
                this.bitField0_ &= -33;
                return this;
            }

            /**
             * Marks the field as set even for 0, so an explicit zero is still written.
             */
            public Builder setSourceId(long value) {
                this.bitField0_ |= 1;
                this.sourceId_ = value;
                return this;
            }

            /**
             * Rejects null with NullPointerException and replaces any current Extra outright,
             * whereas mergeExtra combines the two.
             */
            public Builder setExtra(Extra value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.extra_ = value;
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Skips merging when given the shared default instance, compared by identity. Fields
             * set in other overwrite the builder's values, and unset ones leave them alone. Title
             * and content are copied in their stored form, either String or ByteString, with the
             * bit set directly, because setTitle and setContent accept only String. Extra is
             * combined through mergeExtra instead of being replaced.
             */
            public Builder mergeFrom(PushMessage other) {
                if (other != PushMessage.getDefaultInstance()) {
                    if (other.hasSourceId()) {
                        setSourceId(other.getSourceId());
                    }
                    if (other.hasTitle()) {
                        this.bitField0_ |= 2;
                        this.title_ = other.title_;
                    }
                    if (other.hasExtra()) {
                        mergeExtra(other.getExtra());
                    }
                    if (other.hasSendTime()) {
                        setSendTime(other.getSendTime());
                    }
                    if (other.hasContent()) {
                        this.bitField0_ |= 16;
                        this.content_ = other.content_;
                    }
                    if (other.hasPayload()) {
                        setPayload(other.getPayload());
                    }
                }
                return this;
            }

            /**
             * Rejects null with NullPointerException; otherwise stores the reference and marks
             * field 6 as set.
             */
            public Builder setPayload(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.payload_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PushMessage parsedMessage = null;
                try {
                    PushMessage parsed = PushMessage.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    try {
                        parsedMessage = (PushMessage) e.getUnfinishedMessage();
                        throw e;
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                }
            }

            /**
             * maybeForceBuilderInitialization has an empty body, so a new builder holds only its
             * field initializers; instances are obtained through create and newBuilder.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            /**
             * Stores the String unencoded; it becomes UTF-8 bytes only when a built message asks
             * for title bytes.
             */
            public Builder setTitle(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.title_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartialImpl());
            }

            /**
             * Marks field 4 as set even for 0.
             */
            public Builder setSendTime(long value) {
                this.bitField0_ |= 8;
                this.sendTime_ = value;
                return this;
            }

            /**
             * Replaces the current Extra by reference when none is set or when the builder still
             * holds the shared default. Otherwise it merges: with a current value "a", an incoming
             * Extra without a value keeps "a", while one with value "b" yields "b". Either way bit
             * 4 ends up set.
             */
            public Builder mergeExtra(Extra value) {
                if ((this.bitField0_ & 4) != 4 || this.extra_ == Extra.getDefaultInstance()) {
                    this.extra_ = value;
                } else {
                    this.extra_ = Extra.newBuilder(this.extra_).mergeFrom(value).buildPartialImpl();
                }
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Rejects null with NullPointerException; the String is kept unencoded, just as in
             * setTitle.
             */
            public Builder setContent(String value) {
                if (value != null) {
                    this.bitField0_ |= 16;
                    this.content_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((PushMessage) message);
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            /**
             * PushMessage.isInitialized returns true as shown, so this returns the
             * buildPartialImpl result.
             */
            public PushMessage buildChecked() {
                PushMessage result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all six values without condition but passes on only the bits that are set.
             * For example, builder bits 0b000101 give result bits 0b000101: sourceId and extra
             * report as present, and the other four hold their values with hasX false. The builder
             * stays usable, and later setter calls do not change the returned message.
             */
            public PushMessage buildPartialImpl() {
                PushMessage result = new PushMessage(this);
                int from_bitField0_ = this.bitField0_;
                // Starts with bit 1 when sourceId is set and 0 otherwise; the remaining bits are
                // added one at a time below.
                int to_bitField0_ = (from_bitField0_ & 1) == 1 ? 0 | 1 : 0;
                result.sourceId_ = this.sourceId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.title_ = this.title_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.extra_ = this.extra_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.sendTime_ = this.sendTime_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.content_ = this.content_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.payload_ = this.payload_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Always true, because the message has no required fields.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        /**
         * Static counterpart of getDefault, and the identity that mergeFrom compares against.
         */
        public static PushMessage getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Declares nothing; it gives Extra and its Builder a common read-only type.
         */
        public interface ExtraOrBuilder extends MessageLiteOrBuilder {
        }

        /**
         * A single optional string, field 1 with presence bit 1, carried inside PushMessage as
         * field 3; it uses the same parse, build and write pattern as PushMessage.
         */
        public static final class Extra extends GeneratedMessageLite implements ExtraOrBuilder {
            /**
             * Used by PushMessage's stream constructor through readMessage, which limits this
             * parse to the length-prefixed bytes of field 3.
             */
            public static Parser<Extra> PARSER = new AbstractParser<Extra>() {
                public Extra parse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Extra(input, extensionRegistry);
                }

                @Override
                public Extra parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return parse(input, extensionRegistry);
                }
            };
            /**
             * Shared empty Extra, also used as the starting value of PushMessage.extra_ and its
             * builder.
             */
            private static final Extra defaultInstance = new Extra();
            private int bitField0_;
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;
            /**
             * Holds a String from the builder or a ByteString from the wire, converted lazily by
             * getValueBytes.
             */
            private Object value_;

            @Override
            public MessageLite getDefaultInstanceForType() {
                return getDefault();
            }

            private Extra() {
            }

            static {
                // Needed because the private constructor leaves value_ null; this sets it to "".
                defaultInstance.initFields();
            }

            /**
             * 10 is field 1 with the length-delimited type: 1 << 3 | 2. Any other nonzero tag goes
             * to parseUnknownField.
             */
            private Extra(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                initFields();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = stream.readTag();
                            // Tag 0 marks the end of the input, or of the length-limited region
                            // when called through readMessage.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.bitField0_ |= 1;
                                this.value_ = stream.readBytes();
                            } else if (!parseUnknownField(stream, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the unfinished Extra, so Builder.mergeFrom can recover a
                            // value read before the error.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // makeExtensionsImmutable runs on both the failure path and the normal
                        // exit, and the throwable is rethrown as is.
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                makeExtensionsImmutable();
            }

            /**
             * Used only by buildPartialImpl, which assigns value_ and the bits itself.
             */
            private Extra(GeneratedMessageLite.Builder builder) {
                super(builder);
            }

            /**
             * Leaves bitField0_ at 0, so hasValue stays false.
             */
            private void initFields() {
                this.value_ = "";
            }

            public Extra getDefault() {
                return defaultInstance;
            }

            public boolean hasValue() {
                return (this.bitField0_ & 1) == 1;
            }

            /**
             * Replaces a String value with its UTF-8 bytes on the first call and returns that same
             * ByteString afterwards.
             */
            public ByteString getValueBytes() {
                Object ref = this.value_;
                if (ref instanceof String) {
                    this.value_ = ByteString.copyFromUtf8((String) ref);
                    ref = this.value_;
                }
                return (ByteString) ref;
            }

            @Override
            public Parser<Extra> getParserForType() {
                return PARSER;
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size = 0 + CodedOutputStream.computeBytesSize(1, getValueBytes());
                }
                this.memoizedSerializedSize = size;
                return size;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public MessageLite.Builder newBuilderForType() {
                return newBuilderInstance();
            }

            @Override
            public MessageLite.Builder toBuilder() {
                return toBuilderInstance();
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                getSerializedSize();
                if ((this.bitField0_ & 1) == 1) {
                    output.writeBytes(1, getValueBytes());
                }
            }

            @Override
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderInstance() {
                return newBuilder();
            }

            /**
             * Used by PushMessage.Builder.mergeExtra to start from the current Extra before
             * merging another one over it.
             */
            public static Builder newBuilder(Extra prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            /**
             * Used by PushMessage's stream constructor to merge a repeated field 3 into the one
             * read earlier.
             */
            public Builder toBuilderInstance() {
                return newBuilder(this);
            }

            /**
             * Mutable staging for Extra, with the same single bit and the same dual
             * String/ByteString value.
             */
            public static final class Builder extends GeneratedMessageLite.Builder implements ExtraOrBuilder {
                private int bitField0_;
                private Object value_ = "";

                @Override
                public Extra getDefaultInstanceForType() {
                    return Extra.getDefaultInstance();
                }

                private static Builder create() {
                    return new Builder();
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.value_ = "";
                    this.bitField0_ &= -2;
                    return this;
                }

                /**
                 * Copies the stored value, String or ByteString, only when other has it set; the
                 * default instance or an unset value leaves this builder unchanged.
                 */
                public Builder mergeFrom(Extra other) {
                    if (other != Extra.getDefaultInstance() && other.hasValue()) {
                        this.bitField0_ |= 1;
                        this.value_ = other.value_;
                    }
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    Extra parsedMessage = null;
                    try {
                        Extra parsed = Extra.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        try {
                            parsedMessage = (Extra) e.getUnfinishedMessage();
                            throw e;
                        } catch (Throwable th) {
                            if (parsedMessage != null) {
                                mergeFrom(parsedMessage);
                            }
                            throw th;
                        }
                    }
                }

                /**
                 * The called hook has an empty body, so construction leaves only the field
                 * initializers.
                 */
                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                }

                /**
                 * Rejects null with NullPointerException; the String is encoded only when bytes
                 * are requested later.
                 */
                public Builder setValue(String value) {
                    if (value != null) {
                        this.bitField0_ |= 1;
                        this.value_ = value;
                        return this;
                    }
                    throw new NullPointerException();
                }

                @Override
                public Builder clone() {
                    return create().mergeFrom(buildPartialImpl());
                }

                @Override
                public MessageLite build() {
                    return buildChecked();
                }

                @Override
                public MessageLite buildPartial() {
                    return buildPartialImpl();
                }

                /**
                 * Extra.isInitialized returns true as shown, so this returns the buildPartialImpl
                 * result.
                 */
                public Extra buildChecked() {
                    Extra result = buildPartialImpl();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Copies value_ without condition and carries bit 1 across only when it is set
                 * here; the inverted ternary below gives the same result as PushMessage's form.
                 */
                public Extra buildPartialImpl() {
                    Extra result = new Extra(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = (from_bitField0_ & 1) != 1 ? 0 : 0 | 1;
                    result.value_ = this.value_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                    return mergeFrom((Extra) message);
                }
            }

            /**
             * Static counterpart of getDefault; mergeFrom compares against it by identity.
             */
            public static Extra getDefaultInstance() {
                return defaultInstance;
            }
        }
    }

    /**
     * Declares nothing; it gives PushInfo and its Builder a common read-only type.
     */
    public interface PushInfoOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Three optional fields: type as int32 (field 1, bit 1, tag 8), text as a string (field 2, bit
     * 2, tag 18) and time as int64 (field 3, bit 4, tag 24). Unlike PushMessage, it offers a
     * decoded String getter and a static parseFrom for byte arrays.
     */
    public static final class PushInfo extends GeneratedMessageLite implements PushInfoOrBuilder {
        /**
         * Each parse builds a new PushInfo through the private stream constructor, and
         * parsePartialFrom delegates to it.
         */
        public static Parser<PushInfo> PARSER = new AbstractParser<PushInfo>() {
            public PushInfo parse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PushInfo(input, extensionRegistry);
            }

            @Override
            public PushInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parse(input, extensionRegistry);
            }
        };
        /**
         * The no-argument constructor leaves text_ null until the static block runs initFields.
         */
        private static final PushInfo defaultInstance = new PushInfo();
        private int bitField0_;
        /**
         * String from a builder merge or ByteString from the wire; getText and getTextBytes each
         * switch it to their own form.
         */
        private Object text_;
        private long time_;
        private int type_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        @Override
        public MessageLite getDefaultInstanceForType() {
            return getDefault();
        }

        private PushInfo() {
        }

        static {
            // Gives the shared default instance type 0, text "" and time 0, with no presence bits
            // set.
            defaultInstance.initFields();
        }

        /**
         * Tag 8 is field 1 varint, 18 is field 2 length-delimited and 24 is field 3 varint. Bits
         * are set before each read, and tag 0 or a false result from parseUnknownField ends the
         * loop.
         */
        private PushInfo(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = stream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField0_ |= 1;
                            // readInt32 decodes the varint as a signed 32-bit value.
                            this.type_ = stream.readInt32();
                        } else if (tag == 18) {
                            this.bitField0_ |= 2;
                            this.text_ = stream.readBytes();
                        } else if (tag == 24) {
                            this.bitField0_ |= 4;
                            this.time_ = stream.readInt64();
                        } else if (!parseUnknownField(stream, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled PushInfo so Builder.mergeFrom can recover the
                        // fields read so far.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // makeExtensionsImmutable runs on both the failure path and the normal exit,
                    // and the error is rethrown unchanged.
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            makeExtensionsImmutable();
        }

        /**
         * Used only by buildPartialImpl, which copies every field and the bits.
         */
        private PushInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Resets values only; bitField0_ stays 0, so no field reports as present.
         */
        private void initFields() {
            this.type_ = 0;
            this.text_ = "";
            this.time_ = 0;
        }

        public PushInfo getDefault() {
            return defaultInstance;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasText() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Returns a stored String directly; otherwise it decodes the bytes. When the bytes are not
         * valid UTF-8, the decoded text is still returned but text_ keeps the original bytes, so
         * getTextBytes and writeTo reproduce them unchanged.
         */
        public String getText() {
            Object ref = this.text_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String text = bytes.toStringUtf8();
            // Cache the decoded string only when the bytes are valid UTF-8
            if (bytes.isValidUtf8()) {
                this.text_ = text;
            }
            return text;
        }

        /**
         * The reverse of getText: a String is re-encoded to UTF-8 and stored, so alternating calls
         * to the two getters switch the stored form back and forth.
         */
        public ByteString getTextBytes() {
            Object ref = this.text_;
            if (ref instanceof String) {
                this.text_ = ByteString.copyFromUtf8((String) ref);
                ref = this.text_;
            }
            return (ByteString) ref;
        }

        @Override
        public Parser<PushInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int serializedSize;
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) == 1) {
                // computeInt32Size sign-extends negative values, so a negative type takes 10 value
                // bytes plus 1 tag byte, 11 in all.
                serializedSize = CodedOutputStream.computeInt32Size(1, this.type_) + 0;
            } else {
                serializedSize = 0;
            }
            if ((this.bitField0_ & 2) == 2) {
                serializedSize += CodedOutputStream.computeBytesSize(2, getTextBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                serializedSize += CodedOutputStream.computeInt64Size(3, this.time_);
            }
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        /**
         * Bit 4 tracks time, which is field 3 on the wire.
         */
        public boolean hasTime() {
            return (this.bitField0_ & 4) == 4;
        }

        public long getTime() {
            return this.time_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            return newBuilderInstance();
        }

        @Override
        public MessageLite.Builder toBuilder() {
            return toBuilderInstance();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.type_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getTextBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt64(3, this.time_);
            }
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole byte array through PARSER; malformed input makes it throw
         * InvalidProtocolBufferException instead of returning a partial message.
         */
        public static PushInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderInstance() {
            return newBuilder();
        }

        /**
         * Copies only the prototype's set fields into a new builder.
         */
        public static Builder newBuilder(PushInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilderInstance() {
            return newBuilder(this);
        }

        /**
         * Mutable staging for PushInfo, using the same bit layout: type 1, text 2, time 4.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements PushInfoOrBuilder {
            private int bitField0_;
            private Object text_ = "";
            private long time_;
            private int type_;

            @Override
            public PushInfo getDefaultInstanceForType() {
                return PushInfo.getDefaultInstance();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.type_ = 0;
                this.bitField0_ &= -2;
                this.text_ = "";
                this.bitField0_ &= -3;
                this.time_ = 0;
                this.bitField0_ &= -5;
                return this;
            }

            /**
             * Marks field 1 as set even for 0.
             */
            public Builder setType(int value) {
                this.bitField0_ |= 1;
                this.type_ = value;
                return this;
            }

            /**
             * Marks field 3 (bit 4) as set even for 0.
             */
            public Builder setTime(long value) {
                this.bitField0_ |= 4;
                this.time_ = value;
                return this;
            }

            /**
             * Skips the shared default instance by identity. Otherwise set fields overwrite this
             * builder's values; text is copied in its stored form with bit 2 set directly, and
             * unset fields leave existing values alone.
             */
            public Builder mergeFrom(PushInfo other) {
                if (other != PushInfo.getDefaultInstance()) {
                    if (other.hasType()) {
                        setType(other.getType());
                    }
                    if (other.hasText()) {
                        this.bitField0_ |= 2;
                        this.text_ = other.text_;
                    }
                    if (other.hasTime()) {
                        setTime(other.getTime());
                    }
                }
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PushInfo parsedMessage = null;
                try {
                    PushInfo parsed = PushInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    try {
                        parsedMessage = (PushInfo) e.getUnfinishedMessage();
                        throw e;
                    } catch (Throwable th) {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                        throw th;
                    }
                }
            }

            /**
             * The hook has an empty body, so a new builder holds only its field initializers.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public Builder clone() {
                return create().mergeFrom(buildPartialImpl());
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
                return mergeFrom((PushInfo) message);
            }

            @Override
            public MessageLite build() {
                return buildChecked();
            }

            @Override
            public MessageLite buildPartial() {
                return buildPartialImpl();
            }

            /**
             * PushInfo.isInitialized returns true as shown, so this returns the buildPartialImpl
             * result.
             */
            public PushInfo buildChecked() {
                PushInfo result = buildPartialImpl();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all three values without condition but passes on only the set bits; for
             * example, builder bits 0b101 report type and time as present and text as absent.
             */
            public PushInfo buildPartialImpl() {
                PushInfo result = new PushInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = (from_bitField0_ & 1) != 1 ? 0 : 0 | 1;
                result.type_ = this.type_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.text_ = this.text_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.time_ = this.time_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        /**
         * Static counterpart of getDefault, and the identity that mergeFrom compares against.
         */
        public static PushInfo getDefaultInstance() {
            return defaultInstance;
        }
    }
}
