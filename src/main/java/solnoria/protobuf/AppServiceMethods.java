/*
 * Supplies the client side of one unary gRPC call that validates an app installation: a blocking
 * stub for a given channel, and a method descriptor that is built lazily and then reused. The
 * descriptor is cached in a shared static field, so callers after the first get the same instance.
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

public abstract class AppServiceMethods {
   public static volatile ServiceDescriptor serviceDescriptor;
   /**
    * Cache for getValidateAppInstallationMethod, null until that getter first runs; volatile lets
    * other threads see the finished descriptor once the reference is stored.
    */
   public static volatile MethodDescriptor validateAppInstallationMethod;

   public static AppServiceGrpc.AppServiceBlockingStub newBlockingStub(ManagedChannel channel) {
      return AppServiceGrpc.newBlockingStub(channel);
   }

   public static MethodDescriptor<AppServiceOuterClass.ValidateAppInstallationRequestDto, AppServiceOuterClass.ValidateAppInstallationResponseDto> getValidateAppInstallationMethod() {
      MethodDescriptor<AppServiceOuterClass.ValidateAppInstallationRequestDto, AppServiceOuterClass.ValidateAppInstallationResponseDto> method;
      // The first read takes no lock, so calls after initialization skip the monitor entirely.
      if ((method = validateAppInstallationMethod) == null) {
         synchronized(AppServiceMethods.class) {
            // Re-read under the lock because another thread may have stored the descriptor between
            // the unlocked read and taking the lock; without it two descriptors could be built.
            if ((method = validateAppInstallationMethod) == null) {
               // The full name is "solnoria.protobuf.AppService/ValidateAppInstallation", and it must
               // match the server. The marshallers serialize protobuf-lite messages based on the
               // default instances.
               validateAppInstallationMethod = method = MethodDescriptor.<AppServiceOuterClass.ValidateAppInstallationRequestDto, AppServiceOuterClass.ValidateAppInstallationResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.AppService", "ValidateAppInstallation")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(AppServiceOuterClass.ValidateAppInstallationRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(AppServiceOuterClass.ValidateAppInstallationResponseDto.getDefaultInstance())).build();
            }

            return method;
         }
      } else {
         return method;
      }
   }

}
