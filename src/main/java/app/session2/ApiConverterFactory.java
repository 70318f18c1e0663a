/*
 * Sits in Retrofit's converter chain in front of another factory. Retrofit calls
 * requestBodyConverter for each body or part type. TypedOutput classes get a converter that copies
 * the content into a byte array under its own mime type, and every other type is handed to the
 * delegate. Responses always go to the delegate.
 */
package app.session2;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit.mime.TypedOutput;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Wraps the JSON converter: a request part that is already typed content (TypedOutput, such as an
 * image file) is sent as it is with its own mime type. Everything else goes to the wrapped
 * converter.
 */
public class ApiConverterFactory extends Converter.Factory {
    public final Converter.Factory delegate;

    public ApiConverterFactory(Converter.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only a plain Class is matched, subclasses included through isAssignableFrom; a
        // parameterized type such as List<Foo> is not a Class and always goes to the delegate.
        if (type instanceof Class && TypedOutput.class.isAssignableFrom((Class<?>) type)) {
            return (Converter<TypedOutput, RequestBody>) typed -> {
                // The whole content is buffered in memory before sending, so a large file is held
                // entirely as bytes.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                typed.writeTo(bytes);
                // MediaType.parse returns null for an unparseable mime string, and the body is
                // then created without a content type.
                return RequestBody.create(MediaType.parse(typed.mimeType()), bytes.toByteArray());
            };
        }
        // If the delegate returns null, Retrofit moves on to the next factory registered after
        // this one.
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Nothing on the response side recognizes TypedOutput.
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }
}
