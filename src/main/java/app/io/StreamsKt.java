/*
 * Static entry points that turn files, sockets, streams and raw sources or sinks into ByteSource
 * and ByteSink objects, and add buffering on top. The class holds no state. Every method forwards
 * its arguments unchanged: blackholeSink, bufferSource and bufferSink go to Buffering, and the
 * rest go to StreamAdapters. A typical path wraps a resource with an adapter such as fileSource,
 * then passes the result to bufferSource for typed reads.
 */
package app.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class StreamsKt {
    public static final ByteSink blackholeSink() {
        return Buffering.blackholeSink();
    }

    public static final boolean isAssertionCausedByFailure(AssertionError isAssertionCausedByFailure) {
        return StreamAdapters.isAssertionCausedByFailure(isAssertionCausedByFailure);
    }

    public static final ByteSource fileSource(File file) throws FileNotFoundException {
        return StreamAdapters.fileSource(file);
    }

    public static final BufferedByteSource bufferSource(ByteSource byteSource) {
        return Buffering.bufferSource(byteSource);
    }

    public static final ByteSource socketSource(Socket socket) throws IOException {
        return StreamAdapters.socketSource(socket);
    }

    public static final ByteSource inputStreamSource(InputStream inputStream2) {
        return StreamAdapters.inputStreamSource(inputStream2);
    }

    public static final ByteSink fileSink(File file) throws FileNotFoundException {
        return StreamAdapters.fileSink(file);
    }

    /**
     * The boolean, the int and the Object go straight through to StreamAdapters, and this class
     * gives them no meaning of its own.
     */
    public static ByteSink fileSink(File file, boolean z, int i, Object obj) throws FileNotFoundException {
        return StreamAdapters.fileSink(file, z, i, obj);
    }

    public static final ByteSink fileSink(File file, boolean z) throws FileNotFoundException {
        return StreamAdapters.fileSink(file, z);
    }

    public static final ByteSink socketSink(Socket socket) throws IOException {
        return StreamAdapters.socketSink(socket);
    }

    public static final ByteSink outputStreamSink(OutputStream outputStream) {
        return StreamAdapters.outputStreamSink(outputStream);
    }

    public static final BufferedByteSink bufferSink(ByteSink byteSink) {
        return Buffering.bufferSink(byteSink);
    }
}
