/*
 * Registers no protobuf extensions; registerAllExtensions leaves the given registry unchanged.
 */
package com.solnoria.communication.grpc_stubs;

public final class AuthenticationServiceOuterClass {
  private AuthenticationServiceOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

}
