/*
 * Packs eight one-argument functions into one class: apply casts value and input to the types that
 * index selects and forwards them. Index 2 calls l on value and returns input unchanged. Any index
 * other than 0 to 6 looks input up in a MultiValueMap.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

public final class SwitchingFunction implements ye4 {

    // selects which call apply makes
    public final int index;
    public final Object value;

    /**
     * Arguments come as value then index, the reverse of field order.
     */
    public SwitchingFunction(Object value, int i) {
        this.index = i;
        this.value = value;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.index) {
            case 0:
                return n2$a$a.a((n2$a$a) this.value, input);
            case 1:
                return fl4$c$a.a((fl4$c$a) this.value, (za3) input);
            case 2:
                ((nu5.m) this.value).l(input);
                return input;
            case 3:
                return ((xqa.d) this.value).d((Type) input);
            case 4:
                return t3.a0((b4b) this.value, (za3) input);
            case 5:
                return ((ed3) this.value).b((String) input);
            case 6:
                return com.google.common.collect.t3.D0((com.google.common.collect.t3.p) this.value, (Map.Entry) input);
            default:
                return ((MultiValueMap) this.value).get(input);
        }
    }
}
