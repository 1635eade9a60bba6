/*
 * StubFactory that builds CarDiagnosticServiceGrpc async stubs from a channel and call options.
 * The trailing 0 only selects the public three-argument constructor, which ignores it and forwards
 * to the private one.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class CarDiagnosticServiceAsyncStubFactory implements AbstractStub.StubFactory<CarDiagnosticServiceGrpc.CarDiagnosticServiceStub> {
    public CarDiagnosticServiceAsyncStubFactory() {
    }

    @Override // io.grpc.stub.AbstractStub.StubFactory
    public CarDiagnosticServiceGrpc.CarDiagnosticServiceStub newStub(Channel channel, CallOptions callOptions) {
        return new CarDiagnosticServiceGrpc.CarDiagnosticServiceStub(
                channel,
                callOptions,
                0
        );
    }
}
