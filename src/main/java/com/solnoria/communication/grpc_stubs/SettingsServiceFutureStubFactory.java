/*
 * Creates SettingsServiceFutureStub instances for the gRPC stub machinery from the given channel
 * and call options; the stub's constructor ignores the trailing 0 argument.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class SettingsServiceFutureStubFactory implements AbstractStub.StubFactory<SettingsServiceGrpc.SettingsServiceFutureStub> {
    public SettingsServiceFutureStubFactory() {
    }

    @Override
    public SettingsServiceGrpc.SettingsServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
        return new SettingsServiceGrpc.SettingsServiceFutureStub(channel, callOptions, 0);
    }
}
