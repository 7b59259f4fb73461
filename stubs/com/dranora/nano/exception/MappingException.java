// Stand-in for the com.dranora.nano XML binding library: thrown when a class cannot be bound to XML (no no-argument constructor, a list without an item type, a field type it cannot convert).
package com.dranora.nano.exception;

public class MappingException extends Exception {

    public MappingException(String message) {
        super(message);
    }

    public MappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
