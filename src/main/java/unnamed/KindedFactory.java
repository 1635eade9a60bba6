/*
 * Bundles several unrelated factory and helper roles behind one class. Its int kind picks the
 * branch in createHandlers and get, and the remaining overrides ignore it. Static members supply
 * framework accessibility actions and exception-throwing helpers that never return normally.
 * Shared instances exist for kinds 1, 2 and 3, and the public constructor accepts any other kind.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.solnoria.ui.main.ActivityMain;

import java.io.Closeable;
import java.nio.file.attribute.FileAttribute;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.bouncycastle.asn1.ASN1Exception;

public final class KindedFactory implements CloseUtils.Closer, TempFileSupport.Permissions.AttributeSupplier, KeyTypeRegistryEntry, InsetsListener, PrimitiveFactory {
    public static final KindedFactory KIND_ONE;
    public static final KindedFactory KIND_THREE;
    public static final KindedFactory KIND_TWO;
    /**
     * Selects behaviour only in createHandlers and get. It is never changed after construction.
     */
    public final int kind;

    static {
        // These three instances are built once, when the class initialises, and reused.
        KIND_ONE = new KindedFactory(1);
        KIND_TWO = new KindedFactory(2);
        KIND_THREE = new KindedFactory(3);
    }

    /**
     * Each of these accessors returns the matching static AccessibilityAction constant from the
     * platform. They create no new objects.
     */
    public static AccessibilityNodeInfo.AccessibilityAction getDragCancelAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getDragDropAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getDragStartAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getHideTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getImeEnterAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getPageDownAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getPageLeftAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getPageRightAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getPageUpAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getPressAndHoldAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getShowTextSuggestionsAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getShowTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    /**
     * Each helper below always throws, so callers can treat a call to one as the end of their
     * branch.
     */
    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwIllegalArgumentWithChar(int i, String str) {
        // The int is cast to a char and appended to the message. For example, 65 and "bad: "
        // produce the message "bad: A".
        throw new IllegalArgumentException(new StringBuilder(str).append((char) i).toString());
    }

    public static void throwIllegalState(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    public static void throwAsn1(Object obj, String str) throws ASN1Exception {
        // The prefix str comes first and obj's string form is appended after it.
        String message = new StringBuilder(str).append(obj).toString();
        throw new ASN1Exception(message);
    }

    public static void throwIllegalStateJoined(Object obj, String str, Object obj2, Object obj3, Object obj4, Object obj5) {
        // str comes first, then obj and obj2 to obj5 in order. Null arguments appear as the text
        // "null".
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).append(obj5)
                .toString());
    }

    public static void throwIllegalArgumentJoined(Object obj, String str, Object obj2, Object obj3, Object obj4, Object obj5) {
        String message = new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).append(obj5).toString();
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public final KeyTypeEntry[] createHandlers() {
        // Kind 12 gives a compact entry and kind 13 an extended one. Any other kind gets the
        // default entry. The result is always a one-element array.
        switch (this.kind) {
            case 12:
                return new KeyTypeEntry[]{new CompactKeyTypeEntry()};
            case 13:
                return new KeyTypeEntry[]{new ExtendedKeyTypeEntry()};
            default:
                return new KeyTypeEntry[]{new DefaultKeyTypeEntry()};
        }
    }

    @Override
    public final void closeWithSuppressed(Closeable closeable, Throwable th, Throwable th2) {
        CloseUtils.closeSuppressing(closeable, th, th2);
    }

    @Override
    public final Object createAesCmac(Key2 key2) {
        Object fipsStatus = AesCmacMac.FIPS;
        // The cast throws ClassCastException if the key is not an AesCmacKey.
        AesCmacKey aesCmacKey = (AesCmacKey) key2;
        AesCmacMac aesCmacMac = new AesCmacMac();
        // The key is attached only when the FIPS status is compatible. Otherwise the error is
        // logged and null is returned, so callers must handle a null result.
        if (AesCmacMac.FIPS.isCompatible()) {
            aesCmacMac.key = aesCmacKey;
            return aesCmacMac;
        }
        Log2.error("Can not use AES-CMAC in FIPS-mode.");
        return null;
    }

    public final List parseList(String str, boolean z, boolean z2) throws DecoderLookupException {
        // Passes the string and both flags straight to DecoderLookup.getEntries, and lets
        // DecoderLookupException propagate.
        return DecoderLookup.getEntries(str, z, z2);
    }

    @Override
    public final FileAttribute get() {
        // Kind 4 yields file permissions and kind 5 yields directory permissions. Every other kind
        // goes to failUnsupported.
        switch (this.kind) {
            case 4:
                return TempFileSupport.Permissions.filePermissions();
            case 5:
                return TempFileSupport.Permissions.directoryPermissions();
            default:
                TempFileSupport.Permissions.failUnsupported();
                throw null;
        }
    }

    @Override
    public final WindowInsetsData onApplyInsets(View view, WindowInsetsData windowInsetsData) {
        // Insets handling is delegated to ActivityMain.applyWindowInsets with the same view and
        // insets.
        return ActivityMain.applyWindowInsets(view, windowInsetsData);
    }

    public void doNothing() {
    }

    public KindedFactory(int i) {
        this.kind = i;
    }
}
