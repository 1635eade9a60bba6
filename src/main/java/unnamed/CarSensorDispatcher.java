/*
 * Forwards car hardware sensor data to CarSensorListeners. Each instance serves one sensor, and
 * the kind chosen at construction decides which emit method receives the data and which type it is
 * cast to.
 */
package unnamed;

import androidx.car.app.hardware.common.OnCarDataAvailableListener;
import androidx.car.app.hardware.info.Accelerometer;
import androidx.car.app.hardware.info.CarHardwareLocation;
import androidx.car.app.hardware.info.Compass;
import androidx.car.app.hardware.info.Gyroscope;

import com.solnoria.auto.cardata.CarSensorListeners;

public final class CarSensorDispatcher implements OnCarDataAvailableListener {
    public final int kind;

    public final CarSensorListeners sensors;

    public CarSensorDispatcher(CarSensorListeners carSensorListeners, int i) {
        this.kind = i;
        this.sensors = carSensorListeners;
    }

    @Override
    public final void onCarDataAvailable(Object data) {
        int i = this.kind;
        CarSensorListeners carSensorListeners = this.sensors;
        // Kind 0 is the accelerometer, 1 the gyroscope, 2 the compass, and every other value is
        // location. If the kind does not match the sensor the instance was registered for, the
        // cast throws ClassCastException.
        switch (i) {
            case 0:
                CarSensorListeners.emitAccelerometer(carSensorListeners, (Accelerometer) data);
                return;
            case 1:
                CarSensorListeners.emitGyroscope(carSensorListeners, (Gyroscope) data);
                return;
            case 2:
                CarSensorListeners.emitCompass(carSensorListeners, (Compass) data);
                return;
            default:
                CarSensorListeners.emitLocation(carSensorListeners, (CarHardwareLocation) data);
                return;
        }
    }
}
