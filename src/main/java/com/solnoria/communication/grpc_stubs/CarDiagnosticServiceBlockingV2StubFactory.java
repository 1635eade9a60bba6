/*
 * StubFactory that builds CarDiagnosticServiceBlockingV2Stub instances, whose unary call reports
 * failures as a checked StatusException. The 0 only reaches the public three-argument constructor,
 * which ignores it.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class CarDiagnosticServiceBlockingV2StubFactory implements AbstractStub.StubFactory<CarDiagnosticServiceGrpc.CarDiagnosticServiceBlockingV2Stub> {
    public CarDiagnosticServiceBlockingV2StubFactory() {
    }

    @Override // io.grpc.stub.AbstractStub.StubFactory
    public CarDiagnosticServiceGrpc.CarDiagnosticServiceBlockingV2Stub newStub(Channel channel, CallOptions callOptions) {
        return new CarDiagnosticServiceGrpc.CarDiagnosticServiceBlockingV2Stub(
                channel,
                callOptions,
                0
        );
    }
}
