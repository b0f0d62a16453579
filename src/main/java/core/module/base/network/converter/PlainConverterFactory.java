/*
 * Retrofit asks each registered factory in turn for a converter. This one answers only when the
 * type is exactly String and returns null for any other type, so later factories handle those
 * types.
 */
package core.module.base.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Plain-text bodies: a String parameter is sent as text/plain and a String result is the body as text.
 */
public class PlainConverterFactory extends Converter.Factory {
    private static final MediaType TEXT = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        // ResponseBody.string reads the whole body and decodes it with the charset of its content
        // type, falling back to UTF-8.
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        // Because TEXT names UTF-8, the value is encoded as UTF-8.
        return (Converter<String, RequestBody>) value -> RequestBody.create(value, TEXT);
    }
}
