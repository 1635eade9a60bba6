/*
 * Wraps a string as a typed value whose type id comes from typeCode((byte) 96). Ordering, equality
 * and hashing all combine that type id with the string, so values of other types sort apart and
 * never compare equal.
 */
package unnamed;

import java.util.Arrays;

public final class TypedStringValue extends TypedValue2 {
	private final String value;

	public TypedStringValue(String value) {
		super(0);
		this.value = value;
	}

	@Override
	public final int compareTo(Object obj) {
		TypedValue2 other = (TypedValue2) obj;
		int otherTypeId = other.getTypeId();
		int typeId = TypedValue2.typeCode((byte) 96);
		// Different types order by type id alone; equal ids are taken to mean the other is a
		// TypedStringValue, and the cast below throws otherwise.
		if (typeId != otherTypeId) {
			return typeId - other.getTypeId();
		}
		TypedStringValue otherString = (TypedStringValue) other;
		String ownValue = this.value;
		String otherValue = otherString.value;
		int length = otherValue.length();
		// Shorter strings sort first regardless of content, so "b" comes before "aa"; only equal
		// lengths fall back to String.compareTo.
		if (ownValue.length() != length) {
			return ownValue.length() - otherValue.length();
		}
		return ownValue.compareTo(otherValue);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		Class<?> otherClass = obj.getClass();
		Class<?> ownClass = TypedStringValue.class;
		boolean sameClass = ownClass.equals(otherClass);
		boolean result = false;
		// Equality needs the exact class plus equal strings; hashCode uses the same type code and
		// string, keeping the two consistent.
		if (!sameClass) {
			return false;
		}
		TypedStringValue other = ownClass.equals(obj.getClass()) ? (TypedStringValue) obj : null;
		if (other != null) {
			result = true;
			if (!this.value.equals(other.value)) {
				return false;
			}
		}
		return result;
	}

	@Override
	public final int getTypeId() {
		return TypedValue2.typeCode((byte) 96);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{Integer.valueOf(TypedValue2.typeCode((byte) 96)), this.value});
	}

	@Override
	public final String toString() {
		return FloatStringKt.concat(new StringBuilder("\""), this.value, "\"");
	}
}
