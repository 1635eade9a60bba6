/*
 * Builds TripRecordServiceBlockingV2Stub instances, whose calls throw the checked StatusException,
 * from a channel and call options via the public constructor; the 0 argument is discarded.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class TripRecordServiceBlockingV2StubFactory implements AbstractStub.StubFactory<TripRecordServiceGrpc.TripRecordServiceBlockingV2Stub> {
    public TripRecordServiceBlockingV2StubFactory() {
    }

    @Override
    public TripRecordServiceGrpc.TripRecordServiceBlockingV2Stub newStub(Channel channel, CallOptions callOptions) {
        return new TripRecordServiceGrpc.TripRecordServiceBlockingV2Stub(channel, callOptions, 0);
    }
}
