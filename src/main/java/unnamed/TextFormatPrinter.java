/*
 * printMessage discovers a message's fields from its declared methods and calls appendField for
 * each one it decides to print. appendField writes one entry per value, each starting on a new
 * line, and recurses into lists, maps, nested messages and map entries with the indent raised by
 * two. Fields come out in sorted getter-name order, followed by unknown fields under their numeric
 * field ids. SPACES is filled once in the static block and only read afterwards.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Prints a protocol buffer message as indented text, reading its fields through reflection.
 */
public abstract class TextFormatPrinter {
    /**
     * Eighty spaces. appendIndent copies from this array in chunks, so an indent of any length
     * works.
     */
    public final static char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendIndent(int indent, StringBuilder builder) {
        // Example: an indent of 100 appends 80 spaces, then 20.
        while (indent > 0) {
            int append = Math.min(SPACES.length, indent);
            builder.append(SPACES, 0, append);
            indent -= append;
        }
    }

    public static void appendField(final StringBuilder builder, final int indent, final String name, Object field) {
        // A list prints as repeated entries under the same name, one per element. An empty list
        // prints nothing at all.
        if (field instanceof List<?>) {
            for (Object o : ((List<?>) field)) {
                appendField(builder, indent, name, o);
            }
        } else if (field instanceof Map<?, ?>) {
            // Each map entry becomes its own name { key value } block through the Map.Entry branch
            // below.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) field).entrySet()) {
                appendField(builder, indent, name, entry);
            }
        } else {
            builder.append('\n');
            appendIndent(indent, builder);

            final String fixedName;
            // Converts a camel-case name to lower snake case, so FooBarId becomes foo_bar_id.
            if (!name.isEmpty()) {
                final StringBuilder sb = new StringBuilder();
                sb.append(Character.toLowerCase(name.charAt(0)));
                for (int i = 1; i < name.length(); i++) {
                    final char c = name.charAt(i);
                    if (Character.isUpperCase(c)) {
                        sb.append("_");
                    }
                    sb.append(Character.toLowerCase(c));
                }
                fixedName = sb.toString();
            } else {
                // An empty name is used as is, which avoids calling charAt(0) on it.
                fixedName = name;
            }

            builder.append(fixedName);

            if (field instanceof String) {
                builder.append(": \"");
                // A String is encoded with ProtoCharsets.CHARSET and then escaped along the same
                // path as a ByteString3.
                builder.append(Repository.escapeBytes(new ByteString3(((String) field).getBytes(ProtoCharsets.CHARSET))));
                builder.append('"');
            } else if (field instanceof ByteString3) {
                builder.append(": \"");
                builder.append(Repository.escapeBytes(((ByteString3) field)));
                builder.append('"');
            } else if (field instanceof GeneratedMessage2) {
                builder.append(" {");
                // A nested message recurses with indent + 2, and its closing brace sits at the
                // current indent.
                printMessage((GeneratedMessage2) field, builder, indent + 2);
                builder.append("\n");
                appendIndent(indent, builder);
                builder.append("}");
            } else if (field instanceof Map.Entry<?, ?>) {
                builder.append(" {");
                final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) field;
                appendField(builder, indent + 2, "key", entry.getKey());
                appendField(builder, indent + 2, "value", entry.getValue());
                builder.append("\n");
                appendIndent(indent, builder);
                builder.append("}");
            } else {
                // Any other value is printed with its toString, and a null prints as the text
                // null.
                builder.append(": ")
                        .append(field);
            }
        }
    }

    public static void printMessage(GeneratedMessage2 message, StringBuilder builder, final int indent) {
        // Names of the 'set' methods.
        final Set<String> setMethodsMap = new HashSet<>();
        // Public no-argument 'has' methods by name.
        final Map<String, Method> hasMethodMap = new HashMap<>();
        // Public no-argument 'get' methods, sorted by name.
        final Map<String, Method> getMethodMap = new TreeMap<>();
        // getDeclaredMethods lists only methods declared on the message's own class, not inherited
        // ones.
        for (final Method method : message.getClass().getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            if (method.getName().length() < 3) {
                continue;
            }
            // Setters are recorded before the public and no-argument checks, so a setter of any
            // visibility or arity counts.
            if (method.getName().startsWith("set")) {
                setMethodsMap.add(method.getName());
                continue;
            }
            if (!Modifier.isPublic(method.getModifiers())) {
                continue;
            }
            if (method.getParameterTypes().length != 0) {
                continue;
            }
            if (method.getName().startsWith("has")) {
                hasMethodMap.put(method.getName(), method);
            } else if (method.getName().startsWith("get")) {
                getMethodMap.put(method.getName(), method);
            }
        }

        // Prints list and map fields, then every other settable field that is present or not at its default value.
        for (final Map.Entry<String, Method> getEntry : getMethodMap.entrySet()) {
            // Drops the get prefix, so getFooList gives FooList.
            final String capitalizedMethod = getEntry.getKey().substring(3);

            // A List getter named like XList, other than XOrBuilderList or the bare name List, is
            // printed under a name derived from it, whether or not the field has a setter.
            if (capitalizedMethod.endsWith("List") && !capitalizedMethod.endsWith("OrBuilderList") && !capitalizedMethod.equals("List")) {
                final Method getter = getEntry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    final String capitalizedName = StringAndStyleUtils.substringBetween(4, 0, capitalizedMethod);
                    final Object result = GeneratedMessage2.invokeMethod(getter, message);
                    appendField(builder, indent, capitalizedName, result);
                    continue;
                }
            }

            // A Map getter is printed only if it is public, not deprecated, and declared to return
            // Map exactly.
            if (capitalizedMethod.endsWith("Map") && !capitalizedMethod.equals("Map")) {
                final Method getter = getEntry.getValue();
                if (getter != null && getter.getReturnType().equals(Map.class)
                        && !getter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(getter.getModifiers())) {
                    final String capitalizedName = StringAndStyleUtils.substringBetween(3, 0, capitalizedMethod);
                    final Object result = GeneratedMessage2.invokeMethod(getter, message);
                    appendField(builder, indent, capitalizedName, result);
                    continue;
                }
            }

            // Every other getter needs a matching setter, or it is not printed.
            if (!setMethodsMap.contains("set" + capitalizedMethod)) {
                continue;
            }

            // An XBytes getter is skipped when getX also exists, so that field prints once,
            // through getX.
            if (capitalizedMethod.endsWith("Bytes") && getMethodMap.containsKey("get" + capitalizedMethod.substring(0, capitalizedMethod.length() - 5))) {
                continue;
            }

            final Method getter = getEntry.getValue();
            // When a has method exists, it alone decides presence. Without one, the value is
            // compared against its type's default.
            final Method hasMethod = hasMethodMap.get("has" + capitalizedMethod);
            final boolean displayed;
            final Object result;
            if (getter != null) {
                result = GeneratedMessage2.invokeMethod(getter, message);
                if (hasMethod == null) {
                    boolean isDefaultValue;
                    // Example: Integer 0, false, an empty string or an enum with ordinal 0 is
                    // hidden. -0.0f has non-zero raw bits, so it is printed, as is any type not
                    // listed here.
                    if (result instanceof Boolean)
                        isDefaultValue = !((Boolean) result);
                    else if (result instanceof Integer)
                        isDefaultValue = ((Integer) result) == 0;
                    else if (result instanceof Float)
                        isDefaultValue = Float.floatToRawIntBits((Float) result) == 0;
                    else if (result instanceof Double)
                        isDefaultValue = Double.doubleToRawLongBits((Double) result) == 0L;
                    else if (result instanceof String)
                        isDefaultValue = result.equals("");
                    else if (result instanceof ByteString3)
                        isDefaultValue = result.equals(ByteString3.EMPTY);
                    else if (result instanceof AbstractMessage)
                        isDefaultValue = result == ((GeneratedMessage2) result).dispatch(MessageMethod.GET_DEFAULT_INSTANCE);
                    else if (result instanceof Enum)
                        isDefaultValue = ((Enum<?>) result).ordinal() == 0;
                    else
                        isDefaultValue = false;
                    displayed = !isDefaultValue;
                } else {
                    displayed = (Boolean) GeneratedMessage2.invokeMethod(hasMethod, message);
                }
            } else {
                result = null;
                displayed = false;
            }
            if (displayed) {
                String capitalizedName = capitalizedMethod;
                appendField(builder, indent, capitalizedName, result);
            }
        }

        // Unknown fields print after all known ones, each named by its field number.
        UnknownFieldSet unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.count; i++) {
                // The low 3 bits of a protobuf tag are the wire type, so shifting them off leaves
                // the field number. For example, tag 18 gives field 2.
                int fieldId = unknownFields.tags[i] >>> 3;
                String name = String.valueOf(fieldId);
                appendField(builder, indent, name, unknownFields.objects[i]);
            }
        }
    }
}
