package unnamed;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class JsonArrayThunk implements Function0 {
	public final int kind;
	public final JSONArray array;

	public JsonArrayThunk(int i, JSONArray jSONArray) {
		this.kind = i;
		this.array = jSONArray;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		JSONArray jSONArray = this.array;
		// Only kind 0 uses the triggers conversion. Every other value, negatives included, falls
		// to the default.
		switch (i) {
			case 0:
				return com.braze.triggers.utils.c.b(jSONArray);
			default:
				return com.braze.support.d.a(jSONArray);
		}
	}
}
