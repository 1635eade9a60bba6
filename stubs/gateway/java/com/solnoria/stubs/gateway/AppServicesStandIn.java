/*
 * Stand-in for the backend gateway's AppService, DeviceService, LoggerService, NotificationService,
 * SettingsService, UserService, MapService and CarDiagnosticService (part of the gateway stand-in,
 * see GatewayStandIn): each call reads or changes the in-memory GatewayState.
 * Device activation stays in force: only an activation code a test has put into
 * GatewayState.activationCodes activates a device, and each code activates one device.
 */
package com.solnoria.stubs.gateway;

import com.google.protobuf.ByteString;
import com.solnoria.communication.grpc_stubs.CarDiagnosticServiceGrpc;
import com.solnoria.communication.grpc_stubs.CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto;
import com.solnoria.communication.grpc_stubs.CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto;
import com.solnoria.communication.grpc_stubs.LoggerServiceGrpc;
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticsRequestDto;
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticsResponseDto;
import com.solnoria.communication.grpc_stubs.LoggerServiceOuterClass.AppAnalyticsResult;
import com.solnoria.communication.grpc_stubs.MapServiceGrpc;
import com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto;
import com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto;
import com.solnoria.communication.grpc_stubs.NotificationServiceGrpc;
import com.solnoria.communication.grpc_stubs.NotificationServiceOuterClass.GetNotificationsRequestDto;
import com.solnoria.communication.grpc_stubs.NotificationServiceOuterClass.GetNotificationsResponseDto;
import com.solnoria.communication.grpc_stubs.SettingsServiceGrpc;
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.GetUserSettingsRequestDto;
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.GetUserSettingsResponseDto;
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.SaveSettingsResult;
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.SaveUserSettingsRequestDto;
import com.solnoria.communication.grpc_stubs.SettingsServiceOuterClass.SaveUserSettingsResponseDto;
import com.solnoria.communication.grpc_stubs.UserServiceGrpc;
import com.solnoria.communication.grpc_stubs.UserServiceOuterClass.LinkUserWithIdentityProviderRequest;
import com.solnoria.communication.grpc_stubs.UserServiceOuterClass.LinkUserWithIdentityProviderResponse;
import com.solnoria.communication.grpc_stubs.UserServiceOuterClass.LinkUserWithIdentityProviderResult;
import com.solnoria.communication_types.dto.AppInstallationValidationResultOuterClass.AppInstallationValidationResult;
import com.solnoria.communication_types.dto.DeviceValidationResultOuterClass.DeviceValidationResult;
import com.solnoria.communication_types.dto.UploadStatusDtoOuterClass.UploadStatusDto;
import com.solnoria.communication_types.dto.UploadStatusTypeOuterClass.UploadStatusType;
import com.solnoria.communication_types.dto.UserLogDataChunkDtoOuterClass.UserLogDataChunkDto;
import com.solnoria.communication_types.dto.UserSettingsDtoOuterClass.UserSettingsDto;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import solnoria.protobuf.AppServiceGrpc;
import solnoria.protobuf.AppServiceOuterClass.AppConfigurationDto;
import solnoria.protobuf.AppServiceOuterClass.EmergencyVehicleDetectionConfigurationDto;
import solnoria.protobuf.AppServiceOuterClass.RegisterAppInstallationRequestDto;
import solnoria.protobuf.AppServiceOuterClass.RegisterAppInstallationResponseDto;
import solnoria.protobuf.AppServiceOuterClass.TripConfigurationDto;
import solnoria.protobuf.AppServiceOuterClass.ValidateAppInstallationRequestDto;
import solnoria.protobuf.AppServiceOuterClass.ValidateAppInstallationResponseDto;
import solnoria.protobuf.DeviceServiceGrpc;
import solnoria.protobuf.DeviceServiceOuterClass.ActivateDeviceRequestDto;
import solnoria.protobuf.DeviceServiceOuterClass.ActivateDeviceResponseDto;
import solnoria.protobuf.DeviceServiceOuterClass.ActivateDeviceResult;
import solnoria.protobuf.DeviceServiceOuterClass.ClaimDeviceRequestDto;
import solnoria.protobuf.DeviceServiceOuterClass.ClaimDeviceResponseDto;
import solnoria.protobuf.DeviceServiceOuterClass.GetPublicDeviceInformationRequestDto;
import solnoria.protobuf.DeviceServiceOuterClass.GetPublicDeviceInformationResponseDto;
import solnoria.protobuf.DeviceServiceOuterClass.UnclaimDeviceRequestDto;
import solnoria.protobuf.DeviceServiceOuterClass.UnclaimDeviceResponseDto;
import solnoria.protobuf.DeviceServiceOuterClass.ValidateDeviceRequestDto;
import solnoria.protobuf.DeviceServiceOuterClass.ValidateDeviceResponseDto;

