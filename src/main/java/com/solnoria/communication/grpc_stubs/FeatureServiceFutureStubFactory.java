/*
 * Builds FeatureServiceFutureStub instances, whose calls return ListenableFuture results, from a
 * channel and call options via the stub's public constructor with 0 as the int.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class FeatureServiceFutureStubFactory implements AbstractStub.StubFactory<FeatureServiceGrpc.FeatureServiceFutureStub> {
    public FeatureServiceFutureStubFactory() {
    }

    @Override
    public FeatureServiceGrpc.FeatureServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
        return new FeatureServiceGrpc.FeatureServiceFutureStub(channel, callOptions, 0);
    }
}
