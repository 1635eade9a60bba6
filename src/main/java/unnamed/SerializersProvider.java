/*
 * Zero-argument function whose invoke returns a serializer, or Unit, picked by the integer fixed
 * at construction. A caller creates one instance per case number and calls invoke when the value
 * is needed. Cases that use new build a fresh object on every call; cases that call a serializer()
 * method or read an INSTANCE return whatever those give.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SerializersProvider implements Function0 {
    /**
     * Chooses the switch case in invoke; any value outside 0 to 28, including negatives, reaches
     * the default branch.
     */
    public final int variant;

    public SerializersProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Cases 0, 2, 3, 4, 7, 10 and 11 wrap a single element serializer in an
                // ElementListSerializer.
                return new ElementListSerializer(KThrowableSerializer.INSTANCE, 0);
            case 1:
                // Cases 1, 6 and 8 build the same map serializer: StringSerializer for keys and a
                // DynamicSerializer for the Object class, with an empty CombinedListener array,
                // for values.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, new DynamicSerializer(Reflection.getOrCreateKotlinClass(Object.class), new CombinedListener[0]), 1);
            case 2:
                return new ElementListSerializer(MessageFieldOptionDtoSerializer.INSTANCE, 0);
            case 3:
                return new ElementListSerializer(MessageFieldOptionDtoSerializer.INSTANCE, 0);
            case 4:
                return new ElementListSerializer(ContentNode.Companion.serializer(), 0);
            case 5:
                return MessageItemSize.Companion.serializer();
            case 6:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, new DynamicSerializer(Reflection.getOrCreateKotlinClass(Object.class), new CombinedListener[0]), 1);
            case 7:
                return new ElementListSerializer(ListElementSerializer.INSTANCE, 0);
            case 8:
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, new DynamicSerializer(Reflection.getOrCreateKotlinClass(Object.class), new CombinedListener[0]), 1);
            case 9:
                return MessageItemSize.serializer();
            case 10:
                return new ElementListSerializer(ArrayElementSerializer.INSTANCE, 0);
            case 11:
                return new ElementListSerializer(EntryElementSerializer.INSTANCE, 0);
            case 12:
                // Cases 12 to 14 return Unit.INSTANCE rather than a serializer, so callers cannot
                // assume the result is one.
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return LinkSourceType.serializer();
            case 16:
                return ModelType.Companion.serializer();
            case 17:
                // The class array and the serializer array line up entry by entry, so adding or
                // reordering a subclass means changing both arrays together. The leading string is
                // the serial name.
                return new SealedClassSerializer("zendesk.conversationkit.android.model.MessageStatus", Reflection.getOrCreateKotlinClass(DownloadResult.class), new KClass[]{Reflection.getOrCreateKotlinClass(DownloadFailed.class), Reflection.getOrCreateKotlinClass(IntermediateStatus.class), Reflection.getOrCreateKotlinClass(SuccessStatus.class), Reflection.getOrCreateKotlinClass(OtherStatus.class), Reflection.getOrCreateKotlinClass(FailureStatus.class)}, new CombinedListener[]{DownloadFailedSerializer.INSTANCE, IntermediateStatusSerializer.INSTANCE, SuccessStatusSerializer.INSTANCE, OtherStatusSerializer.INSTANCE, FailureStatusSerializer.INSTANCE}, new Annotation[0]);
            case 18:
                return ModelType.Companion.serializer();
            case 19:
                return ModelType.Companion.serializer();
            case 20:
                return ModelType.Companion.serializer();
            case 21:
                return RecordType.Companion.serializer();
            case 22:
                return RecordType.serializer();
            case 23:
                return ModelType.Companion.serializer();
            case 24:
                return ModelType.Companion.serializer();
            case 25:
                return ModelType.serializer();
            case 26:
                return ContentType.serializer();
            case 27:
                // Same layout as case 17. The ConversationsList entry is built inline from its
                // name string and singleton instance, the same value the default branch returns.
                return new SealedClassSerializer("zendesk.android.messaging.MessagingScreen", Reflection.getOrCreateKotlinClass(LazyHolder.class), new KClass[]{Reflection.getOrCreateKotlinClass(ConversationDestination.class), Reflection.getOrCreateKotlinClass(ConversationsList.class), Reflection.getOrCreateKotlinClass(DetailScreen.class), Reflection.getOrCreateKotlinClass(OtherScreen.class)}, new CombinedListener[]{ConversationDestinationSerializer.INSTANCE, new DynamicSerializer("zendesk.android.messaging.MessagingScreen.ConversationsList", ConversationsList.INSTANCE, new Annotation[0]), DetailScreenSerializer.INSTANCE, OtherScreenSerializer.INSTANCE}, new Annotation[0]);
            case 28:
                return ScreenType.Companion.serializer();
            default:
                return new DynamicSerializer("zendesk.android.messaging.MessagingScreen.ConversationsList", ConversationsList.INSTANCE, new Annotation[0]);
        }
    }
}
