/*
 * Builds callback-style stubs, which deliver results to a StreamObserver, from a channel and call
 * options via the public constructor; the trailing 0 is ignored.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class TripRecordServiceStubFactory implements AbstractStub.StubFactory<TripRecordServiceGrpc.TripRecordServiceStub> {
    public TripRecordServiceStubFactory() {
    }

    @Override
    public TripRecordServiceGrpc.TripRecordServiceStub newStub(Channel channel, CallOptions callOptions) {
        return new TripRecordServiceGrpc.TripRecordServiceStub(channel, callOptions, 0);
    }
}
