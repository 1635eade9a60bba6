/*
 * Builds blocking stubs for the map service when gRPC's stub machinery asks for one, passing the
 * channel and call options straight through.
 */
package com.solnoria.communication.grpc_stubs;

class MapServiceBlockingStubFactory implements io.grpc.stub.AbstractStub.StubFactory<MapServiceGrpc.MapServiceBlockingStub> {
  public MapServiceBlockingStubFactory() {}

  @Override
  public MapServiceGrpc.MapServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    return new MapServiceGrpc.MapServiceBlockingStub(channel, callOptions, 0);
  }
}
