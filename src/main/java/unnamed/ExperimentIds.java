/*
 * Value holder for two byte arrays, whose equality, hash and string form all depend on array
 * contents rather than identity.
 */
package unnamed;

import java.util.Arrays;

public final class ExperimentIds extends AbstractExperimentIds {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public ExperimentIds(byte[] clearBlob, byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof AbstractExperimentIds) {
            AbstractExperimentIds other = (AbstractExperimentIds) object;
            boolean bl = other instanceof ExperimentIds;
            ExperimentIds experimentIds = (ExperimentIds) other;
            byte[] byArray = bl ? experimentIds.clearBlob : experimentIds.clearBlob;
            // Arrays.equals counts two null arrays as equal, so two instances with null blobs
            // compare equal.
            if (Arrays.equals(this.clearBlob, byArray)) {
                ExperimentIds experimentIds2 = (ExperimentIds) other;
                byte[] byArray2 = bl ? experimentIds2.encryptedBlob : experimentIds2.encryptedBlob;
                if (Arrays.equals(this.encryptedBlob, byArray2)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, the same multiplier: the first content hash is xored with it,
        // multiplied by it, then xored with the second, so content-equal instances hash alike, as
        // equals requires.
        return (Arrays.hashCode(this.clearBlob) ^ 0xF4243) * 1000003 ^ Arrays.hashCode(this.encryptedBlob);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints null arrays as "null", so toString does not fail on missing
        // blobs.
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + Arrays.toString(this.encryptedBlob) + "}";
    }
}
