package unnamed;

/**
 * A key identified by a name and a type.
 */
public class NamedTypeKey
{
    private final String name;
    private final Class type;
    private final boolean nullable;

    public NamedTypeKey(String name, Class type, boolean nullable)
    {
        this(name, type, nullable, true);
    }

    private NamedTypeKey(String name, Class type, boolean nullable, boolean flag)
    {
        // The name is checked before any field is assigned.
        ArgumentChecks.validate(name);
        this.name = name;
        this.type = type;
        this.nullable = nullable;
        System.identityHashCode(this);
        for(int i = 0; i < 5; i++)
        {
        }

    }

    /**
     * Creates a non-nullable instance of {@link NamedTypeKey}.
     */
    public static NamedTypeKey create(String name, Class type)
    {
        return new NamedTypeKey(name, type, false, false);
    }

    /**
     * Returns true if this {@link NamedTypeKey} supports null values.
     */
    public final boolean isNullable()
    {
        return nullable;
    }

    @Override
    public final String toString()
    {
        // type must be non-null here, since getName is called on it.
        Class class1 = type;
        String s = getClass().getName();
        String s1 = class1.getName();
        return CommandStrings.concat(StringConcat.concat(s, "/"), name, "[", s1, "]");
    }
}