final class AppServicesStandIn {
    private AppServicesStandIn() {
    }

    private static <T> void answer(StreamObserver<T> responses, T value) {
        responses.onNext(value);
        responses.onCompleted();
    }

    /** Registers installations through a challenge; validates any installation, recording the ones it had not seen. */
    static final class App extends AppServiceGrpc.AppServiceImplBase {
        private final GatewayState state;

        App(GatewayState state) {
            this.state = state;
        }

        @Override
        public StreamObserver<RegisterAppInstallationRequestDto> registerAppInstallation(
                StreamObserver<RegisterAppInstallationResponseDto> responses) {
            byte[] challenge = new byte[32];
            new SecureRandom().nextBytes(challenge);
            responses.onNext(RegisterAppInstallationResponseDto.newBuilder()
                    .setChallenge(ByteString.copyFrom(challenge)).build());
            return new StreamObserver<RegisterAppInstallationRequestDto>() {
                @Override
                public void onNext(RegisterAppInstallationRequestDto request) {
                    ByteString answer = request.getChallengeResponse();
                    if (answer.isEmpty() || answer.equals(ByteString.copyFrom(challenge))) {
                        responses.onError(Status.PERMISSION_DENIED.withDescription("challenge not answered")
                                .asRuntimeException());
                        return;
                    }
                    String uuid = UUID.randomUUID().toString();
                    state.installations.put(uuid, request.getApp().getName());
                    responses.onNext(RegisterAppInstallationResponseDto.newBuilder().setAppInstallationUuid(uuid).build());
                    responses.onCompleted();
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onCompleted() {
                }
            };
        }

        @Override
        public void validateAppInstallation(ValidateAppInstallationRequestDto request,
                StreamObserver<ValidateAppInstallationResponseDto> responses) {
            // The app makes its own installation id (App.onCreate) and validates it without
            // registering first: an id seen for the first time is recorded here.
            state.installations.putIfAbsent(request.getApplicationUuid(), request.getApp().getName());
            answer(responses, ValidateAppInstallationResponseDto.newBuilder()
                    .setResult(AppInstallationValidationResult.AppInstallationValidationResultValid)
                    .setAppConfiguration(AppConfigurationDto.newBuilder()
                            .setTripConfigurationDto(TripConfigurationDto.newBuilder().setTripUpdateIntervalSeconds(5))
                            // The app's own defaults (MovingPoiDetector): 200 m, 25 s, 15 s.
                            .setEmergencyVehicleDetectionConfiguration(EmergencyVehicleDetectionConfigurationDto.newBuilder()
                                    .setTriggerDistanceMeters(200).setTriggerDistanceSeconds(25).setConvergenceDeltaSeconds(15)))
                    .build());
        }
    }

    static final class Device extends DeviceServiceGrpc.DeviceServiceImplBase {
        private final GatewayState state;

        Device(GatewayState state) {
            this.state = state;
        }

        @Override
        public void validateDevice(ValidateDeviceRequestDto request, StreamObserver<ValidateDeviceResponseDto> responses) {
            DeviceValidationResult result;
            String serial = request.getDevice().getSerialNumber();
            if (!state.installations.containsKey(request.getAppInstallationUuid())) {
                result = DeviceValidationResult.DeviceValidationResultAppInstallationNotFound;
            } else if (!state.activatedDevices.containsKey(serial)) {
                result = DeviceValidationResult.DeviceValidationResultDeviceNotActive;
            } else {
                result = DeviceValidationResult.DeviceValidationResultValid;
            }
            ValidateDeviceResponseDto.Builder response = ValidateDeviceResponseDto.newBuilder().setResult(result);
            if (result == DeviceValidationResult.DeviceValidationResultValid) {
                response.setChallengeResponse(ByteString.copyFrom(sign(serial, request.getPeripheralChallenge())));
            }
            answer(responses, response.build());
        }

