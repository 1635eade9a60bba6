/*
 * Supplies the factory that gRPC stub helpers call to create TripServiceGrpc future stubs from a
 * channel and call options, through the public constructor whose int is ignored.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class TripServiceFutureStubFactory implements AbstractStub.StubFactory<TripServiceGrpc.TripServiceFutureStub> {
   public TripServiceFutureStubFactory() {}

   @Override
   public TripServiceGrpc.TripServiceFutureStub newStub(Channel channel, CallOptions options) {
      return new TripServiceGrpc.TripServiceFutureStub(channel, options, 0);
   }
}
