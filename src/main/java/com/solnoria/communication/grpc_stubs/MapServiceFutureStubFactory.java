/*
 * Builds future stubs for the map service, whose calls return a listenable future, from the
 * channel and call options gRPC supplies.
 */
package com.solnoria.communication.grpc_stubs;

class MapServiceFutureStubFactory implements io.grpc.stub.AbstractStub.StubFactory<MapServiceGrpc.MapServiceFutureStub> {
  public MapServiceFutureStubFactory() {}

  @Override
  public MapServiceGrpc.MapServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    return new MapServiceGrpc.MapServiceFutureStub(channel, callOptions, 0);
  }
}
