package com.solnoria.communication_types.dto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;

public final class PolygonalPoiGeometryDtoOuterClass {
    private PolygonalPoiGeometryDtoOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface PolygonalPoiGeometryDtoOrBuilder extends
        MessageLiteOrBuilder {

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        java.util.List<LocationDtoOuterClass.LocationDto> getPolygonList();

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        LocationDtoOuterClass.LocationDto getPolygon(int index);

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        int getPolygonCount();

        /**
         * <code>.LocationDto centroid = 2;</code>
         */
        boolean hasCentroid();

        /**
         * <code>.LocationDto centroid = 2;</code>
         */
        LocationDtoOuterClass.LocationDto getCentroid();
    }

    /**
     * Protobuf type {@code PolygonalPoiGeometryDto}
     */
    public  static final class PolygonalPoiGeometryDto extends
        GeneratedMessageLite<
                PolygonalPoiGeometryDto, PolygonalPoiGeometryDto.Builder> implements
        // @@protoc_insertion_point(message_implements:PolygonalPoiGeometryDto)
            PolygonalPoiGeometryDtoOrBuilder {
        private PolygonalPoiGeometryDto() {
            polygon_ = emptyProtobufList();
        }

        public static final int POLYGON_FIELD_NUMBER = 1;
        private Internal.ProtobufList<LocationDtoOuterClass.LocationDto> polygon_;

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        @Override
        public java.util.List<LocationDtoOuterClass.LocationDto> getPolygonList() {
            return polygon_;
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        public java.util.List<? extends LocationDtoOuterClass.LocationDtoOrBuilder>
        getPolygonOrBuilderList() {
            return polygon_;
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        @Override
        public int getPolygonCount() {
            return polygon_.size();
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        @Override
        public LocationDtoOuterClass.LocationDto getPolygon(int index) {
            return polygon_.get(index);
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        public LocationDtoOuterClass.LocationDtoOrBuilder getPolygonOrBuilder(
                int index) {
            return polygon_.get(index);
        }

        private void ensurePolygonIsMutable() {
            Internal.ProtobufList<LocationDtoOuterClass.LocationDto> tmp = polygon_;
            if (!tmp.isModifiable()) {
                polygon_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        private void setPolygon(
                int index, LocationDtoOuterClass.LocationDto value) {
            value.getClass();
            ensurePolygonIsMutable();
            polygon_.set(index, value);
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        private void addPolygon(LocationDtoOuterClass.LocationDto value) {
            value.getClass();
            ensurePolygonIsMutable();
            polygon_.add(value);
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        private void addPolygon(
                int index, LocationDtoOuterClass.LocationDto value) {
            value.getClass();
            ensurePolygonIsMutable();
            polygon_.add(index, value);
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        private void addAllPolygon(
                Iterable<? extends LocationDtoOuterClass.LocationDto> values) {
            ensurePolygonIsMutable();
            AbstractMessageLite.addAll(
                    values, polygon_);
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        private void clearPolygon() {
            polygon_ = emptyProtobufList();
        }

        /**
         * <code>repeated .LocationDto polygon = 1;</code>
         */
        private void removePolygon(int index) {
            ensurePolygonIsMutable();
            polygon_.remove(index);
        }

        public static final int CENTROID_FIELD_NUMBER = 2;
        private LocationDtoOuterClass.LocationDto centroid_;

        /**
         * <code>.LocationDto centroid = 2;</code>
         */
        @Override
        public boolean hasCentroid() {
            return centroid_ != null;
        }

        /**
         * <code>.LocationDto centroid = 2;</code>
         */
        @Override
        public LocationDtoOuterClass.LocationDto getCentroid() {
            return centroid_ == null ? LocationDtoOuterClass.LocationDto.getDefaultInstance() : centroid_;
        }

        /**
         * <code>.LocationDto centroid = 2;</code>
         */
        private void setCentroid(LocationDtoOuterClass.LocationDto value) {
            value.getClass();
            centroid_ = value;

        }

        /**
         * <code>.LocationDto centroid = 2;</code>
         */
        private void mergeCentroid(LocationDtoOuterClass.LocationDto value) {
            value.getClass();
            if (centroid_ != null &&
                    centroid_ != LocationDtoOuterClass.LocationDto.getDefaultInstance()) {
                centroid_ =
                        LocationDtoOuterClass.LocationDto.newBuilder(centroid_).mergeFrom(value).buildPartial();
            } else {
                centroid_ = value;
            }

        }

        /**
         * <code>.LocationDto centroid = 2;</code>
         */
        private void clearCentroid() {
            centroid_ = null;
        }

        public static PolygonalPoiGeometryDto parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PolygonalPoiGeometryDto parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PolygonalPoiGeometryDto parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static PolygonalPoiGeometryDto parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PolygonalPoiGeometryDto parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static PolygonalPoiGeometryDto parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PolygonalPoiGeometryDto parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static PolygonalPoiGeometryDto parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PolygonalPoiGeometryDto parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PolygonalPoiGeometryDto parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PolygonalPoiGeometryDto parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static PolygonalPoiGeometryDto parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PolygonalPoiGeometryDto.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static PolygonalPoiGeometryDto.Builder newBuilder(PolygonalPoiGeometryDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code PolygonalPoiGeometryDto}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PolygonalPoiGeometryDto, Builder> implements
                // @@protoc_insertion_point(builder_implements:PolygonalPoiGeometryDto)
                PolygonalPoiGeometryDtoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            @Override
            public java.util.List<LocationDtoOuterClass.LocationDto> getPolygonList() {
                return java.util.Collections.unmodifiableList(
                        instance.getPolygonList());
            }

            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            @Override
            public int getPolygonCount() {
                return instance.getPolygonCount();
            }/**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            @Override
            public LocationDtoOuterClass.LocationDto getPolygon(int index) {
                return instance.getPolygon(index);
            }
            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            public Builder setPolygon(
                    int index, LocationDtoOuterClass.LocationDto value) {
                copyOnWrite();
                instance.setPolygon(index, value);
                return this;
            }
            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            public Builder setPolygon(
                    int index, LocationDtoOuterClass.LocationDto.Builder builderForValue) {
                copyOnWrite();
                instance.setPolygon(index,
                        builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            public Builder addPolygon(LocationDtoOuterClass.LocationDto value) {
                copyOnWrite();
                instance.addPolygon(value);
                return this;
            }
            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            public Builder addPolygon(
                    int index, LocationDtoOuterClass.LocationDto value) {
                copyOnWrite();
                instance.addPolygon(index, value);
                return this;
            }
            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            public Builder addPolygon(
                    LocationDtoOuterClass.LocationDto.Builder builderForValue) {
                copyOnWrite();
                instance.addPolygon(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            public Builder addPolygon(
                    int index, LocationDtoOuterClass.LocationDto.Builder builderForValue) {
                copyOnWrite();
                instance.addPolygon(index,
                        builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            public Builder addAllPolygon(
                    Iterable<? extends LocationDtoOuterClass.LocationDto> values) {
                copyOnWrite();
                instance.addAllPolygon(values);
                return this;
            }
            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            public Builder clearPolygon() {
                copyOnWrite();
                instance.clearPolygon();
                return this;
            }
            /**
             * <code>repeated .LocationDto polygon = 1;</code>
             */
            public Builder removePolygon(int index) {
                copyOnWrite();
                instance.removePolygon(index);
                return this;
            }

            /**
             * <code>.LocationDto centroid = 2;</code>
             */
            @Override
            public boolean hasCentroid() {
                return instance.hasCentroid();
            }
            /**
             * <code>.LocationDto centroid = 2;</code>
             */
            @Override
            public LocationDtoOuterClass.LocationDto getCentroid() {
                return instance.getCentroid();
            }
            /**
             * <code>.LocationDto centroid = 2;</code>
             */
            public Builder setCentroid(LocationDtoOuterClass.LocationDto value) {
                copyOnWrite();
                instance.setCentroid(value);
                return this;
            }
            /**
             * <code>.LocationDto centroid = 2;</code>
             */
            public Builder setCentroid(
                    LocationDtoOuterClass.LocationDto.Builder builderForValue) {
                copyOnWrite();
                instance.setCentroid(builderForValue.build());
                return this;
            }
            /**
             * <code>.LocationDto centroid = 2;</code>
             */
            public Builder mergeCentroid(LocationDtoOuterClass.LocationDto value) {
                copyOnWrite();
                instance.mergeCentroid(value);
                return this;
            }
            /**
             * <code>.LocationDto centroid = 2;</code>
             */
            public Builder clearCentroid() {
                copyOnWrite();
                instance.clearCentroid();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:PolygonalPoiGeometryDto)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PolygonalPoiGeometryDto();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "polygon_",
                            LocationDtoOuterClass.LocationDto.class,
                            "centroid_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001"
                                    + "\u001b\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<PolygonalPoiGeometryDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (PolygonalPoiGeometryDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<PolygonalPoiGeometryDto>(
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


        // @@protoc_insertion_point(class_scope:PolygonalPoiGeometryDto)
        private static final PolygonalPoiGeometryDto DEFAULT_INSTANCE;
        static {
            PolygonalPoiGeometryDto defaultInstance = new PolygonalPoiGeometryDto();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    PolygonalPoiGeometryDto.class, defaultInstance);
        }

        public static PolygonalPoiGeometryDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<PolygonalPoiGeometryDto> PARSER;

        public static com.google.protobuf.Parser<PolygonalPoiGeometryDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
