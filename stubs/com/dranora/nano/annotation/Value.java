// Stand-in for the com.dranora.nano XML binding library: binds a field of a simple type to the
// text content of the element its class is mapped to.
package com.dranora.nano.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Value {
}
