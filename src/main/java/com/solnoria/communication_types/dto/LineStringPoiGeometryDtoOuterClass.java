package com.solnoria.communication_types.dto;

public final class LineStringPoiGeometryDtoOuterClass {
    private LineStringPoiGeometryDtoOuterClass() { }
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public interface LineStringPoiGeometryDtoOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        java.util.List<LocationDtoOuterClass.LocationDto>
        getLineStringList();
        LocationDtoOuterClass.LocationDto getLineString(int index);
        int getLineStringCount();

        boolean hasFirstHeading();
        com.google.protobuf.FloatValue getFirstHeading();

        boolean hasLastHeading();
        com.google.protobuf.FloatValue getLastHeading();
    }
    public static final class LineStringPoiGeometryDto extends
            com.google.protobuf.GeneratedMessageLite<
                    LineStringPoiGeometryDto, LineStringPoiGeometryDto.Builder> implements
            LineStringPoiGeometryDtoOrBuilder {
        private LineStringPoiGeometryDto() {
            lineString_ = emptyProtobufList();
        }
        public static final int LINESTRING_FIELD_NUMBER = 1;
        private com.google.protobuf.Internal.ProtobufList<LocationDtoOuterClass.LocationDto> lineString_;
        @java.lang.Override
        public java.util.List<LocationDtoOuterClass.LocationDto> getLineStringList() {
            return lineString_;
        }
        public java.util.List<? extends LocationDtoOuterClass.LocationDtoOrBuilder>
        getLineStringOrBuilderList() {
            return lineString_;
        }
        @java.lang.Override
        public int getLineStringCount() {
            return lineString_.size();
        }
        @java.lang.Override
        public LocationDtoOuterClass.LocationDto getLineString(int index) {
            return lineString_.get(index);
        }
        public LocationDtoOuterClass.LocationDtoOrBuilder getLineStringOrBuilder(
                int index) {
            return lineString_.get(index);
        }
        private void ensureLineStringIsMutable() {
            com.google.protobuf.Internal.ProtobufList<LocationDtoOuterClass.LocationDto> tmp = lineString_;
            if (!tmp.isModifiable()) {
                lineString_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setLineString(
                int index, LocationDtoOuterClass.LocationDto value) {
            value.getClass();
            ensureLineStringIsMutable();
            lineString_.set(index, value);
        }
        private void addLineString(LocationDtoOuterClass.LocationDto value) {
            value.getClass();
            ensureLineStringIsMutable();
            lineString_.add(value);
        }
        private void addLineString(
                int index, LocationDtoOuterClass.LocationDto value) {
            value.getClass();
            ensureLineStringIsMutable();
            lineString_.add(index, value);
        }
        private void addAllLineString(
                Iterable<? extends LocationDtoOuterClass.LocationDto> values) {
            ensureLineStringIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, lineString_);
        }
        private void clearLineString() {
            lineString_ = emptyProtobufList();
        }
        private void removeLineString(int index) {
            ensureLineStringIsMutable();
            lineString_.remove(index);
        }

        public static final int FIRSTHEADING_FIELD_NUMBER = 2;
        private com.google.protobuf.FloatValue firstHeading_;
        @java.lang.Override
        public boolean hasFirstHeading() {
            return firstHeading_ != null;
        }
        @java.lang.Override
        public com.google.protobuf.FloatValue getFirstHeading() {
            return firstHeading_ == null ? com.google.protobuf.FloatValue.getDefaultInstance() : firstHeading_;
        }
        private void setFirstHeading(com.google.protobuf.FloatValue value) {
            value.getClass();
            firstHeading_ = value;
        }
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        private void mergeFirstHeading(com.google.protobuf.FloatValue value) {
            value.getClass();
            if (firstHeading_ != null &&
                    firstHeading_ != com.google.protobuf.FloatValue.getDefaultInstance()) {
                firstHeading_ =
                        com.google.protobuf.FloatValue.newBuilder(firstHeading_).mergeFrom(value).buildPartial();
            } else {
                firstHeading_ = value;
            }
        }
        private void clearFirstHeading() {  firstHeading_ = null;
        }

        public static final int LASTHEADING_FIELD_NUMBER = 3;
        private com.google.protobuf.FloatValue lastHeading_;
        @java.lang.Override
        public boolean hasLastHeading() {
            return lastHeading_ != null;
        }
        @java.lang.Override
        public com.google.protobuf.FloatValue getLastHeading() {
            return lastHeading_ == null ? com.google.protobuf.FloatValue.getDefaultInstance() : lastHeading_;
        }
        private void setLastHeading(com.google.protobuf.FloatValue value) {
            value.getClass();
            lastHeading_ = value;
        }
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        private void mergeLastHeading(com.google.protobuf.FloatValue value) {
            value.getClass();
            if (lastHeading_ != null &&
                    lastHeading_ != com.google.protobuf.FloatValue.getDefaultInstance()) {
                lastHeading_ =
                        com.google.protobuf.FloatValue.newBuilder(lastHeading_).mergeFrom(value).buildPartial();
            } else {
                lastHeading_ = value;
            }
        }
        private void clearLastHeading() {  lastHeading_ = null;
        }

        public static LineStringPoiGeometryDto parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LineStringPoiGeometryDto parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LineStringPoiGeometryDto parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LineStringPoiGeometryDto parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LineStringPoiGeometryDto parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static LineStringPoiGeometryDto parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LineStringPoiGeometryDto parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LineStringPoiGeometryDto parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LineStringPoiGeometryDto parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static LineStringPoiGeometryDto parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LineStringPoiGeometryDto parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static LineStringPoiGeometryDto parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(LineStringPoiGeometryDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        LineStringPoiGeometryDto, Builder> implements
                LineStringPoiGeometryDtoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public java.util.List<LocationDtoOuterClass.LocationDto> getLineStringList() {
                return java.util.Collections.unmodifiableList(
                        instance.getLineStringList());
            }
            @java.lang.Override
            public int getLineStringCount() {
                return instance.getLineStringCount();
            }
            @java.lang.Override
            public LocationDtoOuterClass.LocationDto getLineString(int index) {
                return instance.getLineString(index);
            }
            public Builder setLineString(
                    int index, LocationDtoOuterClass.LocationDto value) {
                copyOnWrite();
                instance.setLineString(index, value);
                return this;
            }
            public Builder setLineString(
                    int index, LocationDtoOuterClass.LocationDto.Builder builderForValue) {
                copyOnWrite();
                instance.setLineString(index,
                        builderForValue.build());
                return this;
            }
            public Builder addLineString(LocationDtoOuterClass.LocationDto value) {
                copyOnWrite();
                instance.addLineString(value);
                return this;
            }
            public Builder addLineString(
                    int index, LocationDtoOuterClass.LocationDto value) {
                copyOnWrite();
                instance.addLineString(index, value);
                return this;
            }
            public Builder addLineString(
                    LocationDtoOuterClass.LocationDto.Builder builderForValue) {
                copyOnWrite();
                instance.addLineString(builderForValue.build());
                return this;
            }
            public Builder addLineString(
                    int index, LocationDtoOuterClass.LocationDto.Builder builderForValue) {
                copyOnWrite();
                instance.addLineString(index,
                        builderForValue.build());
                return this;
            }
            public Builder addAllLineString(
                    Iterable<? extends LocationDtoOuterClass.LocationDto> values) {
                copyOnWrite();
                instance.addAllLineString(values);
                return this;
            }
            public Builder clearLineString() {
                copyOnWrite();
                instance.clearLineString();
                return this;
            }
            public Builder removeLineString(int index) {
                copyOnWrite();
                instance.removeLineString(index);
                return this;
            }

            @java.lang.Override
            public boolean hasFirstHeading() {
                return instance.hasFirstHeading();
            }
            @java.lang.Override
            public com.google.protobuf.FloatValue getFirstHeading() {
                return instance.getFirstHeading();
            }
            public Builder setFirstHeading(com.google.protobuf.FloatValue value) {
                copyOnWrite();
                instance.setFirstHeading(value);
                return this;
            }
            public Builder setFirstHeading(
                    com.google.protobuf.FloatValue.Builder builderForValue) {
                copyOnWrite();
                instance.setFirstHeading(builderForValue.build());
                return this;
            }
            public Builder mergeFirstHeading(com.google.protobuf.FloatValue value) {
                copyOnWrite();
                instance.mergeFirstHeading(value);
                return this;
            }
            public Builder clearFirstHeading() {  copyOnWrite();
                instance.clearFirstHeading();
                return this;
            }

            @java.lang.Override
            public boolean hasLastHeading() {
                return instance.hasLastHeading();
            }
            @java.lang.Override
            public com.google.protobuf.FloatValue getLastHeading() {
                return instance.getLastHeading();
            }
            public Builder setLastHeading(com.google.protobuf.FloatValue value) {
                copyOnWrite();
                instance.setLastHeading(value);
                return this;
            }
            public Builder setLastHeading(
                    com.google.protobuf.FloatValue.Builder builderForValue) {
                copyOnWrite();
                instance.setLastHeading(builderForValue.build());
                return this;
            }
            public Builder mergeLastHeading(com.google.protobuf.FloatValue value) {
                copyOnWrite();
                instance.mergeLastHeading(value);
                return this;
            }
            public Builder clearLastHeading() {  copyOnWrite();
                instance.clearLastHeading();
                return this;
            }

        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LineStringPoiGeometryDto();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "lineString_",
                            LocationDtoOuterClass.LocationDto.class,
                            "firstHeading_",
                            "lastHeading_",
                    };
                    java.lang.String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\t" +
                                    "\u0003\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<LineStringPoiGeometryDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (LineStringPoiGeometryDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        private static final LineStringPoiGeometryDto DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new LineStringPoiGeometryDto();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    LineStringPoiGeometryDto.class, DEFAULT_INSTANCE);
        }

        public static LineStringPoiGeometryDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<LineStringPoiGeometryDto> PARSER;

        public static com.google.protobuf.Parser<LineStringPoiGeometryDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
