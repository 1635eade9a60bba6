/*
 * Stub factory that builds the asynchronous SettingsServiceStub from a channel and call options;
 * each call on that stub delivers its single response to a StreamObserver.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class SettingsServiceGrpc$1 implements AbstractStub.StubFactory<SettingsServiceGrpc.SettingsServiceStub> {
    public SettingsServiceGrpc$1() {
    }

    @Override
    public SettingsServiceGrpc.SettingsServiceStub newStub(Channel channel, CallOptions callOptions) {
        return new SettingsServiceGrpc.SettingsServiceStub(channel, callOptions, 0);
    }
}
