package com.solnoria.communication.grpc_stubs;

class MapServiceStubFactory implements io.grpc.stub.AbstractStub.StubFactory<MapServiceGrpc.MapServiceStub> {
  public MapServiceStubFactory() {}

  @Override
  public MapServiceGrpc.MapServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
    // The trailing 0 only picks the public constructor, and its value is ignored.
    return new MapServiceGrpc.MapServiceStub(channel, callOptions, 0);
  }
}
