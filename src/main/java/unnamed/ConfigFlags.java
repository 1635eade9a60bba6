/*
 * Immutable set of three boolean flags copied from a ConfigFlagsBuilder. DEFAULT holds whatever a
 * freshly built builder yields.
 */
package unnamed;

public final class ConfigFlags
{
    public static final ConfigFlags DEFAULT = (new ConfigFlagsBuilder()).build();
    public final boolean optionA;
    public final boolean optionB;
    public final boolean optionC;

    public ConfigFlags(ConfigFlagsBuilder flagsBuilder)
    {
        optionA = flagsBuilder.optionA;
        optionB = flagsBuilder.optionB;
        optionC = flagsBuilder.optionC;
    }

    @Override
    public final boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        ConfigFlags staticLayoutParams = (ConfigFlags)o;
        return optionA == staticLayoutParams.optionA && optionB == staticLayoutParams.optionB && optionC == staticLayoutParams.optionC;
    }

    @Override
    public final int hashCode()
    {
        // Packs the flags into a 3-bit number, A times 4 plus B times 2 plus C, so each of the
        // eight combinations hashes to a distinct value from 0 to 7. For example A true, B false
        // and C true give 4 + 0 + 1 = 5.
        return ((optionA ? '\001' : '\0') << 2) + ((optionB ? '\001' : '\0') << 1) + (optionC ? '\001' : '\0');
    }
}
