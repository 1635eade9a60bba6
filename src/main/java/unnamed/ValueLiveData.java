/*
 * CameraRotationValue subclass whose postValue and setValue overrides are public and only call the
 * parent versions.
 */
package unnamed;

public class ValueLiveData extends CameraRotationValue {
    public ValueLiveData() {
    }

    public ValueLiveData(Object value) {
        super(value);
    }

    @Override
    public void postValue(Object value) {
        super.postValue(value);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }
}
