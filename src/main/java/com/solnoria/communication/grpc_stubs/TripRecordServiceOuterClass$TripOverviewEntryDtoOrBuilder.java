/*
 * Implemented by both TripOverviewEntryDto and its Builder; it declares nothing beyond
 * MessageLiteOrBuilder.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TripRecordServiceOuterClass$TripOverviewEntryDtoOrBuilder extends
    MessageLiteOrBuilder {
}
