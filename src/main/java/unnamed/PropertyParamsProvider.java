/*
 * Abstract ReadWriteProperty base that holds one final value, taken from the constructor argument
 * or created by the no-argument constructor from Boolean.FALSE. It declares abstract hooks for
 * parameter initialization, generation from a ByteString4 message, conversion, reset and
 * stored-value access. getOptions is the only concrete method, and it returns an immutable empty
 * map unless overridden.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Collections;
import java.util.Map;

import kotlin.properties.ReadWriteProperty;

public abstract class PropertyParamsProvider implements ReadWriteProperty {

    public final Object value;

    public abstract void setProvider(CommandQueue queue);

    public PropertyParamsProvider(Object value) {
        this.value = value;
    }

    public PropertyParamsProvider() {
        this.value = androidx.compose.runtime.d.j(Boolean.FALSE);
    }

    public abstract void initParams(ParamSpec0 paramSpecParams)
            throws InvalidAlgorithmParameterException;

    public abstract ParamSpec0 generateParams(ByteString4 message)
            throws InvalidProtocolBufferException2;

    public abstract ParamSpec0 convertParams(ParamSpec0 paramSpecParams);

    public abstract void reset();

    public abstract Object getStoredValue();

    public abstract void storeValue(Object value);

    public Map getOptions() {
        return Collections.EMPTY_MAP;
    }

    public abstract Object getDefaultValue();
}
