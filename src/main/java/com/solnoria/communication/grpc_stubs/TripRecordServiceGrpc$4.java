package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

/**
 * Builds future stubs. The 0 only fills the unused int of the public constructor.
 */
class TripRecordServiceGrpc$4 implements AbstractStub.StubFactory<TripRecordServiceGrpc.TripRecordServiceFutureStub> {
    public TripRecordServiceGrpc$4() {
    }

    @Override
    public TripRecordServiceGrpc.TripRecordServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
        return new TripRecordServiceGrpc.TripRecordServiceFutureStub(channel, callOptions, 0);
    }
}
