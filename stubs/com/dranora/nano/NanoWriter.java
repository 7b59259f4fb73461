// Stand-in for the com.dranora.nano XML binding library: writes an object of an annotated class as
// an XML document. The root element takes the class's @RootElement name, with its namespace as the
// default namespace; non-null @Attribute fields become attributes, @Element fields child elements
// (one per item of a List; a simple value as the child's text, an object as a nested element), a
// @Value field the element's text, each group in @Order order.
package com.dranora.nano;

import com.dranora.nano.exception.MappingException;
import com.dranora.nano.exception.WriterException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Collections;

public class NanoWriter {

    public void write(Object source, Writer out) throws WriterException, MappingException {
        if (source == null) {
            throw new WriterException("nothing to write: the object is null");
        }
        Class<?> type = source.getClass();
        try {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            writeObject(source, Mapping.rootName(type), Mapping.rootNamespace(type), out);
            out.flush();
        } catch (IOException e) {
            throw new WriterException("cannot write the XML: " + e.getMessage(), e);
        }
    }

    private void writeObject(Object source, String name, String namespace, Writer out)
            throws IOException, MappingException, WriterException {
        Mapping mapping = Mapping.of(source.getClass());
        out.write('<');
        out.write(name);
        if (namespace != null && namespace.length() > 0) {
            writeAttribute("xmlns", namespace, out);
        }
        for (Mapping.Binding binding : mapping.attributes) {
            Object value = get(binding, source);
            if (value != null) {
                writeAttribute(binding.name, Mapping.toText(value), out);
            }
        }
        String text = null;
        if (mapping.value != null) {
            Object value = get(mapping.value, source);
            text = value != null ? Mapping.toText(value) : null;
        }
        boolean open = false;
        for (Mapping.Binding binding : mapping.elements) {
            Object value = get(binding, source);
            if (value == null) {
                continue;
            }
            Collection<?> items = binding.collection ? (Collection<?>) value : Collections.singletonList(value);
            for (Object item : items) {
                if (item == null) {
                    continue;
                }
                if (!open) {
                    out.write('>');
                    open = true;
                }
                if (Mapping.isSimple(binding.type)) {
                    out.write('<' + binding.name + '>');
                    out.write(escape(Mapping.toText(item), false));
                    out.write("</" + binding.name + '>');
                } else {
                    writeObject(item, binding.name, null, out);
                }
            }
        }
        if (text != null && text.length() > 0) {
            // Mapping allows no @Value next to @Element fields, so nothing is open yet.
            out.write('>');
            out.write(escape(text, false));
            open = true;
        }
        if (open) {
            out.write("</");
            out.write(name);
            out.write('>');
        } else {
            out.write("/>");
        }
    }

    private static Object get(Mapping.Binding binding, Object source) throws WriterException {
        try {
            return binding.field.get(source);
        } catch (IllegalAccessException e) {
            throw new WriterException("cannot read " + binding.field, e);
        }
    }

    private static void writeAttribute(String name, String value, Writer out) throws IOException {
        out.write(' ');
        out.write(name);
        out.write("=\"");
        out.write(escape(value, true));
        out.write('"');
    }

    /** Escapes markup characters; in attributes also quotes and white space that would be normalised. */
    private static String escape(String text, boolean attribute) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append(attribute ? "&quot;" : "\""); break;
                case '\n': out.append(attribute ? "&#10;" : "\n"); break;
                case '\r': out.append("&#13;"); break;
                case '\t': out.append(attribute ? "&#9;" : "\t"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
