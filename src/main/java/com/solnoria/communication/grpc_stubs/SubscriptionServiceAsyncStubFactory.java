/*
 * Adapts SubscriptionServiceStub construction to gRPC's StubFactory interface; newStub passes the
 * channel and call options through the public three-argument constructor, whose trailing 0 is
 * ignored.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class SubscriptionServiceAsyncStubFactory implements AbstractStub.StubFactory<SubscriptionServiceGrpc.SubscriptionServiceStub> {
    public SubscriptionServiceAsyncStubFactory() {}

    @Override
    public SubscriptionServiceGrpc.SubscriptionServiceStub newStub(Channel channel, CallOptions callOptions) {
        return new SubscriptionServiceGrpc.SubscriptionServiceStub(channel, callOptions, 0);
    }
}
