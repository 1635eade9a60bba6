/*
 * Builds future-style stubs, whose calls hand back a ListenableFuture, from a channel and call
 * options through the public constructor, passing 0 for the ignored argument.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class TripRecordServiceFutureStubFactory implements AbstractStub.StubFactory<TripRecordServiceGrpc.TripRecordServiceFutureStub> {
    public TripRecordServiceFutureStubFactory() {
    }

    @Override
    public TripRecordServiceGrpc.TripRecordServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
        return new TripRecordServiceGrpc.TripRecordServiceFutureStub(channel, callOptions, 0);
    }
}
