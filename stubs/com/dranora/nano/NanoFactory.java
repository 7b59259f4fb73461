// Stand-in for the com.dranora.nano XML binding library: hands out the reader that binds an XML
// document to an annotated class and the writer that turns an annotated object into XML.
package com.dranora.nano;

public class NanoFactory {

    private static final NanoReader READER = new NanoReader();
    private static final NanoWriter WRITER = new NanoWriter();

    public static NanoReader getXMLReader() {
        return READER;
    }

    public static NanoWriter getXMLWriter() {
        return WRITER;
    }
}
