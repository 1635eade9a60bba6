/*
 * A zero-argument function that passes its stored string to one static helper and returns that
 * helper's result. The helper is chosen by kind, fixed at construction, so one class serves many
 * call sites. Kinds 0 through 28 each select a distinct helper across the Braze SDK classes. Every
 * other kind value uses the last one.
 */
package unnamed;

import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

public final class BrazeStringInvoker implements Function0 {
    public final int kind;
    public final String value;

    /**
     * The argument order is value then kind, the reverse of the field order. Each call site must
     * pass the kind matching the helper it needs, because invoke never validates it.
     */
    public BrazeStringInvoker(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserJavascriptInterfaceBase.g(this.value);
            case 1:
                return UserJavascriptInterfaceBase.E(this.value);
            case 2:
                return UserJavascriptInterfaceBase.y(this.value);
            case 3:
                return UserJavascriptInterfaceBase.a(this.value);
            case 4:
                return UserJavascriptInterfaceBase.H(this.value);
            case 5:
                return UserJavascriptInterfaceBase.A(this.value);
            case 6:
                return UserJavascriptInterfaceBase.p(this.value);
            case 7:
                return ValidationUtils.a(this.value);
            case 8:
                return ValidationUtils.k(this.value);
            case 9:
                return ValidationUtils.i(this.value);
            case 10:
                return WebContentUtils.l(this.value);
            case 11:
                return WebContentUtils.h(this.value);
            case 12:
                return WebContentUtils.g(this.value);
            case 13:
                return com.braze.models.outgoing.event.a.l(this.value);
            case 14:
                return com.braze.models.outgoing.event.a.j(this.value);
            case 15:
                return com.braze.models.outgoing.event.a.d(this.value);
            case 16:
                return com.braze.models.outgoing.event.a.f(this.value);
            case 17:
                return com.braze.models.outgoing.event.a.h(this.value);
            case 18:
                return com.braze.models.outgoing.event.a.b(this.value);
            case 19:
                return com.braze.triggers.managers.a.a(this.value);
            case 20:
                return com.braze.storage.a0.a(this.value);
            case 21:
                return com.braze.storage.a2.f(this.value);
            case 22:
                return com.braze.storage.a2.d(this.value);
            case 23:
                return com.braze.storage.a2.e(this.value);
            case 24:
                return com.braze.storage.a2.a(this.value);
            case 25:
                return com.braze.storage.a2.b(this.value);
            case 26:
                return com.braze.storage.a2.c(this.value);
            case 27:
                return com.braze.enums.b.b(this.value);
            case 28:
                return com.braze.models.inappmessage.b.a(this.value);
            // Any kind outside 0 to 28, negative values included, falls here rather than failing.
            default:
                return com.braze.triggers.managers.b.c(this.value);
        }
    }
}
