/*
 * Deferred computation over a JSON array: kind 0 passes it to one Braze helper, any other kind to
 * a second, and invoke returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class JsonArrayThunk implements Function0 {
	public final int kind;
	public final JSONArray array;

	public JsonArrayThunk(int kind, JSONArray array) {
		this.kind = kind;
		this.array = array;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		JSONArray array = this.array;
		switch (kind) {
			case 0:
				return com.braze.triggers.utils.c.b(array);
			default:
				return com.braze.support.d.a(array);
		}
	}
}
