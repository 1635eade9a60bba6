/*
 * Builds FeatureServiceBlockingV2Stub instances from a channel and call options, using the stub's
 * public constructor with 0 as the int. Calls on those stubs block and throw the checked
 * StatusException.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class FeatureServiceBlockingV2StubFactory implements AbstractStub.StubFactory<FeatureServiceGrpc.FeatureServiceBlockingV2Stub> {
    public FeatureServiceBlockingV2StubFactory() {
    }

    @Override
    public FeatureServiceGrpc.FeatureServiceBlockingV2Stub newStub(Channel channel, CallOptions callOptions) {
        return new FeatureServiceGrpc.FeatureServiceBlockingV2Stub(channel, callOptions, 0);
    }
}
