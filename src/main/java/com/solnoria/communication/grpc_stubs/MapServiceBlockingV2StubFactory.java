/*
 * Builds the second blocking stub variant, whose call throws a checked status exception, handing
 * the supplied channel and call options straight to it.
 */
package com.solnoria.communication.grpc_stubs;

class MapServiceBlockingV2StubFactory implements io.grpc.stub.AbstractStub.StubFactory<MapServiceGrpc.MapServiceBlockingV2Stub> {
  public MapServiceBlockingV2StubFactory() {}

  @Override
  public MapServiceGrpc.MapServiceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    return new MapServiceGrpc.MapServiceBlockingV2Stub(channel, callOptions, 0);
  }
}
