// Stand-in for the com.dranora.nano XML binding library: reads an XML document into a new object
// of an annotated class. The root element must have the class's @RootElement name; its attributes,
// child elements and text fill the class's @Attribute, @Element and @Value fields (matched by
// local name, namespaces aside). Repeated child elements fill a List; unknown attributes and
// elements are skipped; absent ones leave the field as it was.
package com.dranora.nano;

import com.dranora.nano.exception.MappingException;
import com.dranora.nano.exception.ReaderException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class NanoReader {

    public <T> T read(Class<? extends T> type, Reader source) throws ReaderException, MappingException {
        return read(type, new InputSource(source));
    }

    public <T> T read(Class<? extends T> type, InputStream source) throws ReaderException, MappingException {
        return read(type, new InputSource(source));
    }

    public <T> T read(Class<? extends T> type, String xml) throws ReaderException, MappingException {
        return read(type, new InputSource(new StringReader(xml)));
    }

    private <T> T read(Class<? extends T> type, InputSource source) throws ReaderException, MappingException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Errors become the exception below instead of also being printed.
            builder.setErrorHandler(new DefaultHandler() {
                @Override
                public void error(SAXParseException e) throws SAXParseException {
                    throw e;
                }
            });
            document = builder.parse(source);
        } catch (IOException e) {
            throw new ReaderException("cannot read the XML: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new ReaderException("malformed XML: " + e.getMessage(), e);
        }
        org.w3c.dom.Element root = document.getDocumentElement();
        String expected = Mapping.rootName(type);
        if (!expected.equals(localName(root))) {
            throw new ReaderException("root element <" + expected + "> expected, found <" + localName(root) + ">");
        }
        return type.cast(readObject(type, root));
    }

    private Object readObject(Class<?> type, org.w3c.dom.Element node) throws ReaderException, MappingException {
        Mapping mapping = Mapping.of(type);
        Object target = Mapping.newInstance(type);
        NamedNodeMap attributes = node.getAttributes();
        for (Mapping.Binding binding : mapping.attributes) {
            Attr attr = findAttribute(attributes, binding.name);
            if (attr != null) {
                set(binding, target, convert(attr.getValue(), binding, node));
            }
        }
        if (mapping.value != null) {
            set(mapping.value, target, convert(node.getTextContent(), mapping.value, node));
        }
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Mapping.Binding binding = mapping.element(localName(child));
            if (binding == null) {
                continue;
            }
            org.w3c.dom.Element element = (org.w3c.dom.Element) child;
            Object value = Mapping.isSimple(binding.type)
                    ? convert(element.getTextContent(), binding, element)
                    : readObject(binding.type, element);
            if (binding.collection) {
                Collection<Object> items = collection(binding, target);
                items.add(value);
            } else {
                set(binding, target, value);
            }
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> collection(Mapping.Binding binding, Object target) throws MappingException {
        try {
            Collection<Object> items = (Collection<Object>) binding.field.get(target);
            if (items == null) {
                items = Mapping.newCollection(binding.field);
                binding.field.set(target, items);
            }
            return items;
        } catch (IllegalAccessException e) {
            throw new MappingException("cannot access " + binding.field, e);
        }
    }

    private static Object convert(String text, Mapping.Binding binding, Node where) throws ReaderException, MappingException {
        try {
            return Mapping.fromText(text, binding.type);
        } catch (IllegalArgumentException e) {
            throw new ReaderException("<" + localName(where) + "> " + binding.field.getName() + ": "
                    + e.getMessage(), e);
        }
    }

    private static void set(Mapping.Binding binding, Object target, Object value) throws MappingException {
        try {
            binding.field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new MappingException("cannot set " + binding.field, e);
        }
    }

    private static Attr findAttribute(NamedNodeMap attributes, String name) {
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attr = (Attr) attributes.item(i);
            if (name.equals(localName(attr)) && !"http://www.w3.org/2000/xmlns/".equals(attr.getNamespaceURI())) {
                return attr;
            }
        }
        return null;
    }

    private static String localName(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }
}
