/*
 * Defers a call on a response object until invoke, with kind choosing which static function
 * receives it: 0 goes to d.b, 1 to v.a, and any other value, such as 2, to w.a.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class RequestInvoker
implements Function0 {
    public final int kind;
    public final com.braze.models.response.d request;

    public RequestInvoker(com.braze.models.response.d response, int kind) {
        this.kind = kind;
        this.request = response;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        com.braze.models.response.d request = this.request;
        switch (kind) {
            default: {
                return com.braze.requests.w.a(request);
            }
            case 1: {
                return com.braze.requests.v.a(request);
            }
            // Case 0 falls out of the switch to the call below.
            case 0: 
        }
        return com.braze.requests.d.b(request);
    }
}
