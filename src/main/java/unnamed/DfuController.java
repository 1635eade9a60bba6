/*
 * Starts and cancels firmware upgrades over a DfuTransport, tracking the running UpgradeTask in a
 * DfuSession. The DfuSession shares its CallbackHolder with this controller. startUpgrade refuses
 * to begin while the current task still has an operation. Otherwise it reports the start through
 * the holder, creates a new task, stores it as the session's current task and hands it to a
 * DfuRequest built from the current mode and the image. Both public methods are synchronized, so a
 * start and a cancel on one controller never interleave.
 */
package unnamed;

import com.solnoria.bluetooth.firmwareupdate.bletransport.BleTransportFirmwareUpdateHandler$startDfuInternal$dfuCallback$1;

public final class DfuController implements UpgradeController {

    public static final Logger LOG = LoggerFactory.getLogger(DfuController.class);
    public final DfuTransport transport;
    public final DfuSession session;
    public final CallbackHolder callbacks;
    /**
     * Read once at each start, so changing it only affects upgrades started afterwards.
     */
    public DfuMode mode = DfuMode.TEST_AND_CONFIRM;

    public DfuController(DfuTransport transport,
                         BleTransportFirmwareUpdateHandler$startDfuInternal$dfuCallback$1 callback) {
        this.transport = transport;
        this.callbacks = new CallbackHolder(6);
        // The callback is set on the holder before the session is built, so the session receives a
        // holder that already carries it.
        this.callbacks.callback = callback;
        this.session = new DfuSession(this.callbacks);
    }

    public final synchronized void startUpgrade(FirmwareImage image, RequestConfig config) {
        UpgradeTask current = this.session.currentTask;
        // Only a non-null operation counts as in progress; a task without one does not block a new
        // start.
        if ((current != null ? (UpgradeOperation) current.operation : null) != null) {
            LOG.logMessage("Firmware upgrade is already in progress");
            return;
        }
        this.callbacks.onUpgradeStarted(this);
        DfuMode mode = this.mode;
        DfuSession.LOG.logWithArgument(mode.name(), "Starting DFU, mode: {}");
        // The new task becomes the session's current task before the request starts, so a cancel
        // issued during the run finds it.
        new DfuRequest(mode, image).start(this.session.currentTask = new UpgradeTask(this.session, this.transport, config));
    }

    public final synchronized void cancel() {
        // Does nothing when no task has been created yet.
        UpgradeTask task = this.session.currentTask;
        if (task != null) {
            UpgradeOperation operation = (UpgradeOperation) task.operation;
            // Cancel only once, and only while an operation is running.
            if (!task.cancelled && operation != null) {
                task.cancelled = true;
                operation.cancel();
            }
        }
    }

}
