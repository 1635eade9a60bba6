/*
 * Builds async FeatureServiceStub instances for FeatureServiceGrpc.newStub, passing the channel
 * and call options through the stub's public three-argument constructor with 0.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class FeatureServiceStubFactory implements AbstractStub.StubFactory<FeatureServiceGrpc.FeatureServiceStub> {
    public FeatureServiceStubFactory() {
    }

    @Override
    public FeatureServiceGrpc.FeatureServiceStub newStub(Channel channel, CallOptions callOptions) {
        return new FeatureServiceGrpc.FeatureServiceStub(channel, callOptions, 0);
    }
}
