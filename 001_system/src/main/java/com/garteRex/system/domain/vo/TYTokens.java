/*
 * Holds a result made of a success marker kept as text, a nested TYResultValue payload and a hint
 * string, with value equality, hashing and a readable string form. The fields are public and also
 * wrapped in getters and setters, so either path changes the same state, and equals, hashCode and
 * toString read that state through the getters.
 */
package com.garteRex.system.domain.vo;

public class TYTokens {
    public String successful ;
    public TYResultValue resultValue ;
    public String resultHint ;

    public String getSuccessful() {
        return successful;
    }

    public TYResultValue getResultValue() {
        return resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setSuccessful(String successful) {
        this.successful = successful;
    }

    public void setResultValue(TYResultValue resultValue) {
        this.resultValue = resultValue;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    /**
     * Equal only when all three fields match, with two nulls counting as a match; resultValue is
     * compared with TYResultValue's own equals, so that class decides that part.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TYTokens)) return false;
        final TYTokens other = (TYTokens) o;
        // Asking the other object as well keeps equality symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$successful = this.getSuccessful();
        final Object other$successful = other.getSuccessful();
        if (this$successful == null ? other$successful != null : !this$successful.equals(other$successful))
            return false;
        final Object this$resultValue = this.getResultValue();
        final Object other$resultValue = other.getResultValue();
        if (this$resultValue == null ? other$resultValue != null : !this$resultValue.equals(other$resultValue))
            return false;
        final Object this$resultHint = this.getResultHint();
        final Object other$resultHint = other.getResultHint();
        if (this$resultHint == null ? other$resultHint != null : !this$resultHint.equals(other$resultHint))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TYTokens;
    }

    /**
     * Folds the fields in order as result*59 plus the field's hash, or 43 for null; with all three
     * null this gives 1*59+43=102, then 102*59+43=6061, then 6061*59+43=357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $successful = this.getSuccessful();
        result = result * PRIME + ($successful == null ? 43 : $successful.hashCode());
        final Object $resultValue = this.getResultValue();
        result = result * PRIME + ($resultValue == null ? 43 : $resultValue.hashCode());
        final Object $resultHint = this.getResultHint();
        result = result * PRIME + ($resultHint == null ? 43 : $resultHint.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TYTokens(successful=" + this.getSuccessful() + ", resultValue=" + this.getResultValue() + ", resultHint=" + this.getResultHint() + ")";
    }
}
