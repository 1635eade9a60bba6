/*
 * Builds SubscriptionServiceFutureStub instances for gRPC's StubFactory interface, forwarding
 * channel and call options unchanged to the stub's public three-argument constructor; the 0 passed
 * there is ignored.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class SubscriptionServiceFutureStubFactory implements AbstractStub.StubFactory<SubscriptionServiceGrpc.SubscriptionServiceFutureStub> {
    public SubscriptionServiceFutureStubFactory() {}

    @Override
    public SubscriptionServiceGrpc.SubscriptionServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
        return new SubscriptionServiceGrpc.SubscriptionServiceFutureStub(channel, callOptions, 0);
    }
}
