/*
 * Carries a page number and a page size as plain ints with value equality; both default to 0 and
 * no range is checked, so negatives and zero pass through unchanged.
 */
package com.garteRex.system.domain.vo;

public class TablePage {
    private int page;
    private int limit;

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TablePage)) return false;
        final TablePage other = (TablePage) o;
        if (!other.canEqual(this)) return false;
        if (this.getPage() != other.getPage()) return false;
        if (this.getLimit() != other.getLimit()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TablePage;
    }

    /**
     * Mixes page and then limit as result*59 plus each value; page 2 and limit 10 give 1*59+2=61,
     * then 61*59+10=3609.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getPage();
        result = result * PRIME + this.getLimit();
        return result;
    }

    @Override
    public String toString() {
        return "TablePage(page=" + this.getPage() + ", limit=" + this.getLimit() + ")";
    }
}
