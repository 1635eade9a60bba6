/*
 * Routes a composer callback to one of the FragmentMembership state functions, chosen by kind,
 * with a shared CameraRotationValue as first argument.
 */
package unnamed;

import com.solnoria.ui.usermanagment.FragmentMembership;

import kotlin.jvm.functions.Function2;

public final class MembershipCallback
implements Function2 {
    public final int kind;
    /**
     * Passed unchanged as the first argument of every branch.
     */
    public final CameraRotationValue owner;

    public MembershipCallback(CameraRotationValue cameraRotationValue, int kind) {
        this.kind = kind;
        this.owner = cameraRotationValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed Integer is unboxed, so null throws NullPointerException, and is forwarded as
        // is. Kinds 0 to 3 pick content, header, body and actions; 4 and any other value fall
        // through to stateFooter.
        int kind = this.kind;
        CameraRotationValue cameraRotationValue = this.owner;
        UiComposer composer = (UiComposer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0: {
                return FragmentMembership.stateContent(cameraRotationValue, composer, changed);
            }
            case 1: {
                return FragmentMembership.stateHeader(cameraRotationValue, composer, changed);
            }
            case 2: {
                return FragmentMembership.stateBody(cameraRotationValue, composer, changed);
            }
            case 3: {
                return FragmentMembership.stateActions(cameraRotationValue, composer, changed);
            }
            default: {
                return FragmentMembership.stateFooter(cameraRotationValue, composer, changed);
            }
        }
    }
}
