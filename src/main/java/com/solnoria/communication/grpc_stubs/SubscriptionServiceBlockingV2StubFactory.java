/*
 * Supplies SubscriptionServiceBlockingV2Stub instances through gRPC's StubFactory interface;
 * newStub hands the channel and call options to the stub's public three-argument constructor,
 * which discards the trailing 0 argument.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class SubscriptionServiceBlockingV2StubFactory implements AbstractStub.StubFactory<SubscriptionServiceGrpc.SubscriptionServiceBlockingV2Stub> {
    public SubscriptionServiceBlockingV2StubFactory() {}

    @Override
    public SubscriptionServiceGrpc.SubscriptionServiceBlockingV2Stub newStub(Channel channel, CallOptions callOptions) {
        return new SubscriptionServiceGrpc.SubscriptionServiceBlockingV2Stub(channel, callOptions, 0);
    }
}
