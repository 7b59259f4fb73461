/*
 * Holds two ints and an Integer, all final; get exposes only the Integer, returned as passed, so
 * it may be null.
 */
package app.holder;

import app.rules.IntegerSupplier;

public final class ValueHolder implements IntegerSupplier {

    public ValueHolder(int code, int limit, Integer data) {
        this.code = code;
        this.limit = limit;
        this.value = data;
    }

    @Override
    public Integer get() {
        return value;
    }

    final private int code;
    final private int limit;
    final private Integer value;
}
