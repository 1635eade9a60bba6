/*
 * Empty read-only view type implemented by both the position message and its Builder.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TripRecordServiceOuterClass$TripDetailsPositionDtoOrBuilder extends MessageLiteOrBuilder {
}
