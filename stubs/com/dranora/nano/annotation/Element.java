// Stand-in for the com.dranora.nano XML binding library: binds a field to child elements named
// after the field (or name()). A simple type is the child's text; any other class is a nested
// element mapped by its own annotations; a List gives one child element per item.
package com.dranora.nano.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Element {
    String name() default "";
}
