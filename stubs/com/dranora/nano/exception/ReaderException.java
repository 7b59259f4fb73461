// Stand-in for the com.dranora.nano XML binding library: thrown when the XML cannot be read (not well-formed, a wrong root element, a value that does not convert to its field's type).
package com.dranora.nano.exception;

public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }

    public ReaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
