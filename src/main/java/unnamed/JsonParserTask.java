/*
 * Defers a JSON parse. The task keeps a JSONObject and a parser index, and invoke passes the
 * object to one of 23 static parsing methods chosen by that index, returning that method's result.
 * Indexes 0 to 21 each map to a fixed method, and every other value, negatives included, uses the
 * default one. Each invoke call parses again.
 */
package unnamed;

import com.braze.enums.CardKey;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class JsonParserTask implements Function0 {
    public final int parserId;
    public final JSONObject json;

    /**
     * json comes first and parserId second in this parameter list, the reverse of the field order.
     */
    public JsonParserTask(JSONObject json, int parserId) {
        this.parserId = parserId;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        int parserId = this.parserId;
        JSONObject json = this.json;

        // Example: parserId 9 and 10 call a and b on the same class, while 22 or -1 fall to the
        // default.
        switch (parserId) {
            case 0: return CardKey.Companion.a(json);
            case 1: return com.braze.models.a.b(json);
            case 2: return com.braze.triggers.actions.c.a(json);
            case 3: return com.braze.triggers.utils.c.a(json);
            case 4: return com.braze.triggers.utils.c.b(json);
            case 5: return com.braze.managers.c1.a(json);
            case 6: return com.braze.support.d.d(json);
            case 7: return com.braze.models.dust.e.b(json);
            case 8: return com.braze.triggers.actions.f.a(json);
            case 9: return com.braze.models.response.g.a(json);
            case 10: return com.braze.models.response.g.b(json);
            case 11: return com.braze.communication.dust.i.a(json);
            case 12: return com.braze.models.response.m.k(json);
            case 13: return com.braze.support.n.b(json);
            case 14: return com.braze.support.o.b(json);
            case 15: return com.braze.support.o.a(json);
            case 16: return com.braze.storage.p.b(json);
            case 17: return com.braze.storage.p.c(json);
            case 18: return com.braze.storage.p.d(json);
            case 19: return com.braze.storage.p.e(json);
            case 20: return com.braze.support.s.a(json);
            case 21: return com.braze.support.s.b(json);
            default: return com.braze.support.s.c(json);
        }
    }
}
