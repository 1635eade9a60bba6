/*
 * Kotlin Function1 that binds one id string and, by the kind code, passes it with the invoke
 * argument to one of a fixed set of static callbacks. Kinds 0 to 25 forward a
 * SolnoriaPeripheralInformation to per-model peripheral handlers, 26 to 28 do database work on a
 * DatabaseConnection, and any other kind passes a BrazeUser to UserJavascriptInterfaceBase. Every
 * throwable from the chosen branch, checked or not, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation;
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlus;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.SolnoriaSpider;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan;
import com.solnoria.poi_detector.tiles.TileDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PeripheralActionInvoker implements Function1 {
    public final int kind;
    /**
     * Passed as the string argument to every branch: it is the first argument to the peripheral
     * handlers, the bound work_spec_id for kind 26, and the key handed to the tile DAO for kinds
     * 27 and 28.
     */
    public final String deviceID;

    public PeripheralActionInvoker(String str, int i) {
        this.kind = i;
        this.deviceID = str;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int i = this.kind;
            String str = this.deviceID;
            // Kinds 0 to 4 go to SolnoriaEvija, 5 to 11 to SolnoriaLucid, 12 to 15 to
            // SolnoriaOnePlus, 16 to SolnoriaPeripheral, 17 to 19 to SolnoriaSpider and 20 to 25
            // to SolnoriaTitan; a wrong argument type fails at the cast with ClassCastException,
            // which is then rethrown.
            switch (i) {
                case 0:
                    return SolnoriaEvija.applySerialNumber(str, (SolnoriaPeripheralInformation) obj);
                case 1:
                    return SolnoriaEvija.applyBootLoaderVersion(str, (SolnoriaPeripheralInformation) obj);
                case 2:
                    return SolnoriaEvija.applyModelNumber(str, (SolnoriaPeripheralInformation) obj);
                case 3:
                    return SolnoriaEvija.applyBatteryLevel(str, (SolnoriaPeripheralInformation) obj);
                case 4:
                    return SolnoriaEvija.applyFirmwareVersion(str, (SolnoriaPeripheralInformation) obj);
                case 5:
                    return SolnoriaLucid.applySerialNumber(str, (SolnoriaPeripheralInformation) obj);
                case 6:
                    return SolnoriaLucid.applyBootLoaderVersion(str, (SolnoriaPeripheralInformation) obj);
                case 7:
                    return SolnoriaLucid.applyModelNumber(str, (SolnoriaPeripheralInformation) obj);
                case 8:
                    return SolnoriaLucid.applyBatteryLevel(str, (SolnoriaPeripheralInformation) obj);
                case 9:
                    return SolnoriaLucid.applyFirmwareVersion(str, (SolnoriaPeripheralInformation) obj);
                case 10:
                    // Only the Lucid group has hardware-version and manufacturer handlers, at
                    // kinds 10 and 11.
                    return SolnoriaLucid.applyHardwareVersion(str, (SolnoriaPeripheralInformation) obj);
                case 11:
                    return SolnoriaLucid.applyManufacturerName(str, (SolnoriaPeripheralInformation) obj);
                case 12:
                    return SolnoriaOnePlus.applySerialNumber(str, (SolnoriaPeripheralInformation) obj);
                case 13:
                    return SolnoriaOnePlus.applyBootLoaderVersion(str, (SolnoriaPeripheralInformation) obj);
                case 14:
                    return SolnoriaOnePlus.applyModelNumber(str, (SolnoriaPeripheralInformation) obj);
                case 15:
                    return SolnoriaOnePlus.applyBatteryLevel(str, (SolnoriaPeripheralInformation) obj);
                case 16:
                    // Kind 16 is the one peripheral case handled by the common SolnoriaPeripheral
                    // type rather than by a model class.
                    return SolnoriaPeripheral.storeDeviceTokenAction(str, (SolnoriaPeripheralInformation) obj);
                case 17:
                    return SolnoriaSpider.setSerialNumberInfo(str, (SolnoriaPeripheralInformation) obj);
                case 18:
                    return SolnoriaSpider.setBootLoaderVersionInfo(str, (SolnoriaPeripheralInformation) obj);
                case 19:
                    return SolnoriaSpider.setModelNumberInfo(str, (SolnoriaPeripheralInformation) obj);
                case 20:
                    // The Titan group starts with temperature and battery-voltage handlers and
                    // ends with serial number, model number and boot loader version.
                    return SolnoriaTitan.applyReadTemperature(str, (SolnoriaPeripheralInformation) obj);
                case 21:
                    return SolnoriaTitan.applyChangedTemperature(str, (SolnoriaPeripheralInformation) obj);
                case 22:
                    return SolnoriaTitan.applyChangedBatteryVoltage(str, (SolnoriaPeripheralInformation) obj);
                case 23:
                    return SolnoriaTitan.applySerialNumber(str, (SolnoriaPeripheralInformation) obj);
                case 24:
                    return SolnoriaTitan.applyModelNumber(str, (SolnoriaPeripheralInformation) obj);
                case 25:
                    return SolnoriaTitan.applyBootLoaderVersion(str, (SolnoriaPeripheralInformation) obj);
                case 26:
                    DatabaseConnection databaseConnection = (DatabaseConnection) obj;
                    // Parameter 1 takes the stored string, so only rows whose work_spec_id equals
                    // it are deleted; an id with no matching rows deletes nothing and still
                    // returns Unit.
                    Statement prepare = databaseConnection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
                    try {
                        prepare.bindText(1, str);
                        prepare.step();
                        return Unit.INSTANCE;
                    } finally {
                        // Closing in finally releases the prepared statement even when binding or
                        // stepping throws.
                        prepare.close();
                    }
                case 27:
                    // Both tile branches hand the connection and the stored string to TileDao_Impl
                    // and return the DAO's result as is.
                    return TileDao_Impl.runDeleteTileById((DatabaseConnection) obj, str);
                case 28:
                    return TileDao_Impl.runTileExists((DatabaseConnection) obj, str);
                default:
                    // Any kind outside 0 to 28, negative ones included, ends here and needs a
                    // BrazeUser argument.
                    return UserJavascriptInterfaceBase.D(str, (BrazeUser) obj);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the throw is there only for the compiler; its type
            // parameter is inferred as RuntimeException at this call, which lets checked
            // exceptions leave invoke without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable object is thrown with its
        // class and stack trace intact.
        throw (T) thrown;
    }
}
