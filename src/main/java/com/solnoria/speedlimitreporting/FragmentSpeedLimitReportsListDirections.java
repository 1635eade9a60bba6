/*
 * Creates two navigation actions: NavigateToSelectLocationDest, with just a reportId, and
 * NavigateToReportReceiptDest, with a reportId and a failed flag. Each keeps its arguments in a
 * private map set once in the constructor and copies them into a new Bundle in getArguments. Each
 * defines equality, hashing and toString from the same getters plus its constant action id. The
 * two differ on null: the location action accepts a null reportId, while the receipt action
 * refuses one.
 */
package com.solnoria.speedlimitreporting;

import android.os.Bundle;

import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import unnamed.ErrorReporter2;

public abstract class FragmentSpeedLimitReportsListDirections {
    public static NavigateToReportReceiptDest navigateToReportReceiptDest(String str, boolean z) {
        return new NavigateToReportReceiptDest(str, z);
    }

    /**
     * Unlike the receipt factory, this one passes a null str through instead of throwing.
     */
    public static NavigateToSelectLocationDest navigateToSelectLocationDest(String str) {
        return new NavigateToSelectLocationDest(str);
    }

    public static class NavigateToSelectLocationDest implements NavDirections {
        private final HashMap arguments;

        private NavigateToSelectLocationDest(String str) {
            this.arguments = new HashMap();
            // Stored even when str is null, so the reportId key is always present and getArguments
            // always writes it, possibly as a null string.
            this.arguments.put("reportId", str);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                NavigateToSelectLocationDest navigateToSelectLocationDest = (NavigateToSelectLocationDest) obj;
                if (this.arguments.containsKey("reportId") != navigateToSelectLocationDest.arguments.containsKey("reportId")) {
                    return false;
                }
                if (getReportId() != null) {
                    if (!getReportId().equals(navigateToSelectLocationDest.getReportId())) {
                        return false;
                    }
                } else if (navigateToSelectLocationDest.getReportId() != null) {
                    return false;
                }
                // Once reportId matches, equality comes down to the action id, which is constant
                // for this class.
                return getActionId() == navigateToSelectLocationDest.getActionId();
            }
            return false;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.navigate_to_select_location_dest;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("reportId")) {
                bundle.putString("reportId", (String) this.arguments.get("reportId"));
            }
            return bundle;
        }

        public String getReportId() {
            return (String) this.arguments.get("reportId");
        }

        public int hashCode() {
            // With a null reportId, the hash is (0 + 31) * 31 = 961 plus the action id.
            return (((getReportId() != null ? getReportId().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "NavigateToSelectLocationDest(actionId=" + getActionId() + "){reportId=" + getReportId() + "}";
        }
    }

    public static class NavigateToReportReceiptDest implements NavDirections {
        private final HashMap arguments;

        private NavigateToReportReceiptDest(String str, boolean z) {
            this.arguments = new HashMap();
            if (str != null) {
                this.arguments.put("reportId", str);
                this.arguments.put("failed", z);
                return;
            }
            // As in the failed-report action, a null reportId is reported and then throw null
            // raises a NullPointerException, so every instance has both keys set.
            ErrorReporter2.INSTANCE.report("Argument \"reportId\" is marked as non-null but was passed a null value.");
            throw null;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                NavigateToReportReceiptDest navigateToReportReceiptDest = (NavigateToReportReceiptDest) obj;
                // Runs the same checks as the other actions, but nested: key presence first, then
                // null-safe reportId equality, then failed and the action id.
                if (this.arguments.containsKey("reportId") == navigateToReportReceiptDest.arguments.containsKey("reportId")) {
                    if (getReportId() == null ? navigateToReportReceiptDest.getReportId() != null : !getReportId().equals(navigateToReportReceiptDest.getReportId())) {
                        return false;
                    }
                    return (this.arguments.containsKey("failed") == navigateToReportReceiptDest.arguments.containsKey("failed")) && getFailed() == navigateToReportReceiptDest.getFailed() && getActionId() == navigateToReportReceiptDest.getActionId();
                }
                return false;
            }
            return false;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.navigate_to_report_receipt_dest;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("reportId")) {
                bundle.putString("reportId", (String) this.arguments.get("reportId"));
            }
            if (this.arguments.containsKey("failed")) {
                // The boxed Boolean is unboxed for putBoolean, and because both keys are always
                // present here, both entries are written.
                bundle.putBoolean("failed", (Boolean) this.arguments.get("failed"));
            }
            return bundle;
        }

        public boolean getFailed() {
            return (Boolean) this.arguments.get("failed");
        }

        public String getReportId() {
            return (String) this.arguments.get("reportId");
        }

        public int hashCode() {
            // Uses the same formula as NavigateToFailedReportDest with this class's own action id.
            // Because equals checks getClass, objects of the two classes are never equal even when
            // their hashes match.
            return (((((getReportId() != null ? getReportId().hashCode() : 0) + 31) * 31) + (getFailed() ? 1 : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "NavigateToReportReceiptDest(actionId=" + getActionId() + "){reportId=" + getReportId() + ", failed=" + getFailed() + "}";
        }
    }
}