        private static byte[] sign(String serial, ByteString challenge) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(serial.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                digest.update(challenge.toByteArray());
                return digest.digest();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void activateDevice(ActivateDeviceRequestDto request, StreamObserver<ActivateDeviceResponseDto> responses) {
            String serial = request.getDevice().getSerialNumber();
            ActivateDeviceResult result;
            if (state.activatedDevices.containsKey(serial)) {
                result = ActivateDeviceResult.ActivateDeviceResultFailedAlreadyActivated;
            } else if (state.activationCodes.remove(request.getActivationCode()) != null) {
                state.activatedDevices.put(serial, true);
                result = ActivateDeviceResult.ActivateDeviceResultActivated;
            } else {
                result = ActivateDeviceResult.ActivateDeviceResultFailed;
            }
            answer(responses, ActivateDeviceResponseDto.newBuilder().setResult(result).build());
        }

        @Override
        public void getPublicDeviceInformation(GetPublicDeviceInformationRequestDto request,
                StreamObserver<GetPublicDeviceInformationResponseDto> responses) {
            answer(responses, GetPublicDeviceInformationResponseDto.getDefaultInstance());
        }

        /** The request messages carry no fields yet: a claim is recorded for the calling user alone. */
        @Override
        public void claimDevice(ClaimDeviceRequestDto request, StreamObserver<ClaimDeviceResponseDto> responses) {
            state.claims.put(GatewayStandIn.USER.get(), "claimed");
            answer(responses, ClaimDeviceResponseDto.getDefaultInstance());
        }

        @Override
        public void unclaimDevice(UnclaimDeviceRequestDto request, StreamObserver<UnclaimDeviceResponseDto> responses) {
            state.claims.remove(GatewayStandIn.USER.get());
            answer(responses, UnclaimDeviceResponseDto.getDefaultInstance());
        }
    }

    static final class Log extends LoggerServiceGrpc.LoggerServiceImplBase {
        private final GatewayState state;

        Log(GatewayState state) {
            this.state = state;
        }

        /** Stores the chunks; the upload is Ok when every chunk up to the last one arrived. */
        @Override
        public StreamObserver<UserLogDataChunkDto> storeLog(StreamObserver<UploadStatusDto> responses) {
            List<UserLogDataChunkDto> chunks = new ArrayList<>();
            return new StreamObserver<UserLogDataChunkDto>() {
                @Override
                public void onNext(UserLogDataChunkDto chunk) {
                    chunks.add(chunk);
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onCompleted() {
                    boolean complete = !chunks.isEmpty();
                    for (UserLogDataChunkDto chunk : chunks) {
                        complete &= chunk.getMaxChunkNumber() < chunks.size() + 1;
                    }
                    if (complete) state.logChunks.addAll(chunks);
                    answer(responses, UploadStatusDto.newBuilder()
                            .setUploadStatusType(complete ? UploadStatusType.Ok : UploadStatusType.Failed).build());
                }
            };
        }

        @Override
        public void logAppAnalystics(AppAnalyticsRequestDto request, StreamObserver<AppAnalyticsResponseDto> responses) {
            state.analyticsEvents.addAll(request.getEventsList());
            answer(responses, AppAnalyticsResponseDto.newBuilder().setResult(AppAnalyticsResult.AppAnalyticsResultOk).build());
        }
    }

    /** The news it holds (GatewayState.notifications; none until something adds them). */
    static final class Notification extends NotificationServiceGrpc.NotificationServiceImplBase {
        private final GatewayState state;

        Notification(GatewayState state) {
            this.state = state;
        }

        @Override
        public void getNotifications(GetNotificationsRequestDto request, StreamObserver<GetNotificationsResponseDto> responses) {
            answer(responses, GetNotificationsResponseDto.newBuilder()
                    .addAllNotifications(state.notifications).setRefreshInterval(3600).build());
        }
    }

    static final class Settings extends SettingsServiceGrpc.SettingsServiceImplBase {
        private final GatewayState state;

        Settings(GatewayState state) {
            this.state = state;
        }

        @Override
        public void getUserSettings(GetUserSettingsRequestDto request, StreamObserver<GetUserSettingsResponseDto> responses) {
            Boolean marketing = state.marketingEnabled.get(GatewayStandIn.USER.get());
            GetUserSettingsResponseDto.Builder response = GetUserSettingsResponseDto.newBuilder();
            if (marketing != null) {
                response.setUserSettings(UserSettingsDto.newBuilder().setInfoCenterMarketingEnabled(marketing));
            }
            answer(responses, response.build());
        }

        @Override
        public void saveUserSettings(SaveUserSettingsRequestDto request, StreamObserver<SaveUserSettingsResponseDto> responses) {
            state.marketingEnabled.put(GatewayStandIn.USER.get(), request.getUserSettings().getInfoCenterMarketingEnabled());
            answer(responses, SaveUserSettingsResponseDto.newBuilder().setResult(SaveSettingsResult.SaveSettingsResultOk).build());
        }
    }

