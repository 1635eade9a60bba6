/*
 * Supplies a StubFactory that builds UserServiceBlockingV2Stub instances from a channel and call
 * options.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class UserServiceBlockingV2StubFactory implements AbstractStub.StubFactory<UserServiceGrpc.UserServiceBlockingV2Stub> {
    public UserServiceBlockingV2StubFactory() {}

    @Override
    public UserServiceGrpc.UserServiceBlockingV2Stub newStub(Channel channel, CallOptions callOptions) {
        // Goes through the public three-argument constructor, because the two-argument one is
        // private to UserServiceGrpc; the 0 is ignored.
        return new UserServiceGrpc.UserServiceBlockingV2Stub(channel, callOptions, 0);
    }
}
