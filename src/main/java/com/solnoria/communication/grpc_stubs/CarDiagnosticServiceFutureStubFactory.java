/*
 * StubFactory that builds CarDiagnosticServiceFutureStub instances, whose unary call returns a
 * ListenableFuture. The trailing 0 is ignored by the three-argument constructor it selects.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class CarDiagnosticServiceFutureStubFactory implements AbstractStub.StubFactory<CarDiagnosticServiceGrpc.CarDiagnosticServiceFutureStub> {
    public CarDiagnosticServiceFutureStubFactory() {
    }

    @Override // io.grpc.stub.AbstractStub.StubFactory
    public CarDiagnosticServiceGrpc.CarDiagnosticServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
        return new CarDiagnosticServiceGrpc.CarDiagnosticServiceFutureStub(
                channel,
                callOptions,
                0
        );
    }
}
