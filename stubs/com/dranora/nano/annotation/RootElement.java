// Stand-in for the com.dranora.nano XML binding library: marks a class that can be the root of an
// XML document, with the root element's local name and namespace (the class's simple name, first
// letter lower case, when no name is given; no namespace when none is given).
package com.dranora.nano.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RootElement {
    String name() default "";

    String namespace() default "";
}
