package component.util;

import component.holder.ComponentHolder;
import component.holder.ComponentMarker;

/**
 * Contains handy methods for working with Component holders.
 */
public abstract class ComponentHolders {

    /**
     * Traverses up the chain of component holders until a component is found. In order to traverse,
     * each component holder must either implement {@link ComponentMarker} or {@link ComponentHolder}
     *
     * @param componentHolder     the component holder to check for component
     * @param componentHolderType the type of component to find
     * @return the component cast to the requested type
     * @throws IllegalStateException if a component holder implements neither type
     */
    public static <T> Object findComponent(Object componentHolder, Class<T> componentHolderType) {
        // A marker ends the walk; if it is not of the requested type, the cast throws
        // ClassCastException.
        if (componentHolder instanceof ComponentMarker) {
            return componentHolderType.cast(componentHolder);

        } else if (componentHolder instanceof ComponentHolder) {
            // Recurses into the held component, one call per level of the chain.
            return findComponent(((ComponentHolder) componentHolder).getComponent(), componentHolderType);

        } else {
            // A null holder fails both instanceof checks, so getClass here throws
            // NullPointerException instead.
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                    componentHolder.getClass(), ComponentMarker.class, ComponentHolder.class));
        }
    }
}
