package functions;

/**
 * Transforms an input value, optionally using a second argument.
 */
public interface Transformer {
    public abstract Object transform(Object input, Object inputLanguage);

    /**
     * Calls {@link Transformer#transform} with the second argument reset to {@code null}
     * when its bit is set in the mask.
     */
    abstract class TransformerDefaults {
        /**
         * Bit 2 of the mask marks inputLanguage as omitted, so it becomes null; any non-null
         * marker is rejected. Mask 2 passes null, mask 0 passes it through.
         */
        public static Object transform(Transformer _this, Object input, Object inputLanguage,
                                       int mask, Object DefaultConstructorMarker) {
            if (DefaultConstructorMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transform");
            }
            if ((mask & 2) != 0) inputLanguage = null;
            return _this.transform(input, inputLanguage);
        }
    }
}
