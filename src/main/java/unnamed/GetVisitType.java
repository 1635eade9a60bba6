/*
 * Conversation result carrying a visit type, with value equality and hash based only on that
 * field.
 */
package unnamed;

public final class GetVisitType extends ConversationResult {
    public final VisitType visitType;

    public GetVisitType(VisitType skvisitType) {
        visitType = skvisitType;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GetVisitType)) {
            return false;
        }
        GetVisitType other = (GetVisitType) object;
        // visitType is compared with ==, so two results are equal only when they hold the same
        // VisitType instance.
        return visitType == other.visitType;
    }

    @Override
    public final int hashCode() {
        // A null visitType makes hashCode throw NullPointerException.
        return visitType.hashCode();
    }

    @Override
    public final String toString() {
        return "GetVisitType(visitType=" + visitType + ")";
    }
}
