/*
 * A mutable set of defaults. The no-argument constructor fills every field with a factory, lambda,
 * shared constant or state object, while the int constructor leaves all fields null. setPayload
 * stores a copy of the given bytes together with their type code, except that a stored payload of
 * type 3 is kept when a payload of any other type is offered.
 */
package unnamed;

import java.util.Objects;

public final class DefaultCacheRegistry {
    public Object compactCache;
    public Object largeCache;
    public Object pooledCache;
    public Object shortCache;
    public Object tokenPolicy;
    public Object uriPolicy;
    public Object pendingTasks;
    public Object idleTasks;
    public Object payload;
    public Object mediaPolicy;
    public Object widthPolicy;
    public Object networkCache;
    public Object payloadType;
    public Object outputCache;
    public Object prefetchCache;
    public Object zoneConfig;
    public Object xPolicy;
    public Object hotCache;
    public Object indexCache;
    public Object queryCache;
    public Object routeCache;
    public Object yPolicy;
    public Object sessionCache;
    public Object jobQueue;
    public Object keyPolicy;
    public Object textCache;

    public DefaultCacheRegistry() {
        this.compactCache = new RegistryLambda(3);
        this.largeCache = new RegistryFactory(16);
        this.pooledCache = new RegistryLambda(7);
        this.shortCache = new RegistryLambda(8);
        this.tokenPolicy = ModeDispatcher.KIND_15;
        this.uriPolicy = ComposerEmptyMarker.INSTANCE;
        this.pendingTasks = FractionHelper.DEFAULT_PENDING_TASKS;
        this.idleTasks = FractionHelper.DEFAULT_IDLE_TASKS;
        this.payload = FractionHelper.DEFAULT_PAYLOAD;
        this.mediaPolicy = FractionHelper.DEFAULT_MEDIA_POLICY;
        this.widthPolicy = FractionHelper.DEFAULT_WIDTH_POLICY;
        this.networkCache = new RegistryFactory(17);
        this.payloadType = new RegistryLambda(4);
        this.outputCache = new RegistryFactory(10);
        this.prefetchCache = new RegistryFactory(11);
        this.zoneConfig = new ConversationUiState(null, null, null, null, false, null, null, 268435455);
        this.xPolicy = new LambdaDispatcher2(7);
        this.hotCache = new RegistryLambda(5);
        this.indexCache = new RegistryLambda(6);
        this.queryCache = new RegistryFactory(12);
        this.routeCache = new RegistryFactory(13);
        this.yPolicy = FractionHelper.DEFAULT_Y_POLICY;
        this.sessionCache = new RegistryFactory(14);
        this.jobQueue = FractionHelper.DEFAULT_JOB_QUEUE;
        this.keyPolicy = FractionHelper.DEFAULT_KEY_POLICY;
        this.textCache = new RegistryFactory(15);
    }

    /**
     * Example: with payloadType 3 and a non-null payload, setPayload(1, b) returns with nothing
     * changed, while setPayload(3, b) replaces both fields. When payload is null, any type is
     * stored.
     */
    public void setPayload(int i, byte[] data) {
        // an existing payload of type 3 is only replaced by another one of type 3
        if (this.payload != null && i != 3) {
            if (Objects.equals(this.payloadType, 3)) {
                return;
            }
        }
        // Cloning keeps later edits to the caller's array out of the stored payload; a null data
        // array throws NullPointerException here.
        this.payload = (byte[]) data.clone();
        // The type is stored as a boxed Integer, so the Objects.equals check against the literal 3
        // can match it later.
        this.payloadType = Integer.valueOf(i);
    }

    /**
     * The int argument is ignored and every field stays null.
     */
    public DefaultCacheRegistry(int i) {
    }
}
