/*
 * Supplies a StubFactory that creates asynchronous UserServiceStub instances for a given channel
 * and call options.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class UserServiceGrpc$1 implements AbstractStub.StubFactory<UserServiceGrpc.UserServiceStub> {
    public UserServiceGrpc$1() {}

    @Override
    public UserServiceGrpc.UserServiceStub newStub(Channel channel, CallOptions callOptions) {
        // The trailing 0 only selects the public constructor, since the private one cannot be
        // reached from this class.
        return new UserServiceGrpc.UserServiceStub(channel, callOptions, 0);
    }
}
