/*
 * Adds no members to MessageLiteOrBuilder; both CarDiagnosticsService$ObdReadDto and its Builder
 * implement it.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CarDiagnosticsService$ObdReadDtoOrBuilder extends MessageLiteOrBuilder {
}
