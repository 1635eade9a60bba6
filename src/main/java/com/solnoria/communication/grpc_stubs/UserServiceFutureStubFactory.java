/*
 * Lets gRPC build UserService future stubs on demand: each newStub call wraps the given channel
 * and call options in a new stub, with the trailing 0 as its last constructor argument.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

/**
 * Creates future stubs. The trailing 0 only selects the public constructor.
 */
class UserServiceFutureStubFactory implements AbstractStub.StubFactory<UserServiceGrpc.UserServiceFutureStub> {
    public UserServiceFutureStubFactory() {}

    @Override
    public UserServiceGrpc.UserServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
        return new UserServiceGrpc.UserServiceFutureStub(channel, callOptions, 0);
    }
}
