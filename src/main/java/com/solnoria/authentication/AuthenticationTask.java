/*
 * Defers one of two calls on a PeripheralToBackendAuthentication to whatever executes this
 * Runnable; the constructor fixes the target, the payload and the task type, and run dispatches on
 * the type.
 */
package com.solnoria.authentication;

/* Runs one of two authentication callbacks, selected by taskType. */
public final class AuthenticationTask implements Runnable {
    public final int taskType;
    public final PeripheralToBackendAuthentication authentication;
    public final Object payload;

    public AuthenticationTask(PeripheralToBackendAuthentication authentication, Object payload, int taskType) {
        this.taskType = taskType;
        this.authentication = authentication;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object localPayload = this.payload;
        PeripheralToBackendAuthentication obj;
        // Type 0 treats the payload as a String; every other value, negatives included, treats it
        // as a PeripheralToBackendAuthenticationMessageType. A payload of the wrong type fails
        // with ClassCastException inside run, not at construction.
        switch (this.taskType) {
            case 0:
                obj = this.authentication;

                PeripheralToBackendAuthentication$checkForConversionOpportunities$1.emitConversionOpportunity(obj, (String) localPayload);
                break;
            default:
                obj = this.authentication;

                PeripheralToBackendAuthentication$performDeviceActivation$1$1.handleActivationMessage(obj, (PeripheralToBackendAuthenticationMessageType) localPayload);
                break;
        }
    }
}
