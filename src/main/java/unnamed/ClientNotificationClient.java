/*
 * Declares one static Api named "ClientNotification.API", built from a NotificationClientBuilder
 * and an Api.d key, and binds each client to it at construction. zaa packs the given zab into a
 * ClientRemoteCall with NotificationFeatures.SUPPORTED and auto-resolve off, passes the built call
 * to d and returns its PendingTask.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class ClientNotificationClient extends com.google.android.gms.common.api.c implements com.google.android.gms.common.internal.zad {
	public static final int NONE;
	private static final Api.d clientKey;
	private static final Api.a clientBuilder;
	private static final Api api;

	static {
		NONE = 0;
		clientKey = new Api.d(0);
		clientBuilder = new NotificationClientBuilder(0);
		// The builder and key are assigned first because static initializers run in order and the
		// Api constructor needs both.
		api = new Api("ClientNotification.API", clientBuilder, clientKey);
	}

	@Override
	public final PendingTask zaa(com.google.android.gms.common.internal.zab zab) {
		RemoteCall.Assembler assembler = RemoteCall.assembler();
		assembler.setFeatures(NotificationFeatures.SUPPORTED);
		assembler.setAutoResolve(false);
		assembler.setCall(new ClientRemoteCall(zab));
		return d(assembler.build());
	}

	public ClientNotificationClient(Context context) {
		super(context, api, Api.ApiOptions.NO_OPTIONS, com.google.android.gms.common.api.c.a.d);
	}
}
