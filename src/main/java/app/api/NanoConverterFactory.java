package app.api;

import com.dranora.nano.NanoFactory;
import com.dranora.nano.annotation.RootElement;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads and writes the XML models (classes marked {@link RootElement}) of the ema/xml endpoints
 * with nano; every other type is left to the converters added after this one.
 */
public final class NanoConverterFactory extends Converter.Factory {

    private static final MediaType XML = MediaType.get("application/xml; charset=UTF-8");

    public static NanoConverterFactory create() {
        return new NanoConverterFactory();
    }

    private NanoConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!isXmlModel(type)) {
            return null;
        }
        Class<?> modelClass = (Class<?>) type;
        return body -> {
            try {
                return NanoFactory.getXMLReader().read(modelClass, body.charStream());
            } catch (Exception e) {
                throw new IOException("Could not read " + modelClass.getSimpleName() + " from XML", e);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!isXmlModel(type)) {
            return null;
        }
        return value -> {
            StringWriter out = new StringWriter();
            try {
                NanoFactory.getXMLWriter().write(value, out);
            } catch (Exception e) {
                throw new IOException("Could not write " + value.getClass().getSimpleName() + " as XML", e);
            }
            return RequestBody.create(out.toString(), XML);
        };
    }

    private static boolean isXmlModel(Type type) {
        return type instanceof Class && ((Class<?>) type).isAnnotationPresent(RootElement.class);
    }
}
