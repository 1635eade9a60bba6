/*
 * Initializes the SDK runtime unless a delegated or default instance already exists, checking both
 * under the runtime lock. The new configuration adds a logging interceptor, and the Context is
 * taken from the container's root scope.
 */
package unnamed

import android.content.Context

private fun Builder2.initializeSdk() {
  val existing = synchronized(SdkRuntime.lock) {
    SdkRuntime.delegatedInstance
    ?: SdkRuntime.defaultInstance
  }
  if (existing != null) return
  val config = ConfigBuilder()
  config.interceptors.add(LoggingInterceptor(0))
  val configScope = DragScope(3, '\u0000')
  configScope.config = config
  val configuration = ConfigFactory(configScope)
  SdkRuntime.initialize(
    container().scopes().rootScope().get(Context::class, null, null) as Context,
    configuration,
  )
}

fun Builder2.ensureSdkInitialized() = initializeSdk()
