/*
 * Failure result carrying output data, which is WorkData.EMPTY from its only constructor; equality
 * and hashing depend on the exact class and that data.
 */
package unnamed;

public final class WorkFailure
extends WorkResult {
    public final WorkData outputData;

    public WorkFailure() {
        this.outputData = WorkData.EMPTY;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requiring the exact class means other WorkResult types are never equal to this one, even
        // with the same data.
        if (object != null && WorkFailure.class == object.getClass()) {
            WorkFailure other = (WorkFailure)object;
            return this.outputData.equals(other.outputData);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return WorkFailure.class.getName().hashCode() * 31 + this.outputData.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + '}';
    }
}
