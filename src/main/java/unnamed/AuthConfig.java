/*
 * Serializable settings for an auth client: platform, scopes and discovery URL, plus a token
 * provider, two coroutine contexts, validators and an error handler. The no-argument constructor
 * uses fixed strings and takes every other field from AuthDefaults. The deserialization
 * constructor requires the three strings and takes each optional field from AuthDefaults when its
 * presence bit in seen is clear. Both constructors end by creating lazyClient from a
 * ClientLazyFactory given this instance, and then the session from the companion, after all other
 * fields are set.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

@SerializableType
public final class AuthConfig {
   public final String platform;
   public final String scopes;
   public final String discoveryUrl;
   public final Function0 tokenProvider;
   public final CoroutineContext ioContext;
   public final CoroutineContext mainContext;
   public final Clock2 storage;
   public final ListSnapshot logger;
   public final IdTokenValidator networkClient;
   public final AccessTokenValidator cache;
   public final DeviceSecretValidator tokenStore;
   public final Function1 errorHandler;
   public final Lazy lazyClient;
   public final ReflectionAdapter session;
   public static AuthConfig instance;
   public static final AuthConfigCompanion Companion = new AuthConfigCompanion();
   /**
    * Eleven entries: the first three are null, and the rest are lazies in PUBLICATION mode, where
    * the initializer may run on several threads at once but only the first result is kept.
    */
   public static final Lazy[] lazyDefaults = new Lazy[]{null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(23)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(24)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(25)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(26)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(27)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(28)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueFactory(29)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfigLazyFactory(0))};

   // Deserialization constructor: bits of "seen" mark which values were present.
   public AuthConfig(int seen, String platform, String scopes, String discoveryUrl, Function0 tokenProvider, CoroutineContext ioContext, CoroutineContext mainContext, Clock2 storage, IdTokenValidator networkClient, AccessTokenValidator cache, DeviceSecretValidator tokenStore, Function1 errorHandler) {
      // Mask 7 covers bits 1, 2 and 4, for platform, scopes and discoveryUrl; for example, seen =
      // 5 lacks scopes and goes to reportMissingFields with the expected mask 7.
      if (7 != (seen & 7)) {
         SerializationChecks.reportMissingFields(AuthConfigSerializer.INSTANCE.getDescriptor(), seen, 7);
         throw null;
      }

      this.platform = platform;
      this.scopes = scopes;
      this.discoveryUrl = discoveryUrl;
      // The optional fields use bits 8 up to 1024 in declaration order; for example, seen = 7 | 16
      // keeps the passed ioContext and takes every other optional field from AuthDefaults.
      if ((seen & 8) == 0) {
         AuthDefaults.INSTANCE.getClass();
         this.tokenProvider = (Function0) AuthDefaults.tokenProviderDelegate.getValue(AuthDefaults.properties[0]);
      } else {
         this.tokenProvider = tokenProvider;
      }
      if ((seen & 16) == 0) {
         AuthDefaults.INSTANCE.getClass();
         this.ioContext = AuthDefaults.ioContext();
      } else {
         this.ioContext = ioContext;
      }
      if ((seen & 32) == 0) {
         AuthDefaults.INSTANCE.getClass();
         this.mainContext = AuthDefaults.mainContext();
      } else {
         this.mainContext = mainContext;
      }
      if ((seen & 64) == 0) {
         AuthDefaults.INSTANCE.getClass();
         this.storage = (Clock2) AuthDefaults.storageDelegate.getValue(AuthDefaults.properties[4]);
      } else {
         this.storage = storage;
      }
      // The logger has no presence bit, so it comes from AuthDefaults even when the object is
      // deserialized.
      AuthDefaults.INSTANCE.getClass();
      this.logger = AuthDefaults.logger();
      if ((seen & 128) == 0) {
         this.networkClient = (IdTokenValidator) AuthDefaults.networkClientDelegate.getValue(AuthDefaults.properties[5]);
      } else {
         this.networkClient = networkClient;
      }
      if ((seen & 256) == 0) {
         this.cache = (AccessTokenValidator) AuthDefaults.cacheDelegate.getValue(AuthDefaults.properties[6]);
      } else {
         this.cache = cache;
      }
      if ((seen & 512) == 0) {
         this.tokenStore = (DeviceSecretValidator) AuthDefaults.tokenStoreDelegate.getValue(AuthDefaults.properties[7]);
      } else {
         this.tokenStore = tokenStore;
      }
      if ((seen & 1024) == 0) {
         this.errorHandler = (Function1) AuthDefaults.errorHandlerDelegate.getValue(AuthDefaults.properties[8]);
      } else {
         this.errorHandler = errorHandler;
      }
      // The client is built by the lazy on first access, not here, and the factory receives this,
      // so it is created after the fields are assigned.
      this.lazyClient = LazyKt.lazy(new ClientLazyFactory(this, 0));
      Companion.getClass();
      this.session = AuthConfigCompanion.createSession();
   }

   /**
    * Takes each field other than the three strings from the same AuthDefaults sources that the
    * deserialization constructor uses when a presence bit is clear.
    */
   public AuthConfig() {
      AuthDefaults.INSTANCE.getClass();
      // Indexes 0 and 4 through 8 of this array select the delegated default for each field below.
      KProperty[] properties = AuthDefaults.properties;
      this.platform = "android";
      this.scopes = "openid profile email app_gateway app_features activation_codes offline_access";
      this.discoveryUrl = "https://auth-gateway.example/.well-known/openid-configuration";
      this.tokenProvider = (Function0) AuthDefaults.tokenProviderDelegate.getValue(properties[0]);
      this.ioContext = AuthDefaults.ioContext();
      this.mainContext = AuthDefaults.mainContext();
      this.storage = (Clock2) AuthDefaults.storageDelegate.getValue(properties[4]);
      this.logger = AuthDefaults.logger();
      this.networkClient = (IdTokenValidator) AuthDefaults.networkClientDelegate.getValue(properties[5]);
      this.cache = (AccessTokenValidator) AuthDefaults.cacheDelegate.getValue(properties[6]);
      this.tokenStore = (DeviceSecretValidator) AuthDefaults.tokenStoreDelegate.getValue(properties[7]);
      this.errorHandler = (Function1) AuthDefaults.errorHandlerDelegate.getValue(properties[8]);
      this.lazyClient = LazyKt.lazy(new ClientLazyFactory(this, 1));
      Companion.getClass();
      this.session = AuthConfigCompanion.createSession();
   }
}
