/*
 * Client-side gRPC plumbing for five unary device calls: validate, activate, public-information
 * lookup, claim and unclaim. newBlockingStub wraps a managed channel for synchronous calls. Each
 * getter lazily builds the descriptor for one call and caches it in its own static volatile field.
 * All five getters lock the same class monitor, so concurrent first calls to different getters
 * wait on each other, and each getter assigns its field only while it is still null.
 */
package solnoria.protobuf;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;

public abstract class DeviceServiceMethods {
   public static volatile ServiceDescriptor serviceDescriptor;
   /**
    * One cached descriptor per call, each filled only by its matching getter; building one leaves
    * the others null until their own getters run.
    */
   public static volatile MethodDescriptor validateDeviceMethod;
   public static volatile MethodDescriptor activateDeviceMethod;
   public static volatile MethodDescriptor getPublicDeviceInformationMethod;
   public static volatile MethodDescriptor claimDeviceMethod;
   public static volatile MethodDescriptor unclaimDeviceMethod;

   /**
    * Delegates to DeviceServiceGrpc; calls on the returned stub block the calling thread until the
    * server replies or the call fails.
    */
   public static DeviceServiceGrpc.DeviceServiceBlockingStub newBlockingStub(ManagedChannel channel) {
      return DeviceServiceGrpc.newBlockingStub(channel);
   }

   /**
    * Full name "solnoria.protobuf.DeviceService/ActivateDevice". UNARY means one request message and
    * one response message per call.
    */
   public static MethodDescriptor<DeviceServiceOuterClass.ActivateDeviceRequestDto, DeviceServiceOuterClass.ActivateDeviceResponseDto> getActivateDeviceMethod() {
      MethodDescriptor<DeviceServiceOuterClass.ActivateDeviceRequestDto, DeviceServiceOuterClass.ActivateDeviceResponseDto> method;
      // Fast path: once activateDeviceMethod is non-null, calls return it without taking the lock.
      if ((method = activateDeviceMethod) == null) {
         synchronized(DeviceServiceMethods.class) {
            // Re-read inside the lock, so a thread that waited on the monitor finds the descriptor
            // another thread just stored and returns it instead of building a second one.
            if ((method = activateDeviceMethod) == null) {
               // The chained assignment sets the field and the local together; the field is
               // written only after build() returns, so readers of the volatile field never get a
               // partly built descriptor.
               activateDeviceMethod = method = MethodDescriptor.<DeviceServiceOuterClass.ActivateDeviceRequestDto, DeviceServiceOuterClass.ActivateDeviceResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.DeviceService", "ActivateDevice")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.ActivateDeviceRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.ActivateDeviceResponseDto.getDefaultInstance())).build();
            }

            return method;
         }
      } else {
         return method;
      }
   }

   /**
    * Full name "solnoria.protobuf.DeviceService/ClaimDevice"; it uses the same lazy, single-build
    * pattern as the other getters.
    */
   public static MethodDescriptor<DeviceServiceOuterClass.ClaimDeviceRequestDto, DeviceServiceOuterClass.ClaimDeviceResponseDto> getClaimDeviceMethod() {
      MethodDescriptor<DeviceServiceOuterClass.ClaimDeviceRequestDto, DeviceServiceOuterClass.ClaimDeviceResponseDto> method;
      // The same double-checked pattern against claimDeviceMethod; the lock is still
      // DeviceServiceMethods.class, so this first build waits on any other getter's first build.
      if ((method = claimDeviceMethod) == null) {
         synchronized(DeviceServiceMethods.class) {
            if ((method = claimDeviceMethod) == null) {
               // generateFullMethodName joins the service and method names with a slash; changing
               // either string sends calls to a different server method.
               claimDeviceMethod = method = MethodDescriptor.<DeviceServiceOuterClass.ClaimDeviceRequestDto, DeviceServiceOuterClass.ClaimDeviceResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.DeviceService", "ClaimDevice")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.ClaimDeviceRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.ClaimDeviceResponseDto.getDefaultInstance())).build();
            }

            return method;
         }
      } else {
         return method;
      }
   }

