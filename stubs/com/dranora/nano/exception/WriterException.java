// Stand-in for the com.dranora.nano XML binding library: thrown when an object cannot be written as XML (the output fails or a field cannot be read).
package com.dranora.nano.exception;

public class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }

    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
