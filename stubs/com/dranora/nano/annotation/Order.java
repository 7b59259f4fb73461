// Stand-in for the com.dranora.nano XML binding library: the position in which a bound field is
// written; attributes are written in ascending order, then child elements in ascending order.
package com.dranora.nano.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Order {
    int value();
}
