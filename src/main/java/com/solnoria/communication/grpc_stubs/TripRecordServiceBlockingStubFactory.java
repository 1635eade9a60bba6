/*
 * Builds blocking TripRecordService stubs from a channel and call options by calling the stub's
 * public three-argument constructor, whose trailing 0 is ignored.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class TripRecordServiceBlockingStubFactory implements AbstractStub.StubFactory<TripRecordServiceGrpc.TripRecordServiceBlockingStub> {
    public TripRecordServiceBlockingStubFactory() {
    }

    @Override
    public TripRecordServiceGrpc.TripRecordServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
        return new TripRecordServiceGrpc.TripRecordServiceBlockingStub(channel, callOptions, 0);
    }
}