   /**
    * Full name "solnoria.protobuf.DeviceService/GetPublicDeviceInformation"; it is built once, on
    * first use.
    */
   public static MethodDescriptor<DeviceServiceOuterClass.GetPublicDeviceInformationRequestDto, DeviceServiceOuterClass.GetPublicDeviceInformationResponseDto> getGetPublicDeviceInformationMethod() {
      MethodDescriptor<DeviceServiceOuterClass.GetPublicDeviceInformationRequestDto, DeviceServiceOuterClass.GetPublicDeviceInformationResponseDto> method;
      if ((method = getPublicDeviceInformationMethod) == null) {
         synchronized(DeviceServiceMethods.class) {
            if ((method = getPublicDeviceInformationMethod) == null) {
               // The default instances serve only as type templates from which the marshallers
               // serialize requests and parse responses; the instances themselves are not sent.
               getPublicDeviceInformationMethod = method = MethodDescriptor.<DeviceServiceOuterClass.GetPublicDeviceInformationRequestDto, DeviceServiceOuterClass.GetPublicDeviceInformationResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.DeviceService", "GetPublicDeviceInformation")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.GetPublicDeviceInformationRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.GetPublicDeviceInformationResponseDto.getDefaultInstance())).build();
            }

            return method;
         }
      } else {
         return method;
      }
   }

   /**
    * Full name "solnoria.protobuf.DeviceService/UnclaimDevice"; it is built once, on first use.
    */
   public static MethodDescriptor<DeviceServiceOuterClass.UnclaimDeviceRequestDto, DeviceServiceOuterClass.UnclaimDeviceResponseDto> getUnclaimDeviceMethod() {
      MethodDescriptor<DeviceServiceOuterClass.UnclaimDeviceRequestDto, DeviceServiceOuterClass.UnclaimDeviceResponseDto> method;
      // If this getter is never called, unclaimDeviceMethod stays null, so code that reads the
      // public field directly rather than through the getter sees null.
      if ((method = unclaimDeviceMethod) == null) {
         synchronized(DeviceServiceMethods.class) {
            if ((method = unclaimDeviceMethod) == null) {
               unclaimDeviceMethod = method = MethodDescriptor.<DeviceServiceOuterClass.UnclaimDeviceRequestDto, DeviceServiceOuterClass.UnclaimDeviceResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.DeviceService", "UnclaimDevice")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.UnclaimDeviceRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.UnclaimDeviceResponseDto.getDefaultInstance())).build();
            }

            // Returning inside the synchronized block releases the lock on exit, whether the
            // descriptor was just built or was already set.
            return method;
         }
      } else {
         return method;
      }
   }

   /**
    * Full name "solnoria.protobuf.DeviceService/ValidateDevice". The request and response marshallers
    * must match the server's message types, or decoding fails.
    */
   public static MethodDescriptor<DeviceServiceOuterClass.ValidateDeviceRequestDto, DeviceServiceOuterClass.ValidateDeviceResponseDto> getValidateDeviceMethod() {
      MethodDescriptor<DeviceServiceOuterClass.ValidateDeviceRequestDto, DeviceServiceOuterClass.ValidateDeviceResponseDto> method;
      // Only the first successful call reaches the builder; if build() throws, the field stays
      // null and the next call tries again.
      if ((method = validateDeviceMethod) == null) {
         synchronized(DeviceServiceMethods.class) {
            if ((method = validateDeviceMethod) == null) {
               validateDeviceMethod = method = MethodDescriptor.<DeviceServiceOuterClass.ValidateDeviceRequestDto, DeviceServiceOuterClass.ValidateDeviceResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.DeviceService", "ValidateDevice")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.ValidateDeviceRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceServiceOuterClass.ValidateDeviceResponseDto.getDefaultInstance())).build();
            }

            return method;
         }
      } else {
         return method;
      }
   }

}
