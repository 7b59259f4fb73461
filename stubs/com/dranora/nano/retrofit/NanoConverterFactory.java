// Stand-in for the com.dranora.nano XML binding library: its Retrofit converter. Bodies whose type
// is a class marked @RootElement (XmlM2, Hpi...) are read from the response XML with the nano
// reader and written as the request XML with the nano writer; other types are left to the next
// converter factory.
package com.dranora.nano.retrofit;

import com.dranora.nano.NanoFactory;
import com.dranora.nano.annotation.RootElement;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NanoConverterFactory extends Converter.Factory {

    private static final MediaType XML = MediaType.get("application/xml; charset=UTF-8");

    public static NanoConverterFactory create() {
        return new NanoConverterFactory();
    }

    private NanoConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!bound(type)) {
            return null;
        }
        final Class<?> target = (Class<?>) type;
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    return NanoFactory.getXMLReader().read(target, body.charStream());
                } catch (Exception e) {
                    throw new IOException(e.getMessage(), e);
                } finally {
                    body.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!bound(type)) {
            return null;
        }
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
                try {
                    NanoFactory.getXMLWriter().write(value, writer);
                } catch (Exception e) {
                    throw new IOException(e.getMessage(), e);
                }
                return RequestBody.create(buffer.readByteString(), XML);
            }
        };
    }

    private static boolean bound(Type type) {
        return type instanceof Class && ((Class<?>) type).isAnnotationPresent(RootElement.class);
    }
}
