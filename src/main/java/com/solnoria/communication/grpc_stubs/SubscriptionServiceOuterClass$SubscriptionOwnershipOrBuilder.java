/*
 * Declares nothing of its own beyond the inherited MessageLiteOrBuilder methods.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SubscriptionServiceOuterClass$SubscriptionOwnershipOrBuilder extends MessageLiteOrBuilder {
}
