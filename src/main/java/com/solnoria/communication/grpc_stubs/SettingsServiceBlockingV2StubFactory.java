/*
 * Creates SettingsServiceBlockingV2Stub instances for the gRPC stub machinery, passing the channel
 * and call options straight through; that stub's constructor ignores the trailing 0.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class SettingsServiceBlockingV2StubFactory implements AbstractStub.StubFactory<SettingsServiceGrpc.SettingsServiceBlockingV2Stub> {
    public SettingsServiceBlockingV2StubFactory() {
    }

    @Override
    public SettingsServiceGrpc.SettingsServiceBlockingV2Stub newStub(Channel channel, CallOptions callOptions) {
        return new SettingsServiceGrpc.SettingsServiceBlockingV2Stub(channel, callOptions, 0);
    }
}
