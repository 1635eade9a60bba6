/*
 * Supplies the factory that gRPC stub helpers call to create TripServiceGrpc blocking V2 stubs
 * from a channel and call options; the trailing int is ignored.
 */
package com.solnoria.communication.grpc_stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

class TripServiceBlockingV2StubFactory implements AbstractStub.StubFactory<TripServiceGrpc.TripServiceBlockingV2Stub> {
   public TripServiceBlockingV2StubFactory() {}

   @Override
   public TripServiceGrpc.TripServiceBlockingV2Stub newStub(Channel channel, CallOptions options) {
      return new TripServiceGrpc.TripServiceBlockingV2Stub(channel, options, 0);
   }
}
