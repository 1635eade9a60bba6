package com.solnoria.communication_types.dto;

@Deprecated
public final class PoiDtoOuterClass {
	private PoiDtoOuterClass() {
	}

	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistryLite registry) {
	}

	public interface PoiDtoOrBuilder extends
			// @@protoc_insertion_point(interface_extends:PoiDto)
			com.google.protobuf.MessageLiteOrBuilder {

		/**
		 * <code>int32 id = 1;</code>
		 *
		 * @return The id.
		 */
		int getId();

		/**
		 * <code>int32 version = 2;</code>
		 *
		 * @return The version.
		 */
		int getVersion();

		/**
		 * <code>.google.protobuf.Timestamp update = 3;</code>
		 *
		 * @return Whether the update field is set.
		 */
		boolean hasUpdate();

		/**
		 * <code>.google.protobuf.Timestamp update = 3;</code>
		 *
		 * @return The update.
		 */
		com.google.protobuf.Timestamp getUpdate();

		/**
		 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
		 *
		 * @return The enum numeric value on the wire for poiStatus.
		 */
		int getPoiStatusValue();

		/**
		 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
		 *
		 * @return The poiStatus.
		 */
		PoiDto.PoiStatus getPoiStatus();

		/**
		 * <code>.LocationInfoDto locationInfo = 5;</code>
		 *
		 * @return Whether the locationInfo field is set.
		 */
		boolean hasLocationInfo();

		/**
		 * <code>.LocationInfoDto locationInfo = 5;</code>
		 *
		 * @return The locationInfo.
		 */
		LocationInfoDtoOuterClass.LocationInfoDto getLocationInfo();

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		@Deprecated
		java.util.List<LocationDtoOuterClass.LocationDto> getGeometryList();

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		@Deprecated
		LocationDtoOuterClass.LocationDto getGeometry(int index);

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		@Deprecated
		int getGeometryCount();

		/**
		 * <code>string country = 7;</code>
		 *
		 * @return The country.
		 */
		String getCountry();

		/**
		 * <code>string country = 7;</code>
		 *
		 * @return The bytes for country.
		 */
		com.google.protobuf.ByteString
		getCountryBytes();

		/**
		 * <code>string roadName = 8;</code>
		 *
		 * @return The roadName.
		 */
		String getRoadName();

		/**
		 * <code>string roadName = 8;</code>
		 *
		 * @return The bytes for roadName.
		 */
		com.google.protobuf.ByteString
		getRoadNameBytes();

		/**
		 * <code>double headingOne = 9;</code>
		 *
		 * @return Whether the headingOne field is set.
		 */
		boolean hasHeadingOne();

		/**
		 * <code>double headingOne = 9;</code>
		 *
		 * @return The headingOne.
		 */
		double getHeadingOne();

		/**
		 * <code>double headingTwo = 10;</code>
		 *
		 * @return Whether the headingTwo field is set.
		 */
		boolean hasHeadingTwo();

		/**
		 * <code>double headingTwo = 10;</code>
		 *
		 * @return The headingTwo.
		 */
		double getHeadingTwo();

		/**
		 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
		 *
		 * @return The enum numeric value on the wire for poiTypeDeprecated.
		 */
		int getPoiTypeDeprecatedValue();

		/**
		 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
		 *
		 * @return The poiTypeDeprecated.
		 */
		PoiTypeDeprecatedOuterClass.PoiTypeDeprecated getPoiTypeDeprecated();

		/**
		 * <code>int32 speedLimit = 12;</code>
		 *
		 * @return Whether the speedLimit field is set.
		 */
		boolean hasSpeedLimit();

		/**
		 * <code>int32 speedLimit = 12;</code>
		 *
		 * @return The speedLimit.
		 */
		int getSpeedLimit();

		/**
		 * <code>.LineStringDto lineStringDto = 13;</code>
		 *
		 * @return Whether the lineStringDto field is set.
		 */
		boolean hasLineStringDto();

		/**
		 * <code>.LineStringDto lineStringDto = 13;</code>
		 *
		 * @return The lineStringDto.
		 */
		LineStringDtoOuterClass.LineStringDto getLineStringDto();

		/**
		 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
		 *
		 * @return Whether the multiLineStringDto field is set.
		 */
		boolean hasMultiLineStringDto();

		/**
		 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
		 *
		 * @return The multiLineStringDto.
		 */
		MultiLineStringDtoOuterClass.MultiLineStringDto getMultiLineStringDto();

		/**
		 * <code>.PolygonDto polygonDto = 15;</code>
		 *
		 * @return Whether the polygonDto field is set.
		 */
		boolean hasPolygonDto();

		/**
		 * <code>.PolygonDto polygonDto = 15;</code>
		 *
		 * @return The polygonDto.
		 */
		PolygonDtoOuterClass.PolygonDto getPolygonDto();

		/**
		 * <code>string city = 16;</code>
		 *
		 * @return The city.
		 */
		String getCity();

		/**
		 * <code>string city = 16;</code>
		 *
		 * @return The bytes for city.
		 */
		com.google.protobuf.ByteString
		getCityBytes();

		PoiDto.HeadingOneValueCase getHeadingOneValueCase();

		PoiDto.HeadingTwoValueCase getHeadingTwoValueCase();

		PoiDto.SpeedLimitValueCase getSpeedLimitValueCase();

		PoiDto.GeomCase getGeomCase();
	}

	/**
	 * Protobuf type {@code PoiDto}
	 */
	public static final class PoiDto extends
			com.google.protobuf.GeneratedMessageLite<
					PoiDto, PoiDto.Builder> implements
			// @@protoc_insertion_point(message_implements:PoiDto)
			PoiDtoOrBuilder {
		private PoiDto() {
		}

		/**
		 * Protobuf enum {@code PoiDto.HeadingOneValueCase}
		 */
		public enum HeadingOneValueCase {
			HEADINGONE(9),
			HEADINGONEVALUE_NOT_SET(0);
			private final int value;

			HeadingOneValueCase(int value) {
				this.value = value;
			}

			/**
			 * @param value The number of the enum to look for.
			 * @return The enum associated with the given number.
			 * @deprecated Use {@link #forNumber(int)} instead.
			 */
			@Deprecated
			public static HeadingOneValueCase valueOf(int value) {
				return forNumber(value);
			}

			public static HeadingOneValueCase forNumber(int value) {
				switch (value) {
					case 9:
						return HEADINGONE;
					case 0:
						return HEADINGONEVALUE_NOT_SET;
					default:
						return null;
				}
			}

			public int getNumber() {
				return this.value;
			}
		}

		/**
		 * Protobuf enum {@code PoiDto.HeadingTwoValueCase}
		 */
		public enum HeadingTwoValueCase {
			HEADINGTWO(10),
			HEADINGTWOVALUE_NOT_SET(0);
			private final int value;

			HeadingTwoValueCase(int value) {
				this.value = value;
			}

			/**
			 * @param value The number of the enum to look for.
			 * @return The enum associated with the given number.
			 * @deprecated Use {@link #forNumber(int)} instead.
			 */
			@Deprecated
			public static HeadingTwoValueCase valueOf(int value) {
				return forNumber(value);
			}

			public static HeadingTwoValueCase forNumber(int value) {
				switch (value) {
					case 10:
						return HEADINGTWO;
					case 0:
						return HEADINGTWOVALUE_NOT_SET;
					default:
						return null;
				}
			}

			public int getNumber() {
				return this.value;
			}
		}

		/**
		 * Protobuf enum {@code PoiDto.SpeedLimitValueCase}
		 */
		public enum SpeedLimitValueCase {
			SPEEDLIMIT(12),
			SPEEDLIMITVALUE_NOT_SET(0);
			private final int value;

			SpeedLimitValueCase(int value) {
				this.value = value;
			}

			/**
			 * @param value The number of the enum to look for.
			 * @return The enum associated with the given number.
			 * @deprecated Use {@link #forNumber(int)} instead.
			 */
			@Deprecated
			public static SpeedLimitValueCase valueOf(int value) {
				return forNumber(value);
			}

			public static SpeedLimitValueCase forNumber(int value) {
				switch (value) {
					case 12:
						return SPEEDLIMIT;
					case 0:
						return SPEEDLIMITVALUE_NOT_SET;
					default:
						return null;
				}
			}

			public int getNumber() {
				return this.value;
			}
		}

		/**
		 * Protobuf enum {@code PoiDto.GeomCase}
		 */
		public enum GeomCase {
			LINESTRINGDTO(13),
			MULTILINESTRINGDTO(14),
			POLYGONDTO(15),
			GEOM_NOT_SET(0);
			private final int value;

			GeomCase(int value) {
				this.value = value;
			}

			/**
			 * @param value The number of the enum to look for.
			 * @return The enum associated with the given number.
			 * @deprecated Use {@link #forNumber(int)} instead.
			 */
			@Deprecated
			public static GeomCase valueOf(int value) {
				return forNumber(value);
			}

			public static GeomCase forNumber(int value) {
				switch (value) {
					case 13:
						return LINESTRINGDTO;
					case 14:
						return MULTILINESTRINGDTO;
					case 15:
						return POLYGONDTO;
					case 0:
						return GEOM_NOT_SET;
					default:
						return null;
				}
			}

			public int getNumber() {
				return this.value;
			}
		}

		/**
		 * Protobuf enum {@code PoiDto.PoiStatus}
		 */
		public enum PoiStatus
				implements com.google.protobuf.Internal.EnumLite {
			/**
			 * <code>Unknown = 0;</code>
			 */
			Unknown(0),
			/**
			 * <code>Active = 1;</code>
			 */
			Active(1),
			/**
			 * <code>Deleted = 2;</code>
			 */
			Deleted(2),
			/**
			 * <code>Suspended = 3;</code>
			 */
			Suspended(3),
			UNRECOGNIZED(-1),
			;

			/**
			 * <code>Unknown = 0;</code>
			 */
			public static final int Unknown_VALUE = 0;
			/**
			 * <code>Active = 1;</code>
			 */
			public static final int Active_VALUE = 1;
			/**
			 * <code>Deleted = 2;</code>
			 */
			public static final int Deleted_VALUE = 2;
			/**
			 * <code>Suspended = 3;</code>
			 */
			public static final int Suspended_VALUE = 3;

			public static PoiStatus forNumber(int value) {
				switch (value) {
					case 0:
						return Unknown;
					case 1:
						return Active;
					case 2:
						return Deleted;
					case 3:
						return Suspended;
					default:
						return null;
				}
			}

			public static com.google.protobuf.Internal.EnumLiteMap<PoiStatus>
			internalGetValueMap() {
				return internalValueMap;
			}

			private static final com.google.protobuf.Internal.EnumLiteMap<
					PoiStatus> internalValueMap =
					new com.google.protobuf.Internal.EnumLiteMap<
							PoiStatus>() {
						public PoiStatus findValueByNumber(int number) {
							return PoiStatus.forNumber(number);
						}
					};

			public static com.google.protobuf.Internal.EnumVerifier
			internalGetVerifier() {
				return PoiStatusVerifier.INSTANCE;
			}

			private static final class PoiStatusVerifier
					implements com.google.protobuf.Internal.EnumVerifier {
				static final com.google.protobuf.Internal.EnumVerifier
						INSTANCE = new PoiStatusVerifier();

				public boolean isInRange(int number) {
					return PoiStatus.forNumber(number) != null;
				}
			}

			private final int value;

			private PoiStatus(int value) {
				this.value = value;
			}

			/**
			 * @param value The numeric wire value of the corresponding enum entry.
			 * @return The enum associated with the given numeric wire value.
			 * @deprecated Use {@link #forNumber(int)} instead.
			 */
			@Deprecated
			public static PoiStatus valueOf(int value) {
				return forNumber(value);
			}

			/**
			 * @return The numeric wire value of this enum value.
			 */
			public final int getNumber() {
				if (this == UNRECOGNIZED) {
					throw new java.lang.IllegalArgumentException(
							"Can't get the number of an unknown enum value.");
				}
				return value;
			}
		}

		private int headingOneValueCase_ = 0;
		private Object headingOneValue_;

		public HeadingOneValueCase
		getHeadingOneValueCase() {
			return HeadingOneValueCase.forNumber(
					headingOneValueCase_);
		}

		private void clearHeadingOneValue() {
			headingOneValueCase_ = 0;
			headingOneValue_ = null;
		}

		private int headingTwoValueCase_ = 0;
		private Object headingTwoValue_;

		public HeadingTwoValueCase
		getHeadingTwoValueCase() {
			return HeadingTwoValueCase.forNumber(
					headingTwoValueCase_);
		}

		private void clearHeadingTwoValue() {
			headingTwoValueCase_ = 0;
			headingTwoValue_ = null;
		}

		private int speedLimitValueCase_ = 0;
		private Object speedLimitValue_;

		public SpeedLimitValueCase
		getSpeedLimitValueCase() {
			return SpeedLimitValueCase.forNumber(
					speedLimitValueCase_);
		}

		private void clearSpeedLimitValue() {
			speedLimitValueCase_ = 0;
			speedLimitValue_ = null;
		}

		private int geomCase_ = 0;
		private Object geom_;

		public GeomCase
		getGeomCase() {
			return GeomCase.forNumber(
					geomCase_);
		}

		private void clearGeom() {
			geomCase_ = 0;
			geom_ = null;
		}

		public static final int ID_FIELD_NUMBER = 1;
		private int id_;

		/**
		 * <code>int32 id = 1;</code>
		 *
		 * @return The id.
		 */
		@Override
		public int getId() {
			return id_;
		}

		/**
		 * <code>int32 id = 1;</code>
		 *
		 * @param value The id to set.
		 */
		private void setId(int value) {

			id_ = value;
		}

		/**
		 * <code>int32 id = 1;</code>
		 */
		private void clearId() {

			id_ = 0;
		}

		public static final int VERSION_FIELD_NUMBER = 2;
		private int version_;

		/**
		 * <code>int32 version = 2;</code>
		 *
		 * @return The version.
		 */
		@Override
		public int getVersion() {
			return version_;
		}

		/**
		 * <code>int32 version = 2;</code>
		 *
		 * @param value The version to set.
		 */
		private void setVersion(int value) {

			version_ = value;
		}

		/**
		 * <code>int32 version = 2;</code>
		 */
		private void clearVersion() {

			version_ = 0;
		}

		public static final int UPDATE_FIELD_NUMBER = 3;
		private com.google.protobuf.Timestamp update_;

		/**
		 * <code>.google.protobuf.Timestamp update = 3;</code>
		 */
		@Override
		public boolean hasUpdate() {
			return update_ != null;
		}

		/**
		 * <code>.google.protobuf.Timestamp update = 3;</code>
		 *
		 * @return The update.
		 */
		@Override
		public com.google.protobuf.Timestamp getUpdate() {
			return update_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : update_;
		}

		/**
		 * <code>.google.protobuf.Timestamp update = 3;</code>
		 */
		private void setUpdate(com.google.protobuf.Timestamp value) {
			value.getClass();
			update_ = value;
		}

		/**
		 * <code>.google.protobuf.Timestamp update = 3;</code>
		 */
		private void mergeUpdate(com.google.protobuf.Timestamp value) {
			value.getClass();
			if (update_ != null &&
					update_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
				update_ =
						com.google.protobuf.Timestamp.newBuilder(update_).mergeFrom(value).buildPartial();
			} else {
				update_ = value;
			}
		}

		/**
		 * <code>.google.protobuf.Timestamp update = 3;</code>
		 */
		private void clearUpdate() {
			update_ = null;
		}

		public static final int POISTATUS_FIELD_NUMBER = 4;
		private int poiStatus_;

		/**
		 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
		 *
		 * @return The enum numeric value on the wire for poiStatus.
		 */
		@Override
		public int getPoiStatusValue() {
			return poiStatus_;
		}

		/**
		 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
		 *
		 * @return The poiStatus.
		 */
		@Override
		public PoiStatus getPoiStatus() {
			PoiStatus result = PoiStatus.forNumber(poiStatus_);
			return result == null ? PoiStatus.UNRECOGNIZED : result;
		}

		/**
		 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
		 *
		 * @param value The enum numeric value on the wire for poiStatus to set.
		 */
		private void setPoiStatusValue(int value) {
			poiStatus_ = value;
		}

		/**
		 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
		 *
		 * @param value The poiStatus to set.
		 */
		private void setPoiStatus(PoiStatus value) {
			poiStatus_ = value.getNumber();

		}

		/**
		 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
		 */
		private void clearPoiStatus() {

			poiStatus_ = 0;
		}

		public static final int LOCATIONINFO_FIELD_NUMBER = 5;
		private LocationInfoDtoOuterClass.LocationInfoDto locationInfo_;

		/**
		 * <code>.LocationInfoDto locationInfo = 5;</code>
		 */
		@Override
		public boolean hasLocationInfo() {
			return locationInfo_ != null;
		}

		/**
		 * <code>.LocationInfoDto locationInfo = 5;</code>
		 *
		 * @return The locationInfo.
		 */
		@Override
		public LocationInfoDtoOuterClass.LocationInfoDto getLocationInfo() {
			return locationInfo_ == null ? LocationInfoDtoOuterClass.LocationInfoDto.getDefaultInstance() : locationInfo_;
		}

		/**
		 * <code>.LocationInfoDto locationInfo = 5;</code>
		 */
		private void setLocationInfo(LocationInfoDtoOuterClass.LocationInfoDto value) {
			value.getClass();
			locationInfo_ = value;
		}

		/**
		 * <code>.LocationInfoDto locationInfo = 5;</code>
		 */
		@SuppressWarnings("ReferenceEquality")
		private void mergeLocationInfo(LocationInfoDtoOuterClass.LocationInfoDto value) {
			value.getClass();
			if (locationInfo_ != null &&
					locationInfo_ != LocationInfoDtoOuterClass.LocationInfoDto.getDefaultInstance()) {
				locationInfo_ =
						LocationInfoDtoOuterClass.LocationInfoDto.newBuilder(locationInfo_).mergeFrom(value).buildPartial();
			} else {
				locationInfo_ = value;
			}
		}

		/**
		 * <code>.LocationInfoDto locationInfo = 5;</code>
		 */
		private void clearLocationInfo() {
			locationInfo_ = null;
		}

		public static final int GEOMETRY_FIELD_NUMBER = 6;
		private com.google.protobuf.Internal.ProtobufList<LocationDtoOuterClass.LocationDto> geometry_ =
				emptyProtobufList();

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		@Deprecated
		@Override
		public java.util.List<LocationDtoOuterClass.LocationDto> getGeometryList() {
			return geometry_;
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		@Deprecated
		public java.util
				.List<? extends LocationDtoOuterClass.LocationDtoOrBuilder>
		getGeometryOrBuilderList() {
			return geometry_;
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		@Deprecated
		@Override
		public int getGeometryCount() {
			return geometry_.size();
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		@Deprecated
		@Override
		public LocationDtoOuterClass.LocationDto getGeometry(int index) {
			return geometry_.get(index);
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		@Deprecated
		public LocationDtoOuterClass.LocationDtoOrBuilder getGeometryOrBuilder(
				int index) {
			return geometry_.get(index);
		}

		private void ensureGeometryIsMutable() {
			com.google.protobuf.Internal.ProtobufList<LocationDtoOuterClass.LocationDto> tmp =
					geometry_;
			if (!tmp.isModifiable()) {
				geometry_ =
						com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
			}
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		private void setGeometry(
				int index, LocationDtoOuterClass.LocationDto value) {
			value.getClass();
			ensureGeometryIsMutable();
			geometry_.set(index, value);
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		private void addGeometry(LocationDtoOuterClass.LocationDto value) {
			value.getClass();
			ensureGeometryIsMutable();
			geometry_.add(value);
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		private void addGeometry(
				int index, LocationDtoOuterClass.LocationDto value) {
			value.getClass();
			ensureGeometryIsMutable();
			geometry_.add(index, value);
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		private void addAllGeometry(
				Iterable<? extends LocationDtoOuterClass.LocationDto> values) {
			ensureGeometryIsMutable();
			com.google.protobuf.AbstractMessageLite.addAll(
					values, geometry_);
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		private void clearGeometry() {
			geometry_ = emptyProtobufList();
		}

		/**
		 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
		 */
		private void removeGeometry(int index) {
			ensureGeometryIsMutable();
			geometry_.remove(index);
		}

		public static final int COUNTRY_FIELD_NUMBER = 7;
		private String country_ = "";

		/**
		 * <code>string country = 7;</code>
		 *
		 * @return The country.
		 */
		@Override
		public String getCountry() {
			return country_;
		}

		/**
		 * <code>string country = 7;</code>
		 *
		 * @return The bytes for country.
		 */
		@Override
		public com.google.protobuf.ByteString
		getCountryBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(country_);
		}

		/**
		 * <code>string country = 7;</code>
		 *
		 * @param value The country to set.
		 */
		private void setCountry(
				String value) {
			value.getClass();

			country_ = value;
		}

		/**
		 * <code>string country = 7;</code>
		 */
		private void clearCountry() {

			country_ = getDefaultInstance().getCountry();
		}

		/**
		 * <code>string country = 7;</code>
		 *
		 * @param value The bytes for country to set.
		 */
		private void setCountryBytes(
				com.google.protobuf.ByteString value) {
			checkByteStringIsUtf8(value);
			country_ = value.toStringUtf8();

		}

		public static final int ROADNAME_FIELD_NUMBER = 8;
		private String roadName_ = "";

		/**
		 * <code>string roadName = 8;</code>
		 *
		 * @return The roadName.
		 */
		@Override
		public String getRoadName() {
			return roadName_;
		}

		/**
		 * <code>string roadName = 8;</code>
		 *
		 * @return The bytes for roadName.
		 */
		@Override
		public com.google.protobuf.ByteString
		getRoadNameBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(roadName_);
		}

		/**
		 * <code>string roadName = 8;</code>
		 *
		 * @param value The roadName to set.
		 */
		private void setRoadName(
				String value) {
			value.getClass();

			roadName_ = value;
		}

		/**
		 * <code>string roadName = 8;</code>
		 */
		private void clearRoadName() {

			roadName_ = getDefaultInstance().getRoadName();
		}

		/**
		 * <code>string roadName = 8;</code>
		 *
		 * @param value The bytes for roadName to set.
		 */
		private void setRoadNameBytes(
				com.google.protobuf.ByteString value) {
			checkByteStringIsUtf8(value);
			roadName_ = value.toStringUtf8();

		}

		public static final int HEADINGONE_FIELD_NUMBER = 9;

		/**
		 * <code>double headingOne = 9;</code>
		 *
		 * @return Whether the headingOne field is set.
		 */
		@Override
		public boolean hasHeadingOne() {
			return headingOneValueCase_ == 9;
		}

		/**
		 * <code>double headingOne = 9;</code>
		 *
		 * @return The headingOne.
		 */
		@Override
		public double getHeadingOne() {
			if (headingOneValueCase_ == 9) {
				return (double) headingOneValue_;
			}
			return 0D;
		}

		/**
		 * <code>double headingOne = 9;</code>
		 *
		 * @param value The headingOne to set.
		 */
		private void setHeadingOne(double value) {
			headingOneValueCase_ = 9;
			headingOneValue_ = value;
		}

		/**
		 * <code>double headingOne = 9;</code>
		 */
		private void clearHeadingOne() {
			if (headingOneValueCase_ == 9) {
				headingOneValueCase_ = 0;
				headingOneValue_ = null;
			}
		}

		public static final int HEADINGTWO_FIELD_NUMBER = 10;

		/**
		 * <code>double headingTwo = 10;</code>
		 *
		 * @return Whether the headingTwo field is set.
		 */
		@Override
		public boolean hasHeadingTwo() {
			return headingTwoValueCase_ == 10;
		}

		/**
		 * <code>double headingTwo = 10;</code>
		 *
		 * @return The headingTwo.
		 */
		@Override
		public double getHeadingTwo() {
			if (headingTwoValueCase_ == 10) {
				return (double) headingTwoValue_;
			}
			return 0D;
		}

		/**
		 * <code>double headingTwo = 10;</code>
		 *
		 * @param value The headingTwo to set.
		 */
		private void setHeadingTwo(double value) {
			headingTwoValueCase_ = 10;
			headingTwoValue_ = value;
		}

		/**
		 * <code>double headingTwo = 10;</code>
		 */
		private void clearHeadingTwo() {
			if (headingTwoValueCase_ == 10) {
				headingTwoValueCase_ = 0;
				headingTwoValue_ = null;
			}
		}

		public static final int POITYPEDEPRECATED_FIELD_NUMBER = 11;
		private int poiTypeDeprecated_;

		/**
		 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
		 *
		 * @return The enum numeric value on the wire for poiTypeDeprecated.
		 */
		@Override
		public int getPoiTypeDeprecatedValue() {
			return poiTypeDeprecated_;
		}

		/**
		 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
		 *
		 * @return The poiTypeDeprecated.
		 */
		@Override
		public PoiTypeDeprecatedOuterClass.PoiTypeDeprecated getPoiTypeDeprecated() {
			PoiTypeDeprecatedOuterClass.PoiTypeDeprecated result = PoiTypeDeprecatedOuterClass.PoiTypeDeprecated.forNumber(poiTypeDeprecated_);
			return result == null ? PoiTypeDeprecatedOuterClass.PoiTypeDeprecated.UNRECOGNIZED : result;
		}

		/**
		 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
		 *
		 * @param value The enum numeric value on the wire for poiTypeDeprecated to set.
		 */
		private void setPoiTypeDeprecatedValue(int value) {
			poiTypeDeprecated_ = value;
		}

		/**
		 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
		 *
		 * @param value The poiTypeDeprecated to set.
		 */
		private void setPoiTypeDeprecated(PoiTypeDeprecatedOuterClass.PoiTypeDeprecated value) {
			poiTypeDeprecated_ = value.getNumber();

		}

		/**
		 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
		 */
		private void clearPoiTypeDeprecated() {

			poiTypeDeprecated_ = 0;
		}

		public static final int SPEEDLIMIT_FIELD_NUMBER = 12;

		/**
		 * <code>int32 speedLimit = 12;</code>
		 *
		 * @return Whether the speedLimit field is set.
		 */
		@Override
		public boolean hasSpeedLimit() {
			return speedLimitValueCase_ == 12;
		}

		/**
		 * <code>int32 speedLimit = 12;</code>
		 *
		 * @return The speedLimit.
		 */
		@Override
		public int getSpeedLimit() {
			if (speedLimitValueCase_ == 12) {
				return (int) speedLimitValue_;
			}
			return 0;
		}

		/**
		 * <code>int32 speedLimit = 12;</code>
		 *
		 * @param value The speedLimit to set.
		 */
		private void setSpeedLimit(int value) {
			speedLimitValueCase_ = 12;
			speedLimitValue_ = value;
		}

		/**
		 * <code>int32 speedLimit = 12;</code>
		 */
		private void clearSpeedLimit() {
			if (speedLimitValueCase_ == 12) {
				speedLimitValueCase_ = 0;
				speedLimitValue_ = null;
			}
		}

		public static final int LINESTRINGDTO_FIELD_NUMBER = 13;

		/**
		 * <code>.LineStringDto lineStringDto = 13;</code>
		 */
		@Override
		public boolean hasLineStringDto() {
			return geomCase_ == 13;
		}

		/**
		 * <code>.LineStringDto lineStringDto = 13;</code>
		 *
		 * @return The lineStringDto.
		 */
		@Override
		public LineStringDtoOuterClass.LineStringDto getLineStringDto() {
			if (geomCase_ == 13) {
				return (LineStringDtoOuterClass.LineStringDto) geom_;
			}
			return LineStringDtoOuterClass.LineStringDto.getDefaultInstance();
		}

		/**
		 * <code>.LineStringDto lineStringDto = 13;</code>
		 */
		private void setLineStringDto(LineStringDtoOuterClass.LineStringDto value) {
			value.getClass();
			geom_ = value;
			geomCase_ = 13;
		}

		/**
		 * <code>.LineStringDto lineStringDto = 13;</code>
		 */
		@SuppressWarnings("ReferenceEquality")
		private void mergeLineStringDto(LineStringDtoOuterClass.LineStringDto value) {
			value.getClass();
			if (geomCase_ == 13 &&
					geom_ != LineStringDtoOuterClass.LineStringDto.getDefaultInstance()) {
				geom_ = LineStringDtoOuterClass.LineStringDto.newBuilder((LineStringDtoOuterClass.LineStringDto) geom_)
						.mergeFrom(value).buildPartial();
			} else {
				geom_ = value;
			}
			geomCase_ = 13;
		}

		/**
		 * <code>.LineStringDto lineStringDto = 13;</code>
		 */
		private void clearLineStringDto() {
			if (geomCase_ == 13) {
				geomCase_ = 0;
				geom_ = null;
			}
		}

		public static final int MULTILINESTRINGDTO_FIELD_NUMBER = 14;

		/**
		 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
		 */
		@Override
		public boolean hasMultiLineStringDto() {
			return geomCase_ == 14;
		}

		/**
		 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
		 *
		 * @return The multiLineStringDto.
		 */
		@Override
		public MultiLineStringDtoOuterClass.MultiLineStringDto getMultiLineStringDto() {
			if (geomCase_ == 14) {
				return (MultiLineStringDtoOuterClass.MultiLineStringDto) geom_;
			}
			return MultiLineStringDtoOuterClass.MultiLineStringDto.getDefaultInstance();
		}

		/**
		 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
		 */
		private void setMultiLineStringDto(MultiLineStringDtoOuterClass.MultiLineStringDto value) {
			value.getClass();
			geom_ = value;
			geomCase_ = 14;
		}

		/**
		 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
		 */
		@SuppressWarnings("ReferenceEquality")
		private void mergeMultiLineStringDto(MultiLineStringDtoOuterClass.MultiLineStringDto value) {
			value.getClass();
			if (geomCase_ == 14 &&
					geom_ != MultiLineStringDtoOuterClass.MultiLineStringDto.getDefaultInstance()) {
				geom_ = MultiLineStringDtoOuterClass.MultiLineStringDto.newBuilder((MultiLineStringDtoOuterClass.MultiLineStringDto) geom_)
						.mergeFrom(value).buildPartial();
			} else {
				geom_ = value;
			}
			geomCase_ = 14;
		}

		/**
		 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
		 */
		private void clearMultiLineStringDto() {
			if (geomCase_ == 14) {
				geomCase_ = 0;
				geom_ = null;
			}
		}

		public static final int POLYGONDTO_FIELD_NUMBER = 15;

		/**
		 * <code>.PolygonDto polygonDto = 15;</code>
		 *
		 * @return Whether the polygonDto field is set.
		 */
		@Override
		public boolean hasPolygonDto() {
			return geomCase_ == 15;
		}

		/**
		 * <code>.PolygonDto polygonDto = 15;</code>
		 *
		 * @return The polygonDto.
		 */
		@Override
		public PolygonDtoOuterClass.PolygonDto getPolygonDto() {
			if (geomCase_ == 15) {
				return (PolygonDtoOuterClass.PolygonDto) geom_;
			}
			return PolygonDtoOuterClass.PolygonDto.getDefaultInstance();
		}

		/**
		 * <code>.PolygonDto polygonDto = 15;</code>
		 */
		private void setPolygonDto(PolygonDtoOuterClass.PolygonDto value) {
			value.getClass();
			geom_ = value;
			geomCase_ = 15;
		}

		/**
		 * <code>.PolygonDto polygonDto = 15;</code>
		 */
		@SuppressWarnings("ReferenceEquality")
		private void mergePolygonDto(PolygonDtoOuterClass.PolygonDto value) {
			value.getClass();
			if (geomCase_ == 15 &&
					geom_ != PolygonDtoOuterClass.PolygonDto.getDefaultInstance()) {
				geom_ = PolygonDtoOuterClass.PolygonDto.newBuilder((PolygonDtoOuterClass.PolygonDto) geom_)
						.mergeFrom(value).buildPartial();
			} else {
				geom_ = value;
			}
			geomCase_ = 15;
		}

		/**
		 * <code>.PolygonDto polygonDto = 15;</code>
		 */
		private void clearPolygonDto() {
			if (geomCase_ == 15) {
				geomCase_ = 0;
				geom_ = null;
			}
		}

		public static final int CITY_FIELD_NUMBER = 16;
		private String city_ = "";

		/**
		 * <code>string city = 16;</code>
		 *
		 * @return The city.
		 */
		@Override
		public String getCity() {
			return city_;
		}

		/**
		 * <code>string city = 16;</code>
		 *
		 * @return The bytes for city.
		 */
		@Override
		public com.google.protobuf.ByteString
		getCityBytes() {
			return com.google.protobuf.ByteString.copyFromUtf8(city_);
		}

		/**
		 * <code>string city = 16;</code>
		 *
		 * @param value The city to set.
		 */
		private void setCity(
				String value) {
			value.getClass();

			city_ = value;
		}

		/**
		 * <code>string city = 16;</code>
		 */
		private void clearCity() {

			city_ = getDefaultInstance().getCity();
		}

		/**
		 * <code>string city = 16;</code>
		 *
		 * @param value The bytes for city to set.
		 */
		private void setCityBytes(
				com.google.protobuf.ByteString value) {
			checkByteStringIsUtf8(value);
			city_ = value.toStringUtf8();

		}

		public static PoiDto parseFrom(
				java.nio.ByteBuffer data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}

		public static PoiDto parseFrom(
				java.nio.ByteBuffer data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static PoiDto parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}

		public static PoiDto parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static PoiDto parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data);
		}

		public static PoiDto parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static PoiDto parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}

		public static PoiDto parseFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static PoiDto parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static PoiDto parseDelimitedFrom(
				java.io.InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static PoiDto parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input);
		}

		public static PoiDto parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return com.google.protobuf.GeneratedMessageLite.parseFrom(
					DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return (Builder) DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(PoiDto prototype) {
			return DEFAULT_INSTANCE.createBuilder(prototype);
		}

		/**
		 * Protobuf type {@code PoiDto}
		 */
		public static final class Builder extends
				com.google.protobuf.GeneratedMessageLite.Builder<
						PoiDto, Builder> implements
				// @@protoc_insertion_point(builder_implements:PoiDto)
				PoiDtoOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			@Override
			public HeadingOneValueCase
			getHeadingOneValueCase() {
				return instance.getHeadingOneValueCase();
			}

			public Builder clearHeadingOneValue() {
				copyOnWrite();
				instance.clearHeadingOneValue();
				return this;
			}

			@Override
			public HeadingTwoValueCase
			getHeadingTwoValueCase() {
				return instance.getHeadingTwoValueCase();
			}

			public Builder clearHeadingTwoValue() {
				copyOnWrite();
				instance.clearHeadingTwoValue();
				return this;
			}

			@Override
			public SpeedLimitValueCase
			getSpeedLimitValueCase() {
				return instance.getSpeedLimitValueCase();
			}

			public Builder clearSpeedLimitValue() {
				copyOnWrite();
				instance.clearSpeedLimitValue();
				return this;
			}

			@Override
			public GeomCase
			getGeomCase() {
				return instance.getGeomCase();
			}

			public Builder clearGeom() {
				copyOnWrite();
				instance.clearGeom();
				return this;
			}


			/**
			 * <code>int32 id = 1;</code>
			 *
			 * @return The id.
			 */
			@Override
			public int getId() {
				return instance.getId();
			}

			/**
			 * <code>int32 id = 1;</code>
			 *
			 * @param value The id to set.
			 * @return This builder for chaining.
			 */
			public Builder setId(int value) {
				copyOnWrite();
				instance.setId(value);
				return this;
			}

			/**
			 * <code>int32 id = 1;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearId() {
				copyOnWrite();
				instance.clearId();
				return this;
			}

			/**
			 * <code>int32 version = 2;</code>
			 *
			 * @return The version.
			 */
			@Override
			public int getVersion() {
				return instance.getVersion();
			}

			/**
			 * <code>int32 version = 2;</code>
			 *
			 * @param value The version to set.
			 * @return This builder for chaining.
			 */
			public Builder setVersion(int value) {
				copyOnWrite();
				instance.setVersion(value);
				return this;
			}

			/**
			 * <code>int32 version = 2;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearVersion() {
				copyOnWrite();
				instance.clearVersion();
				return this;
			}

			/**
			 * <code>.google.protobuf.Timestamp update = 3;</code>
			 */
			@Override
			public boolean hasUpdate() {
				return instance.hasUpdate();
			}

			/**
			 * <code>.google.protobuf.Timestamp update = 3;</code>
			 *
			 * @return The update.
			 */
			@Override
			public com.google.protobuf.Timestamp getUpdate() {
				return instance.getUpdate();
			}

			/**
			 * <code>.google.protobuf.Timestamp update = 3;</code>
			 */
			public Builder setUpdate(com.google.protobuf.Timestamp value) {
				copyOnWrite();
				instance.setUpdate(value);
				return this;
			}

			/**
			 * <code>.google.protobuf.Timestamp update = 3;</code>
			 */
			public Builder setUpdate(
					com.google.protobuf.Timestamp.Builder builderForValue) {
				copyOnWrite();
				instance.setUpdate(builderForValue.build());
				return this;
			}

			/**
			 * <code>.google.protobuf.Timestamp update = 3;</code>
			 */
			public Builder mergeUpdate(com.google.protobuf.Timestamp value) {
				copyOnWrite();
				instance.mergeUpdate(value);
				return this;
			}

			/**
			 * <code>.google.protobuf.Timestamp update = 3;</code>
			 */
			public Builder clearUpdate() {
				copyOnWrite();
				instance.clearUpdate();
				return this;
			}

			/**
			 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
			 *
			 * @return The enum numeric value on the wire for poiStatus.
			 */
			@Override
			public int getPoiStatusValue() {
				return instance.getPoiStatusValue();
			}

			/**
			 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
			 *
			 * @param value The enum numeric value on the wire for poiStatus to set.
			 * @return This builder for chaining.
			 */
			public Builder setPoiStatusValue(int value) {
				copyOnWrite();
				instance.setPoiStatusValue(value);
				return this;
			}

			/**
			 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
			 *
			 * @return The poiStatus.
			 */
			@Override
			public PoiStatus getPoiStatus() {
				return instance.getPoiStatus();
			}

			/**
			 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
			 *
			 * @param value The poiStatus to set.
			 * @return This builder for chaining.
			 */
			public Builder setPoiStatus(PoiStatus value) {
				copyOnWrite();
				instance.setPoiStatus(value);
				return this;
			}

			/**
			 * <code>.PoiDto.PoiStatus poiStatus = 4;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearPoiStatus() {
				copyOnWrite();
				instance.clearPoiStatus();
				return this;
			}

			/**
			 * <code>.LocationInfoDto locationInfo = 5;</code>
			 */
			@Override
			public boolean hasLocationInfo() {
				return instance.hasLocationInfo();
			}

			/**
			 * <code>.LocationInfoDto locationInfo = 5;</code>
			 *
			 * @return The locationInfo.
			 */
			@Override
			public LocationInfoDtoOuterClass.LocationInfoDto getLocationInfo() {
				return instance.getLocationInfo();
			}

			/**
			 * <code>.LocationInfoDto locationInfo = 5;</code>
			 */
			public Builder setLocationInfo(LocationInfoDtoOuterClass.LocationInfoDto value) {
				copyOnWrite();
				instance.setLocationInfo(value);
				return this;
			}

			/**
			 * <code>.LocationInfoDto locationInfo = 5;</code>
			 */
			public Builder setLocationInfo(
					LocationInfoDtoOuterClass.LocationInfoDto.Builder builderForValue) {
				copyOnWrite();
				instance.setLocationInfo(builderForValue.build());
				return this;
			}

			/**
			 * <code>.LocationInfoDto locationInfo = 5;</code>
			 */
			public Builder mergeLocationInfo(LocationInfoDtoOuterClass.LocationInfoDto value) {
				copyOnWrite();
				instance.mergeLocationInfo(value);
				return this;
			}

			/**
			 * <code>.LocationInfoDto locationInfo = 5;</code>
			 */
			public Builder clearLocationInfo() {
				copyOnWrite();
				instance.clearLocationInfo();
				return this;
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			@Override
			public java.util.List<LocationDtoOuterClass.LocationDto> getGeometryList() {
				return java.util.Collections.unmodifiableList(
						instance.getGeometryList());
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			@Override
			public int getGeometryCount() {
				return instance.getGeometryCount();
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			@Override
			public LocationDtoOuterClass.LocationDto getGeometry(int index) {
				return instance.getGeometry(index);
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			public Builder setGeometry(
					int index, LocationDtoOuterClass.LocationDto value) {
				copyOnWrite();
				instance.setGeometry(index, value);
				return this;
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			public Builder setGeometry(
					int index, LocationDtoOuterClass.LocationDto.Builder builderForValue) {
				copyOnWrite();
				instance.setGeometry(index, builderForValue.build());
				return this;
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			public Builder addGeometry(LocationDtoOuterClass.LocationDto value) {
				copyOnWrite();
				instance.addGeometry(value);
				return this;
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			public Builder addGeometry(
					int index, LocationDtoOuterClass.LocationDto value) {
				copyOnWrite();
				instance.addGeometry(index, value);
				return this;
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			public Builder addGeometry(
					LocationDtoOuterClass.LocationDto.Builder builderForValue) {
				copyOnWrite();
				instance.addGeometry(builderForValue.build());
				return this;
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			public Builder addGeometry(
					int index, LocationDtoOuterClass.LocationDto.Builder builderForValue) {
				copyOnWrite();
				instance.addGeometry(index, builderForValue.build());
				return this;
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			public Builder addAllGeometry(
					Iterable<? extends LocationDtoOuterClass.LocationDto> values) {
				copyOnWrite();
				instance.addAllGeometry(values);
				return this;
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			public Builder clearGeometry() {
				copyOnWrite();
				instance.clearGeometry();
				return this;
			}

			/**
			 * <code>repeated .LocationDto geometry = 6 [deprecated = true];</code>
			 */
			@Deprecated
			public Builder removeGeometry(int index) {
				copyOnWrite();
				instance.removeGeometry(index);
				return this;
			}

			/**
			 * <code>string country = 7;</code>
			 *
			 * @return The country.
			 */
			@Override
			public String getCountry() {
				return instance.getCountry();
			}

			/**
			 * <code>string country = 7;</code>
			 *
			 * @return The bytes for country.
			 */
			@Override
			public com.google.protobuf.ByteString
			getCountryBytes() {
				return instance.getCountryBytes();
			}

			/**
			 * <code>string country = 7;</code>
			 *
			 * @param value The country to set.
			 * @return This builder for chaining.
			 */
			public Builder setCountry(
					String value) {
				copyOnWrite();
				instance.setCountry(value);
				return this;
			}

			/**
			 * <code>string country = 7;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearCountry() {
				copyOnWrite();
				instance.clearCountry();
				return this;
			}

			/**
			 * <code>string country = 7;</code>
			 *
			 * @param value The bytes for country to set.
			 * @return This builder for chaining.
			 */
			public Builder setCountryBytes(
					com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setCountryBytes(value);
				return this;
			}

			/**
			 * <code>string roadName = 8;</code>
			 *
			 * @return The roadName.
			 */
			@Override
			public String getRoadName() {
				return instance.getRoadName();
			}

			/**
			 * <code>string roadName = 8;</code>
			 *
			 * @return The bytes for roadName.
			 */
			@Override
			public com.google.protobuf.ByteString
			getRoadNameBytes() {
				return instance.getRoadNameBytes();
			}

			/**
			 * <code>string roadName = 8;</code>
			 *
			 * @param value The roadName to set.
			 * @return This builder for chaining.
			 */
			public Builder setRoadName(
					String value) {
				copyOnWrite();
				instance.setRoadName(value);
				return this;
			}

			/**
			 * <code>string roadName = 8;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearRoadName() {
				copyOnWrite();
				instance.clearRoadName();
				return this;
			}

			/**
			 * <code>string roadName = 8;</code>
			 *
			 * @param value The bytes for roadName to set.
			 * @return This builder for chaining.
			 */
			public Builder setRoadNameBytes(
					com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setRoadNameBytes(value);
				return this;
			}

			/**
			 * <code>double headingOne = 9;</code>
			 *
			 * @return Whether the headingOne field is set.
			 */
			@Override
			public boolean hasHeadingOne() {
				return instance.hasHeadingOne();
			}

			/**
			 * <code>double headingOne = 9;</code>
			 *
			 * @return The headingOne.
			 */
			@Override
			public double getHeadingOne() {
				return instance.getHeadingOne();
			}

			/**
			 * <code>double headingOne = 9;</code>
			 *
			 * @param value The headingOne to set.
			 * @return This builder for chaining.
			 */
			public Builder setHeadingOne(double value) {
				copyOnWrite();
				instance.setHeadingOne(value);
				return this;
			}

			/**
			 * <code>double headingOne = 9;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearHeadingOne() {
				copyOnWrite();
				instance.clearHeadingOne();
				return this;
			}

			/**
			 * <code>double headingTwo = 10;</code>
			 *
			 * @return Whether the headingTwo field is set.
			 */
			@Override
			public boolean hasHeadingTwo() {
				return instance.hasHeadingTwo();
			}

			/**
			 * <code>double headingTwo = 10;</code>
			 *
			 * @return The headingTwo.
			 */
			@Override
			public double getHeadingTwo() {
				return instance.getHeadingTwo();
			}

			/**
			 * <code>double headingTwo = 10;</code>
			 *
			 * @param value The headingTwo to set.
			 * @return This builder for chaining.
			 */
			public Builder setHeadingTwo(double value) {
				copyOnWrite();
				instance.setHeadingTwo(value);
				return this;
			}

			/**
			 * <code>double headingTwo = 10;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearHeadingTwo() {
				copyOnWrite();
				instance.clearHeadingTwo();
				return this;
			}

			/**
			 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
			 *
			 * @return The enum numeric value on the wire for poiTypeDeprecated.
			 */
			@Override
			public int getPoiTypeDeprecatedValue() {
				return instance.getPoiTypeDeprecatedValue();
			}

			/**
			 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
			 *
			 * @param value The enum numeric value on the wire for poiTypeDeprecated to set.
			 * @return This builder for chaining.
			 */
			public Builder setPoiTypeDeprecatedValue(int value) {
				copyOnWrite();
				instance.setPoiTypeDeprecatedValue(value);
				return this;
			}

			/**
			 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
			 *
			 * @return The poiTypeDeprecated.
			 */
			@Override
			public PoiTypeDeprecatedOuterClass.PoiTypeDeprecated getPoiTypeDeprecated() {
				return instance.getPoiTypeDeprecated();
			}

			/**
			 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
			 *
			 * @param value The poiTypeDeprecated to set.
			 * @return This builder for chaining.
			 */
			public Builder setPoiTypeDeprecated(PoiTypeDeprecatedOuterClass.PoiTypeDeprecated value) {
				copyOnWrite();
				instance.setPoiTypeDeprecated(value);
				return this;
			}

			/**
			 * <code>.PoiTypeDeprecated poiTypeDeprecated = 11;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearPoiTypeDeprecated() {
				copyOnWrite();
				instance.clearPoiTypeDeprecated();
				return this;
			}

			/**
			 * <code>int32 speedLimit = 12;</code>
			 *
			 * @return Whether the speedLimit field is set.
			 */
			@Override
			public boolean hasSpeedLimit() {
				return instance.hasSpeedLimit();
			}

			/**
			 * <code>int32 speedLimit = 12;</code>
			 *
			 * @return The speedLimit.
			 */
			@Override
			public int getSpeedLimit() {
				return instance.getSpeedLimit();
			}

			/**
			 * <code>int32 speedLimit = 12;</code>
			 *
			 * @param value The speedLimit to set.
			 * @return This builder for chaining.
			 */
			public Builder setSpeedLimit(int value) {
				copyOnWrite();
				instance.setSpeedLimit(value);
				return this;
			}

			/**
			 * <code>int32 speedLimit = 12;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearSpeedLimit() {
				copyOnWrite();
				instance.clearSpeedLimit();
				return this;
			}

			/**
			 * <code>.LineStringDto lineStringDto = 13;</code>
			 */
			@Override
			public boolean hasLineStringDto() {
				return instance.hasLineStringDto();
			}

			/**
			 * <code>.LineStringDto lineStringDto = 13;</code>
			 *
			 * @return The lineStringDto.
			 */
			@Override
			public LineStringDtoOuterClass.LineStringDto getLineStringDto() {
				return instance.getLineStringDto();
			}

			/**
			 * <code>.LineStringDto lineStringDto = 13;</code>
			 */
			public Builder setLineStringDto(LineStringDtoOuterClass.LineStringDto value) {
				copyOnWrite();
				instance.setLineStringDto(value);
				return this;
			}

			/**
			 * <code>.LineStringDto lineStringDto = 13;</code>
			 */
			public Builder setLineStringDto(
					LineStringDtoOuterClass.LineStringDto.Builder builderForValue) {
				copyOnWrite();
				instance.setLineStringDto(builderForValue.build());
				return this;
			}

			/**
			 * <code>.LineStringDto lineStringDto = 13;</code>
			 */
			public Builder mergeLineStringDto(LineStringDtoOuterClass.LineStringDto value) {
				copyOnWrite();
				instance.mergeLineStringDto(value);
				return this;
			}

			/**
			 * <code>.LineStringDto lineStringDto = 13;</code>
			 */
			public Builder clearLineStringDto() {
				copyOnWrite();
				instance.clearLineStringDto();
				return this;
			}

			/**
			 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
			 */
			@Override
			public boolean hasMultiLineStringDto() {
				return instance.hasMultiLineStringDto();
			}

			/**
			 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
			 *
			 * @return The multiLineStringDto.
			 */
			@Override
			public MultiLineStringDtoOuterClass.MultiLineStringDto getMultiLineStringDto() {
				return instance.getMultiLineStringDto();
			}

			/**
			 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
			 */
			public Builder setMultiLineStringDto(MultiLineStringDtoOuterClass.MultiLineStringDto value) {
				copyOnWrite();
				instance.setMultiLineStringDto(value);
				return this;
			}

			/**
			 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
			 */
			public Builder setMultiLineStringDto(
					MultiLineStringDtoOuterClass.MultiLineStringDto.Builder builderForValue) {
				copyOnWrite();
				instance.setMultiLineStringDto(builderForValue.build());
				return this;
			}

			/**
			 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
			 */
			public Builder mergeMultiLineStringDto(MultiLineStringDtoOuterClass.MultiLineStringDto value) {
				copyOnWrite();
				instance.mergeMultiLineStringDto(value);
				return this;
			}

			/**
			 * <code>.MultiLineStringDto multiLineStringDto = 14;</code>
			 */
			public Builder clearMultiLineStringDto() {
				copyOnWrite();
				instance.clearMultiLineStringDto();
				return this;
			}

			/**
			 * <code>.PolygonDto polygonDto = 15;</code>
			 *
			 * @return Whether the polygonDto field is set.
			 */
			@Override
			public boolean hasPolygonDto() {
				return instance.hasPolygonDto();
			}

			/**
			 * <code>.PolygonDto polygonDto = 15;</code>
			 *
			 * @return The polygonDto.
			 */
			@Override
			public PolygonDtoOuterClass.PolygonDto getPolygonDto() {
				return instance.getPolygonDto();
			}

			/**
			 * <code>.PolygonDto polygonDto = 15;</code>
			 */
			public Builder setPolygonDto(PolygonDtoOuterClass.PolygonDto value) {
				copyOnWrite();
				instance.setPolygonDto(value);
				return this;
			}

			/**
			 * <code>.PolygonDto polygonDto = 15;</code>
			 */
			public Builder setPolygonDto(
					PolygonDtoOuterClass.PolygonDto.Builder builderForValue) {
				copyOnWrite();
				instance.setPolygonDto(builderForValue.build());
				return this;
			}

			/**
			 * <code>.PolygonDto polygonDto = 15;</code>
			 */
			public Builder mergePolygonDto(PolygonDtoOuterClass.PolygonDto value) {
				copyOnWrite();
				instance.mergePolygonDto(value);
				return this;
			}

			/**
			 * <code>.PolygonDto polygonDto = 15;</code>
			 */
			public Builder clearPolygonDto() {
				copyOnWrite();
				instance.clearPolygonDto();
				return this;
			}

			/**
			 * <code>string city = 16;</code>
			 *
			 * @return The city.
			 */
			@Override
			public String getCity() {
				return instance.getCity();
			}

			/**
			 * <code>string city = 16;</code>
			 *
			 * @return The bytes for city.
			 */
			@Override
			public com.google.protobuf.ByteString
			getCityBytes() {
				return instance.getCityBytes();
			}

			/**
			 * <code>string city = 16;</code>
			 *
			 * @param value The city to set.
			 * @return This builder for chaining.
			 */
			public Builder setCity(
					String value) {
				copyOnWrite();
				instance.setCity(value);
				return this;
			}

			/**
			 * <code>string city = 16;</code>
			 *
			 * @return This builder for chaining.
			 */
			public Builder clearCity() {
				copyOnWrite();
				instance.clearCity();
				return this;
			}

			/**
			 * <code>string city = 16;</code>
			 *
			 * @param value The bytes for city to set.
			 * @return This builder for chaining.
			 */
			public Builder setCityBytes(
					com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setCityBytes(value);
				return this;
			}

			// @@protoc_insertion_point(builder_scope:PoiDto)
		}

		@Override
		@SuppressWarnings("unchecked")
		protected final Object dynamicMethod(
				com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
				Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new PoiDto();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[]{
							"headingOneValue_",
							"headingOneValueCase_",
							"headingTwoValue_",
							"headingTwoValueCase_",
							"speedLimitValue_",
							"speedLimitValueCase_",
							"geom_",
							"geomCase_",
							"id_",
							"version_",
							"update_",
							"poiStatus_",
							"locationInfo_",
							"geometry_",
							LocationDtoOuterClass.LocationDto.class,
							"country_",
							"roadName_",
							"poiTypeDeprecated_",
							LineStringDtoOuterClass.LineStringDto.class,
							MultiLineStringDtoOuterClass.MultiLineStringDto.class,
							PolygonDtoOuterClass.PolygonDto.class,
							"city_",
					};
					String info =
							"\u0000\u0010\u0004\u0000\u0001\u0010\u0010\u0000\u0001\u0000\u0001\u0004\u0002\u0004" +
									"\u0003\t\u0004\f\u0005\t\u0006\u001b\u0007\u0208\b\u0208\t3\u0000\n3" +
									"\u0001\u000b\f\f7\u0002\r<\u0003\u000e<\u0003\u000f<\u0003\u0010\u0208";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					com.google.protobuf.Parser<PoiDto> parser = PARSER;
					if (parser == null) {
						synchronized (PoiDto.class) {
							parser = PARSER;
							if (parser == null) {
								parser =
										new DefaultInstanceBasedParser<PoiDto>(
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


		// @@protoc_insertion_point(class_scope:PoiDto)
		private static final PoiDto DEFAULT_INSTANCE;

		static {
			PoiDto defaultInstance = new PoiDto();
			// New instances are implicitly immutable so no need to make
			// immutable.
			DEFAULT_INSTANCE = defaultInstance;
			com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
					PoiDto.class, defaultInstance);
		}

		public static PoiDto getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile com.google.protobuf.Parser<PoiDto> PARSER;

		public static com.google.protobuf.Parser<PoiDto> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}


	// @@protoc_insertion_point(outer_class_scope)
}
