/*
 * Runs an upload of a byte array as a request and keeps a handle that later calls resume or
 * cancel. The first execute picks a path from the configured concurrency: above 1, a coroutine job
 * drives an ImageUploader; otherwise a single DirectUpload runs on the thread pool's executor. A
 * later execute only resumes the stored handle.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class UploadTask extends Request2 {
	public final byte[] body;
	public final int chunkSize;
	public RequestHandle handle;

	public UploadTask(byte[] body, int chunkSize) {
		this.body = body;
		this.chunkSize = chunkSize;
	}

	@Override
	public final void cancel() {
		// handle is assigned only inside execute, so cancel needs execute to have run first.
		this.handle.cancel();
	}

	@Override
	public final void execute(RequestCallback requestCallback) {
		RequestHandle requestHandle = this.handle;
		if (requestHandle != null) {
			requestHandle.resume();
			return;
		}
		UploadBridge bridge = new UploadBridge(this, requestCallback);
		RequestConfig requestConfig = (RequestConfig) requestCallback.config;
		ThreadPool threadPool = new ThreadPool((UploadClient) requestCallback.client);
		int concurrency = requestConfig.concurrency;
		if (concurrency > 1) {
			ImageUploader imageUploader = new ImageUploader(threadPool, this.body, this.chunkSize, concurrency, requestConfig.concurrencyOptions);
			LaunchedJob job = CoroutineLauncher.launch(UploadScope.INSTANCE, new UploadExceptionHandler(imageUploader), null, new UploadBlock(imageUploader, bridge, null), 2);
			// The completion callback is attached to the launched job, and the stored handle pairs
			// the uploader with that job.
			job.onCompletion(new SwitchLambda(bridge, 8));
			this.handle = new UploadBridge(4, imageUploader, job);
			return;
		}
		UploadRequest request = new UploadRequest();
		request.pool = threadPool;
		request.data = this.body;
		// A null body is recorded as length -1 rather than failing here.
		request.length = this.body == null ? -1 : this.body.length;
		request.offset = 0;
		request.callback = bridge;
		request.chunkSize = this.chunkSize;
		DirectUpload upload;
		synchronized (threadPool) {
			upload = new DirectUpload(request);
			Executor executor;
			synchronized (threadPool) {
				// The executor is created lazily, once per ThreadPool, as a single thread, so
				// uploads submitted to the same pool run one after another.
				if (threadPool.executor == null) {
					threadPool.executor = Executors.newSingleThreadExecutor();
				}
				executor = threadPool.executor;
			}
			executor.execute(new UploadRunnable(threadPool, upload));
		}
		this.handle = upload;
	}

	@Override
	public final int getPriority() {
		return 2;
	}

	@Override
	public final RequestType getType() {
		return RequestType.UPLOAD;
	}
}
