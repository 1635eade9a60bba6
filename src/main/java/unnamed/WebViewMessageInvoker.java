/*
 * A four-argument Kotlin function that forwards a string, a sheet size and an item config to
 * handler.handleAction, tagged as WEBVIEW_MESSAGE_ACTION, and returns Unit. Both switch branches
 * take the same steps, so variant does not change the result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class WebViewMessageInvoker implements Function4 {
    public final MessageActionHandler handler;
    public final int variant;

    public WebViewMessageInvoker(MessageActionHandler handler, int i) {
        this.variant = i;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                SheetSize sheetSize = (SheetSize) obj2;
                String uuid = (String) obj3;
                ItemConfig itemConfig = (ItemConfig) obj4;
                // Each getClass() call throws NullPointerException on a null argument before the
                // handler runs; the third argument is checked this way but never passed on.
                str.getClass();
                sheetSize.getClass();
                uuid.getClass();
                itemConfig.getClass();
                this.handler.handleAction(str, sheetSize, TextType.WEBVIEW_MESSAGE_ACTION, itemConfig);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                SheetSize sheetSize2 = (SheetSize) obj2;
                String uuid2 = (String) obj3;
                ItemConfig itemConfig2 = (ItemConfig) obj4;
                str2.getClass();
                sheetSize2.getClass();
                uuid2.getClass();
                itemConfig2.getClass();
                this.handler.handleAction(str2, sheetSize2, TextType.WEBVIEW_MESSAGE_ACTION, itemConfig2);
                return Unit.INSTANCE;
        }
    }
}
