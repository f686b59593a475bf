/*
 * Immutable pair of voucher overview flags, compared by value. Two states are equal exactly when
 * both flags match, and hashCode agrees with equals, so instances behave as map keys and set
 * members.
 */
package de.fenmenia.nga.voucheroverview.data;

public final class VoucherOverviewState {

    public final boolean isEnable;
    public final boolean isNewForUser;

    public VoucherOverviewState(boolean isEnable, boolean isNewForUser) {
        this.isEnable = isEnable;
        this.isNewForUser = isNewForUser;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also returns false for null, since instanceof is false on null.
        if (!(obj instanceof VoucherOverviewState)) {
            return false;
        }
        VoucherOverviewState voucherOverviewState = (VoucherOverviewState) obj;
        if (this.isEnable != voucherOverviewState.isEnable) {
            return false;
        }
        return this.isNewForUser == voucherOverviewState.isNewForUser;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 combination. For example, isEnable=true and
        // isNewForUser=false give 1231*31 + 1237 = 39398.
        int result = Boolean.hashCode(this.isEnable) * 31;
        return Boolean.hashCode(this.isNewForUser) + result;
    }

    @Override
    public final String toString() {
        return "VoucherOverviewState(isEnable=" + this.isEnable + ", isNewForUser=" + this.isNewForUser + ")";
    }

}
