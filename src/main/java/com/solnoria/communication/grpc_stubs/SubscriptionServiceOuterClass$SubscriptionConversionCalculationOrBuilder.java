/*
 * Empty type that both the calculation message and its Builder implement.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SubscriptionServiceOuterClass$SubscriptionConversionCalculationOrBuilder extends MessageLiteOrBuilder {
}
