/*
 * Immutable track-selection settings copied from a ConfigBuilder on top of the SelectionParams
 * fields. A shared DEFAULT is built from a fresh builder when the class loads. equals compares the
 * base fields, seven flags, the disabled renderer keys and the per-renderer override maps, while
 * hashCode mixes the base hash with the seven flags only.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TrackSelectionConfig
extends SelectionParams {
    public static final TrackSelectionConfig DEFAULT;
    public final boolean allowAudioMixed;
    public final boolean allowVideoMixed;
    public final boolean allowMultipleVideoDecoders;
    public final boolean allowVideoNonSeamless;
    public final boolean allowAudioNonSeamless;
    public final boolean exceedCapabilities;
    public final boolean forceSelection;
    /**
     * Maps a renderer index to a Map of overrides; equals compares these maps entry by entry.
     */
    public final SparseArray selectionOverrides;
    public final SparseBooleanArray disabledRenderers;

    static {
        // DEFAULT holds whatever values a new builder starts with.
        ConfigBuilder builder = new ConfigBuilder();
        DEFAULT = new TrackSelectionConfig(builder);
        FieldKeys.register(1000, 1001, 1002, 1003, 1004);
        FieldKeys.register(1005, 1006, 1007, 1008, 1009);
        FieldKeys.register(1010, 1011, 1012, 1013, 1014);
        MediaUtil.toKey(1015);
        MediaUtil.toKey(1016);
        MediaUtil.toKey(1017);
        MediaUtil.toKey(1018);
    }

    public TrackSelectionConfig(ConfigBuilder builder) {
        super(builder);
        this.allowAudioMixed = builder.allowAudioMixed;
        this.allowVideoMixed = builder.allowVideoMixed;
        this.allowMultipleVideoDecoders = builder.allowMultipleVideoDecoders;
        this.allowVideoNonSeamless = builder.allowVideoNonSeamless;
        this.allowAudioNonSeamless = builder.allowAudioNonSeamless;
        this.exceedCapabilities = builder.exceedCapabilities;
        this.forceSelection = builder.forceSelection;
        this.selectionOverrides = builder.selectionOverrides;
        this.disabledRenderers = builder.disabledRenderers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact same class, so an instance of any other class never equals this one,
        // even with matching fields.
        if (other == null || TrackSelectionConfig.class != other.getClass()) {
            return false;
        }
        TrackSelectionConfig config = (TrackSelectionConfig) other;
        if (!super.equals(config) || allowAudioMixed != config.allowAudioMixed || allowVideoMixed != config.allowVideoMixed
                || allowMultipleVideoDecoders != config.allowMultipleVideoDecoders
                || allowVideoNonSeamless != config.allowVideoNonSeamless
                || allowAudioNonSeamless != config.allowAudioNonSeamless
                || exceedCapabilities != config.exceedCapabilities || forceSelection != config.forceSelection) {
            return false;
        }
        // only the keys of the disabled renderers are compared
        SparseBooleanArray otherDisabled = config.disabledRenderers;
        int size = disabledRenderers.size();
        if (otherDisabled.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Equal sizes plus every key found in the other array means the key sets match; the
            // boolean values are never read, so {1:true} equals {1:false}.
            if (otherDisabled.indexOfKey(disabledRenderers.keyAt(i)) < 0) {
                return false;
            }
        }
        SparseArray otherOverrides = config.selectionOverrides;
        int overrideCount = selectionOverrides.size();
        if (otherOverrides.size() != overrideCount) {
            return false;
        }
        for (int i = 0; i < overrideCount; i++) {
            int indexOfKey = otherOverrides.indexOfKey(selectionOverrides.keyAt(i));
            if (indexOfKey < 0) {
                return false;
            }
            Map overrides = (Map) selectionOverrides.valueAt(i);
            Map otherMap = (Map) otherOverrides.valueAt(indexOfKey);
            // Map sizes must match and each key must exist in the other map with an Objects.equals
            // value; containsKey keeps a missing key apart from one mapped to null, and the equal
            // sizes rule out extra keys.
            if (otherMap.size() != overrides.size()) {
                return false;
            }
            for (Map.Entry entry : (Set<Map.Entry>) overrides.entrySet()) {
                Object key = entry.getKey();
                if (!otherMap.containsKey(key) || !Objects.equals(entry.getValue(), otherMap.get(key))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multipliers are powers of 31: 961 is 31 squared and 28629151 is 31 to the 5th. Each flag
        // adds 1 when true at its step and is then scaled by every later multiplier; with all
        // flags false the result is (super.hashCode() + 31) times 31 to the 15th, wrapping on int
        // overflow.
        return ((((((((super.hashCode() + 31) * 31 + (allowAudioMixed ? 1 : 0)) * 961 + (allowVideoMixed ? 1 : 0)) * 961
                + (allowMultipleVideoDecoders ? 1 : 0)) * 28629151 + (allowVideoNonSeamless ? 1 : 0)) * 31
                + (allowAudioNonSeamless ? 1 : 0)) * 31 + (exceedCapabilities ? 1 : 0)) * 961 + (forceSelection ? 1 : 0)) * 31;
    }
}
