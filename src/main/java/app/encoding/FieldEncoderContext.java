/*
 * Chained field writer for an encoder: each add call records one value, keyed by descriptor or by
 * plain name, returns a context for the next call, and may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface FieldEncoderContext {
    FieldEncoderContext addLong(FieldDescriptor field, long value) throws IOException;

    FieldEncoderContext addInt(String name, int value) throws IOException;

    FieldEncoderContext addObject(FieldDescriptor field, Object value) throws IOException;

    FieldEncoderContext addNamedObject(String name, Object value) throws IOException;
}
