/*
 * Connects the trip service's request and response messages to gRPC on both the server and the
 * client side. Four method descriptors and one service descriptor are built lazily, cached in
 * volatile static fields and created under the class lock on first use, so every handler and stub
 * shares the same instances. On the server, bindService pairs each descriptor with a
 * MethodHandlers object whose numeric id selects the AsyncService method to run. On the client,
 * each stub method builds a call from the stub's channel, its call options and the matching
 * descriptor.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.common.util.concurrent.ListenableFuture;
import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.BlockingClientCall;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.util.Iterator;


/**
 * Generated-style gRPC glue for the service "solnoria.protobuf.TripService". It has two unary methods
 * (ReportPoi and ReportMapChange), one server-streaming method (GetTile) and one bidirectional
 * method (Update).
 */
public abstract class TripServiceGrpc {
   /**
    * Cache for the GetTile descriptor; volatile so a thread that skips the lock in
    * getGetTileMethod still sees a fully built object once the field is non-null.
    */
   private static volatile MethodDescriptor<TripServiceOuterClass.GetTileRequestDto, TripServiceOuterClass.GetTileResponseDto> getGetTileMethod;
   private static volatile MethodDescriptor<TripServiceOuterClass.ReportMapChangeRequestDto, TripServiceOuterClass.ReportMapChangeResponseDto> getReportMapChangeMethod;

   private static volatile MethodDescriptor<TripServiceOuterClass.ReportPoiRequestDto, TripServiceOuterClass.ReportPoiResponseDto> getReportPoiMethod;
   /**
    * Null until getServiceDescriptor first runs, then holds the descriptor listing all four
    * methods.
    */
   private static volatile ServiceDescriptor serviceDescriptor;
   private static volatile MethodDescriptor<TripServiceOuterClass.TripUpdateRequestDto, TripServiceOuterClass.TripUpdateResponseDto> getUpdateMethod;

