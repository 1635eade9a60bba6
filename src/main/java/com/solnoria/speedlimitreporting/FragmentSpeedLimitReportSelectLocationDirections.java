/*
 * Creates three navigation actions: two argument-free ones for the direction and sign-type steps,
 * and NavigateToFailedReportDest, which carries a reportId and a failed flag. That class keeps its
 * arguments in a private map filled once in the constructor. Its getArguments copies them into a
 * new Bundle under the keys reportId and failed, the same keys
 * FragmentSpeedLimitReportReceiptArgs.fromBundle reads.
 */
package com.solnoria.speedlimitreporting;

import android.os.Bundle;

import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;
import unnamed.ErrorReporter2;

public abstract class FragmentSpeedLimitReportSelectLocationDirections {
    /**
     * The failed flag is passed through unchanged, and a null str makes the constructor throw.
     */
    public static NavigateToFailedReportDest navigateToFailedReportDest(String str, boolean z) {
        return new NavigateToFailedReportDest(str, z);
    }

    public static NavDirections navigateToSelectDirectionDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_select_direction_dest);
    }

    public static NavDirections navigateToSelectSignTypeDest() {
        return new ActionOnlyNavDirections(R.id.navigate_to_select_sign_type_dest);
    }

    public static class NavigateToFailedReportDest implements NavDirections {
        private final HashMap arguments;

        private NavigateToFailedReportDest(String str, boolean z) {
            this.arguments = new HashMap();
            if (str != null) {
                this.arguments.put("reportId", str);
                this.arguments.put("failed", z);
                return;
            }
            // A null reportId is reported through ErrorReporter2, then throw null raises a
            // NullPointerException, so no instance ever exists without both keys.
            ErrorReporter2.INSTANCE.report("Argument \"reportId\" is marked as non-null but was passed a null value.");
            throw null;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                NavigateToFailedReportDest navigateToFailedReportDest = (NavigateToFailedReportDest) obj;
                if (this.arguments.containsKey("reportId") != navigateToFailedReportDest.arguments.containsKey("reportId")) {
                    return false;
                }
                if (getReportId() != null) {
                    if (!getReportId().equals(navigateToFailedReportDest.getReportId())) {
                        return false;
                    }
                } else if (navigateToFailedReportDest.getReportId() != null) {
                    return false;
                }
                // The action id is a constant, so this check always holds for two objects of this
                // class and only the arguments decide equality.
                return this.arguments.containsKey("failed") == navigateToFailedReportDest.arguments.containsKey("failed") && getFailed() == navigateToFailedReportDest.getFailed() && getActionId() == navigateToFailedReportDest.getActionId();
            }
            return false;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.navigate_to_failed_report_dest;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            // A fresh Bundle is made on each call, so changes a caller makes to it do not reach
            // this object's map.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("reportId")) {
                bundle.putString("reportId", (String) this.arguments.get("reportId"));
            }
            if (this.arguments.containsKey("failed")) {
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
            // Folds in the reportId hash h, the flag and the action id. With h = 10 and failed
            // false, ((10 + 31) * 31 + 0) * 31 = 39401, plus the action id.
            return (((((getReportId() != null ? getReportId().hashCode() : 0) + 31) * 31) + (getFailed() ? 1 : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "NavigateToFailedReportDest(actionId=" + getActionId() + "){reportId=" + getReportId() + ", failed=" + getFailed() + "}";
        }
    }
}
