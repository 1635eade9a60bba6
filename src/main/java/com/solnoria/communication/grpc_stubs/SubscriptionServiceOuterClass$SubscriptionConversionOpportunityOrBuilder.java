/*
 * Empty type that both the opportunity message and its Builder implement.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SubscriptionServiceOuterClass$SubscriptionConversionOpportunityOrBuilder extends MessageLiteOrBuilder {
}