   /**
    * The numbers given to MethodHandlers (0 ReportPoi, 1 GetTile, 2 ReportMapChange, 3 Update)
    * must match the cases in MethodHandlers.invoke. Each ServerCalls adapter must also fit its
    * descriptor's type, because the adapter decides which invoke overload runs; Update, for
    * example, uses the bidi adapter, which calls invoke(observer) with id 3.
    */
   public static final ServerServiceDefinition bindService(AsyncService service) {
      return ServerServiceDefinition.builder(getServiceDescriptor())
            .addMethod(getReportPoiMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<TripServiceOuterClass.ReportPoiRequestDto, TripServiceOuterClass.ReportPoiResponseDto>(service, 0)))
            .addMethod(getUpdateMethod(), ServerCalls.asyncBidiStreamingCall(new MethodHandlers<TripServiceOuterClass.TripUpdateRequestDto, TripServiceOuterClass.TripUpdateResponseDto>(service, 3)))
            .addMethod(getGetTileMethod(), ServerCalls.asyncServerStreamingCall(new MethodHandlers<TripServiceOuterClass.GetTileRequestDto, TripServiceOuterClass.GetTileResponseDto>(service, 1)))
            .addMethod(getReportMapChangeMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<TripServiceOuterClass.ReportMapChangeRequestDto, TripServiceOuterClass.ReportMapChangeResponseDto>(service, 2)))
            .build();
   }

   /**
    * Double-checked locking: the unlocked read serves every call after the first, and the second
    * read inside the lock stops two racing threads from each building and publishing their own
    * descriptor.
    */
   public static MethodDescriptor<TripServiceOuterClass.GetTileRequestDto, TripServiceOuterClass.GetTileResponseDto> getGetTileMethod() {
      MethodDescriptor<TripServiceOuterClass.GetTileRequestDto, TripServiceOuterClass.GetTileResponseDto> method = getGetTileMethod;
      if(method == null) {
         synchronized(TripServiceGrpc.class) {
            method = getGetTileMethod;
            if(method == null) {
               // This produces the full name "solnoria.protobuf.TripService/GetTile". The name and
               // the SERVER_STREAMING type must agree with the server, or calls fail. Each
               // marshaller parses messages using the default instance as its prototype.
               method = MethodDescriptor.<TripServiceOuterClass.GetTileRequestDto, TripServiceOuterClass.GetTileResponseDto>newBuilder().setType(MethodDescriptor.MethodType.SERVER_STREAMING).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.TripService", "GetTile")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(TripServiceOuterClass.GetTileRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(TripServiceOuterClass.GetTileResponseDto.getDefaultInstance())).build();
               // Assigned only after build() returns, so a reader of the volatile field never sees
               // a half-built descriptor.
               getGetTileMethod = method;
            }
         }
      }

      return method;
   }

   /**
    * Same lazy, locked creation as getGetTileMethod, so the ReportMapChange descriptor is built at
    * most once and then shared by the stubs and the server binding.
    */
   public static MethodDescriptor<TripServiceOuterClass.ReportMapChangeRequestDto, TripServiceOuterClass.ReportMapChangeResponseDto> getReportMapChangeMethod() {
      MethodDescriptor<TripServiceOuterClass.ReportMapChangeRequestDto, TripServiceOuterClass.ReportMapChangeResponseDto> method = getReportMapChangeMethod;
      if(method == null) {
         synchronized(TripServiceGrpc.class) {
            method = getReportMapChangeMethod;
            if(method == null) {
               // This produces the full name "solnoria.protobuf.TripService/ReportMapChange", with
               // UNARY type.
               method = MethodDescriptor.<TripServiceOuterClass.ReportMapChangeRequestDto, TripServiceOuterClass.ReportMapChangeResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.TripService", "ReportMapChange")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(TripServiceOuterClass.ReportMapChangeRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(TripServiceOuterClass.ReportMapChangeResponseDto.getDefaultInstance())).build();
               getReportMapChangeMethod = method;
            }
         }
      }

      return method;
   }
   /**
    * Same lazy pattern for ReportPoi; both blocking stubs, the future stub and the async stub
    * fetch this one instance on every call.
    */
   public static MethodDescriptor<TripServiceOuterClass.ReportPoiRequestDto, TripServiceOuterClass.ReportPoiResponseDto> getReportPoiMethod() {
      MethodDescriptor<TripServiceOuterClass.ReportPoiRequestDto, TripServiceOuterClass.ReportPoiResponseDto> method = getReportPoiMethod;
      if(method == null) {
         synchronized(TripServiceGrpc.class) {
            method = getReportPoiMethod;
            if(method == null) {
               // This produces the full name "solnoria.protobuf.TripService/ReportPoi", with UNARY
               // type.
               method = MethodDescriptor.<TripServiceOuterClass.ReportPoiRequestDto, TripServiceOuterClass.ReportPoiResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.TripService", "ReportPoi")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(TripServiceOuterClass.ReportPoiRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(TripServiceOuterClass.ReportPoiResponseDto.getDefaultInstance())).build();
               getReportPoiMethod = method;
            }
         }
      }

      return method;
   }

   /**
    * Builds the service descriptor on first use while holding the class lock. It calls the four
    * method getters, which lock the same monitor again; Java monitors are reentrant, so this
    * nesting does not deadlock.
    */
   public static ServiceDescriptor getServiceDescriptor() {
      ServiceDescriptor descriptor = serviceDescriptor;
      if(descriptor == null) {
         synchronized(TripServiceGrpc.class) {
            descriptor = serviceDescriptor;
            if(descriptor == null) {
               // All four full names come from generateFullMethodName with the same service
               // string, which must equal the name given to this builder for the methods to belong
               // to it.
               descriptor = ServiceDescriptor.newBuilder("solnoria.protobuf.TripService").addMethod(getReportPoiMethod()).addMethod(getUpdateMethod()).addMethod(getGetTileMethod()).addMethod(getReportMapChangeMethod()).build();
               serviceDescriptor = descriptor;
            }
         }
      }

      return descriptor;
   }

   /**
    * Lazily builds the descriptor named "solnoria.protobuf.TripService/Update" with BIDI_STREAMING
    * type; client and server both rely on this type to choose streaming calls in both directions.
    */
   public static MethodDescriptor<TripServiceOuterClass.TripUpdateRequestDto, TripServiceOuterClass.TripUpdateResponseDto> getUpdateMethod() {
      MethodDescriptor<TripServiceOuterClass.TripUpdateRequestDto, TripServiceOuterClass.TripUpdateResponseDto> method = getUpdateMethod;
      if(method == null) {
         synchronized(TripServiceGrpc.class) {
            method = getUpdateMethod;
            if(method == null) {
               method = MethodDescriptor.<TripServiceOuterClass.TripUpdateRequestDto, TripServiceOuterClass.TripUpdateResponseDto>newBuilder().setType(MethodDescriptor.MethodType.BIDI_STREAMING).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.TripService", "Update")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(TripServiceOuterClass.TripUpdateRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(TripServiceOuterClass.TripUpdateResponseDto.getDefaultInstance())).build();
               getUpdateMethod = method;
            }
         }
      }

      return method;
   }

   /**
    * Creates a blocking stub with default call options; the anonymous factory uses the public
    * three-argument constructor, whose int is ignored.
    */
   public static TripServiceBlockingStub newBlockingStub(Channel channel) {
      return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<TripServiceBlockingStub>(){
         @Override
         public TripServiceBlockingStub newStub(Channel channel, CallOptions options) {
            return new TripServiceBlockingStub(channel, options, 0);
         }
      }, channel);
   }

   /**
    * Creates an asynchronous stub the same way; its calls return at once and deliver responses to
    * observers.
    */
   public static TripServiceStub newStub(Channel channel) {
      return AbstractAsyncStub.newStub(new AbstractStub.StubFactory<TripServiceStub>(){
         @Override
         public TripServiceStub newStub(Channel channel, CallOptions options) {
            return new TripServiceStub(channel, options, 0);
         }
      }, channel);
   }

   /**
    * One adapter per registered method, implementing all four server call shapes so bindService
    * can hand it to whichever ServerCalls adapter fits. The unchecked casts in both invoke
    * overloads hold only because bindService pairs each id with the request and response types of
    * the matching descriptor.
    */
   public static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
      private final int methodId;
      private final TripServiceGrpc.AsyncService serviceImpl;

      public MethodHandlers(TripServiceGrpc.AsyncService serviceImpl, int methodId) {
         this.serviceImpl = serviceImpl;
         this.methodId = methodId;
      }

      /**
       * Runs for calls whose requests stream in. Only Update (id 3) is bound this way; the
       * returned observer is the service's own, which then receives each incoming
       * TripUpdateRequestDto.
       */
      @Override
      public StreamObserver<Req> invoke(StreamObserver<Resp> observer) {
         switch(this.methodId) {
         case 3:
            return (StreamObserver<Req>) this.serviceImpl.update((StreamObserver<TripServiceOuterClass.TripUpdateResponseDto>)observer);
         default:
            // Reached only if a streaming-request adapter were paired with an id other than 3.
            throw new AssertionError();
         }
      }

      /**
       * Runs for calls with one request: id 0 goes to reportPoi, 1 to getTile and 2 to
       * reportMapChange, and the implementation answers through the observer, once for the unary
       * methods or repeatedly for getTile.
       */
      @Override
      public void invoke(Req request, StreamObserver<Resp> observer) {
         switch(this.methodId) {
         case 0:
            this.serviceImpl.reportPoi((TripServiceOuterClass.ReportPoiRequestDto)request, (StreamObserver<TripServiceOuterClass.ReportPoiResponseDto>)observer);
            break;
         case 1:
            this.serviceImpl.getTile((TripServiceOuterClass.GetTileRequestDto)request, (StreamObserver<TripServiceOuterClass.GetTileResponseDto>)observer);
            break;
         case 2:
            this.serviceImpl.reportMapChange((TripServiceOuterClass.ReportMapChangeRequestDto)request, (StreamObserver<TripServiceOuterClass.ReportMapChangeResponseDto>)observer);
            break;
         default:
            // Id 3 never arrives here, since bindService wraps it in the bidi adapter, which uses
            // the other overload.
            throw new AssertionError();
         }

      }
   }

   /**
    * Server-side handlers of the trip service; each default implementation
    * answers with an "unimplemented" status.
    */
   public interface AsyncService {
      /**
       * The unary helper only ends the call with an UNIMPLEMENTED status on the observer, so it
       * also serves this server-streaming method.
       */
      default void getTile(TripServiceOuterClass.GetTileRequestDto request, StreamObserver<TripServiceOuterClass.GetTileResponseDto> observer) {
         ServerCalls.asyncUnimplementedUnaryCall(TripServiceGrpc.getGetTileMethod(), observer);
      }

      default void reportMapChange(TripServiceOuterClass.ReportMapChangeRequestDto request, StreamObserver<TripServiceOuterClass.ReportMapChangeResponseDto> observer) {
         ServerCalls.asyncUnimplementedUnaryCall(TripServiceGrpc.getReportMapChangeMethod(), observer);
      }

      default void reportPoi(TripServiceOuterClass.ReportPoiRequestDto request, StreamObserver<TripServiceOuterClass.ReportPoiResponseDto> observer) {
         ServerCalls.asyncUnimplementedUnaryCall(TripServiceGrpc.getReportPoiMethod(), observer);
      }

      /**
       * Reports UNIMPLEMENTED on the response observer and still returns a request observer,
       * because the bidi adapter needs one to deliver any client messages that arrive.
       */
      default StreamObserver<TripServiceOuterClass.TripUpdateRequestDto> update(StreamObserver<TripServiceOuterClass.TripUpdateResponseDto> observer) {
         return ServerCalls.asyncUnimplementedStreamingCall(TripServiceGrpc.getUpdateMethod(), observer);
      }
   }

   /**
    * Base for server implementations: subclasses override only the AsyncService methods they
    * serve, and the final bindService routes registration through TripServiceGrpc.bindService, so
    * every subclass gets the same id mapping.
    */
   public abstract static class TripServiceImplBase implements AsyncService, BindableService {
      @Override
      public final ServerServiceDefinition bindService() {
         return TripServiceGrpc.bindService(this);
      }
   }

   /**
    * Blocking client covering GetTile, ReportMapChange and ReportPoi; each call waits on the
    * calling thread, and a failed call surfaces as StatusRuntimeException.
    */
   public static final class TripServiceBlockingStub extends AbstractBlockingStub<TripServiceBlockingStub> {
      private TripServiceBlockingStub(Channel channel, CallOptions options) {
         super(channel, options);
      }

      /**
       * Public constructor used by stub factories; the int only separates this signature from the
       * private one and is ignored.
       */
      public TripServiceBlockingStub(Channel channel, CallOptions options, int unused) {
         this(channel, options);
      }

      /**
       * Called by AbstractStub when a with... method creates a copy with new options, for example
       * a deadline, so each configured copy keeps this stub type.
       */
      @Override
      public TripServiceBlockingStub build(Channel channel, CallOptions options) {
         return new TripServiceBlockingStub(channel, options);
      }

      /**
       * Sends the request and returns an iterator whose hasNext and next block until the next tile
       * response, the end of the stream, or an error, which is thrown from those calls.
       */
      public Iterator<TripServiceOuterClass.GetTileResponseDto> getTile(TripServiceOuterClass.GetTileRequestDto request) {
         return ClientCalls.blockingServerStreamingCall(this.getChannel(), TripServiceGrpc.getGetTileMethod(), this.getCallOptions(), request);
      }

      public TripServiceOuterClass.ReportMapChangeResponseDto reportMapChange(TripServiceOuterClass.ReportMapChangeRequestDto request) {
         return ClientCalls.blockingUnaryCall(this.getChannel(), TripServiceGrpc.getReportMapChangeMethod(), this.getCallOptions(), request);
      }
      public TripServiceOuterClass.ReportPoiResponseDto reportPoi(TripServiceOuterClass.ReportPoiRequestDto request) {
         return ClientCalls.blockingUnaryCall(this.getChannel(), TripServiceGrpc.getReportPoiMethod(), this.getCallOptions(), request);
      }
   }

   /**
    * Blocking client whose unary methods throw the checked StatusException and whose streaming
    * methods return BlockingClientCall handles, including one for the bidirectional Update.
    */
   public static final class TripServiceBlockingV2Stub extends AbstractBlockingStub<TripServiceBlockingV2Stub> {
      private TripServiceBlockingV2Stub(Channel channel, CallOptions options) {
         super(channel, options);
      }

      /**
       * Public constructor used by TripServiceBlockingV2StubFactory; the int is ignored.
       */
      public TripServiceBlockingV2Stub(Channel channel, CallOptions options, int unused) {
         this(channel, options);
      }

      @Override
      public TripServiceBlockingV2Stub build(Channel channel, CallOptions options) {
         return new TripServiceBlockingV2Stub(channel, options);
      }

      /**
       * Returns a handle for reading GetTile responses one by one instead of an iterator.
       */
      public BlockingClientCall<?, TripServiceOuterClass.GetTileResponseDto> getTile(TripServiceOuterClass.GetTileRequestDto request) {
         return ClientCalls.blockingV2ServerStreamingCall(this.getChannel(), TripServiceGrpc.getGetTileMethod(), this.getCallOptions(), request);
      }

      /**
       * Performs the same blocking call as the plain blocking stub, so failures still arrive as
       * StatusRuntimeException before being turned into a checked exception here.
       */
      public TripServiceOuterClass.ReportMapChangeResponseDto reportMapChange(TripServiceOuterClass.ReportMapChangeRequestDto request) throws StatusException {
         try {
            return ClientCalls.blockingUnaryCall(this.getChannel(), TripServiceGrpc.getReportMapChangeMethod(), this.getCallOptions(), request);
         } catch(StatusRuntimeException e) {
            // Carries the trailers over so that server metadata sent with the error stays
            // available to the caller.
            throw e.getStatus().asException(e.getTrailers());
         }
      }

      /**
       * Same conversion as reportMapChange: any failed status reaches the caller as a
       * StatusException with its trailers.
       */
      public TripServiceOuterClass.ReportPoiResponseDto reportPoi(TripServiceOuterClass.ReportPoiRequestDto request) throws StatusException {
         try {
            return ClientCalls.blockingUnaryCall(this.getChannel(), TripServiceGrpc.getReportPoiMethod(), this.getCallOptions(), request);
         } catch(StatusRuntimeException e) {
            throw e.getStatus().asException(e.getTrailers());
         }
      }

      /**
       * Opens the Update stream without a first message; the one handle is used both to write
       * requests and to read responses.
       */
      public BlockingClientCall<TripServiceOuterClass.TripUpdateRequestDto, TripServiceOuterClass.TripUpdateResponseDto> update() {
         return ClientCalls.blockingBidiStreamingCall(this.getChannel(), TripServiceGrpc.getUpdateMethod(), this.getCallOptions());
      }
   }

   /**
    * Future client; only the two unary methods appear here, since each call yields exactly one
    * ListenableFuture that completes with the response or fails with the call's status.
    */
   public static final class TripServiceFutureStub extends AbstractFutureStub<TripServiceFutureStub> {
      private TripServiceFutureStub(Channel channel, CallOptions options) {
         super(channel, options);
      }

      public TripServiceFutureStub(Channel channel, CallOptions options, int unused) {
         this(channel, options);
      }

      @Override
      public TripServiceFutureStub build(Channel channel, CallOptions options) {
         return new TripServiceFutureStub(channel, options);
      }

      /**
       * A fresh ClientCall is created from the stub's channel and options for each invocation, so
       * concurrent calls on one stub do not share state.
       */
      public ListenableFuture<TripServiceOuterClass.ReportMapChangeResponseDto> reportMapChange(TripServiceOuterClass.ReportMapChangeRequestDto request) {
         return ClientCalls.futureUnaryCall(this.getChannel().newCall(TripServiceGrpc.getReportMapChangeMethod(), this.getCallOptions()), request);
      }

      public ListenableFuture<TripServiceOuterClass.ReportPoiResponseDto> reportPoi(TripServiceOuterClass.ReportPoiRequestDto request) {
         return ClientCalls.futureUnaryCall(this.getChannel().newCall(TripServiceGrpc.getReportPoiMethod(), this.getCallOptions()), request);
      }
   }

   /**
    * Asynchronous client: every method returns right away and delivers responses, completion and
    * errors to the supplied observer.
    */
   public static final class TripServiceStub extends AbstractAsyncStub<TripServiceStub> {
      private TripServiceStub(Channel channel, CallOptions options) {
         super(channel, options);
      }

      public TripServiceStub(Channel channel, CallOptions options, int unused) {
         this(channel, options);
      }

      @Override
      public TripServiceStub build(Channel channel, CallOptions options) {
         return new TripServiceStub(channel, options);
      }

      /**
       * Sends the one request and closes the client side; each tile then reaches observer.onNext,
       * followed by a single onCompleted or onError.
       */
      public void getTile(TripServiceOuterClass.GetTileRequestDto request, StreamObserver<TripServiceOuterClass.GetTileResponseDto> observer) {
         ClientCalls.asyncServerStreamingCall(this.getChannel().newCall(TripServiceGrpc.getGetTileMethod(), this.getCallOptions()), request, observer);
      }

      public void reportMapChange(TripServiceOuterClass.ReportMapChangeRequestDto request, StreamObserver<TripServiceOuterClass.ReportMapChangeResponseDto> observer) {
         // The observer receives at most one onNext with the response, then onCompleted, or
         // onError if the call fails.
         ClientCalls.asyncUnaryCall(this.getChannel().newCall(TripServiceGrpc.getReportMapChangeMethod(), this.getCallOptions()), request, observer);
      }

      public void reportPoi(TripServiceOuterClass.ReportPoiRequestDto request, StreamObserver<TripServiceOuterClass.ReportPoiResponseDto> observer) {
         ClientCalls.asyncUnaryCall(this.getChannel().newCall(TripServiceGrpc.getReportPoiMethod(), this.getCallOptions()), request, observer);
      }

      /**
       * The returned observer sends TripUpdateRequestDto messages and is completed to end the
       * client side; server replies arrive independently on the observer passed in.
       */
      public StreamObserver<TripServiceOuterClass.TripUpdateRequestDto> update(StreamObserver<TripServiceOuterClass.TripUpdateResponseDto> observer) {
         return ClientCalls.asyncBidiStreamingCall(this.getChannel().newCall(TripServiceGrpc.getUpdateMethod(), this.getCallOptions()), observer);
      }
   }
}