    static final class User extends UserServiceGrpc.UserServiceImplBase {
        private final GatewayState state;

        User(GatewayState state) {
            this.state = state;
        }

        @Override
        public void linkUserWithIdentityProvider(LinkUserWithIdentityProviderRequest request,
                StreamObserver<LinkUserWithIdentityProviderResponse> responses) {
            String token = request.getIdToken();
            LinkUserWithIdentityProviderResult result;
            if (token.split("\\.").length != 3) {
                result = LinkUserWithIdentityProviderResult.LinkUserWithIdentityProviderResultFailedIdTokenInvalid;
            } else if (state.linkedIdTokens.values().stream().anyMatch(list -> list.contains(token))) {
                result = LinkUserWithIdentityProviderResult.LinkUserWithIdentityProviderResultFailedAlreadyLinked;
            } else {
                state.linkedIdTokens.computeIfAbsent(GatewayStandIn.USER.get(), u -> new ArrayList<>()).add(token);
                result = LinkUserWithIdentityProviderResult.LinkUserWithIdentityProviderResultOk;
            }
            answer(responses, LinkUserWithIdentityProviderResponse.newBuilder().setResult(result).build());
        }
    }

    /**
     * Directions in the JSON form the app parses: one route straight from origin to destination
     * (both "latitude,longitude"), its distance computed and its duration at 50 km/h.
     */
    static final class Map extends MapServiceGrpc.MapServiceImplBase {
        Map(GatewayState state) {
        }

        @Override
        public void listDirections(ListDirectionsRequestDto request, StreamObserver<ListDirectionsResponseDto> responses) {
            java.util.Map<String, String> query = new java.util.HashMap<>();
            for (String pair : request.getQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            double[] from = latLng(query.get("origin"));
            double[] to = latLng(query.get("destination"));
            String json;
            if (from == null || to == null) {
                json = "{\"status\":\"NOT_FOUND\",\"routes\":[]}";
            } else {
                double meters = GatewayState.distanceMeters(from[0], from[1], to[0], to[1]);
                long seconds = Math.round(meters / (50 / 3.6));
                String polyline = GatewayState.encodePolyline(List.of(from, to)).replace("\\", "\\\\");
                String leg = String.format(Locale.ROOT,
                        "{\"distance\":{\"text\":\"%.1f km\",\"value\":%d},\"duration\":{\"text\":\"%d min\",\"value\":%d},"
                                + "\"start_location\":{\"lat\":%f,\"lng\":%f},\"end_location\":{\"lat\":%f,\"lng\":%f},"
                                + "\"steps\":[{\"distance\":{\"text\":\"%.1f km\",\"value\":%d},\"duration\":{\"text\":\"%d min\",\"value\":%d},"
                                + "\"start_location\":{\"lat\":%f,\"lng\":%f},\"end_location\":{\"lat\":%f,\"lng\":%f},"
                                + "\"polyline\":{\"points\":\"%s\"},\"travel_mode\":\"DRIVING\"}]}",
                        meters / 1000, Math.round(meters), seconds / 60, seconds, from[0], from[1], to[0], to[1],
                        meters / 1000, Math.round(meters), seconds / 60, seconds, from[0], from[1], to[0], to[1], polyline);
                json = "{\"status\":\"OK\",\"routes\":[{\"summary\":\"\",\"legs\":[" + leg
                        + "],\"overview_polyline\":{\"points\":\"" + polyline + "\"}}]}";
            }
            answer(responses, ListDirectionsResponseDto.newBuilder().setGoogleDirectionsHttpJsonResponse(json).build());
        }

        private static double[] latLng(String value) {
            if (value == null) return null;
            String[] parts = value.split(",");
            try {
                return parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    static final class CarDiagnostic extends CarDiagnosticServiceGrpc.CarDiagnosticServiceImplBase {
        private final GatewayState state;

        CarDiagnostic(GatewayState state) {
            this.state = state;
        }

        @Override
        public void registerCarDiagnosticData(RegisterCarDiagnosticDataRequestDto request,
                StreamObserver<RegisterCarDiagnosticDataResponseDto> responses) {
            if (request.getVin().isEmpty() && request.getDeviceIdentificationNumber().isEmpty()) {
                responses.onError(Status.INVALID_ARGUMENT.withDescription("no vehicle or device").asRuntimeException());
                return;
            }
            state.carDiagnostics.add(request);
            answer(responses, RegisterCarDiagnosticDataResponseDto.getDefaultInstance());
        }
    }
}
