/*
 * Task run on an EventSink that fetches the sink's service client, checks it for null and asks it
 * to generate an event id for the callback; if the task fails, the callback receives null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdl;

final class GenerateEventIdTask extends EventSink.GmsEventTask {
	private final EventIdCallback callback;
	private final EventSink eventSink;

	public GenerateEventIdTask(EventSink eventSink, EventIdCallback callback) {
		eventSink.super(true);
		this.callback = callback;
		this.eventSink = eventSink;
	}

	@Override
	public final void runTask() {
		zzdl atomicClient = EventSink.getService(this.eventSink);
		NullChecks.checkNotNull(atomicClient);
		atomicClient.generateEventId(this.callback);
	}

	@Override
	public final void onFailure() {
		this.callback.zza(null);
	}
}
