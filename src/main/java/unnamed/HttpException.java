/*
 * Runtime exception for an HTTP response that carries its status code and the response, with a
 * message such as "HTTP 404 Not Found".
 */
package unnamed;

import java.util.Objects;

import okhttp3.Response;

public class HttpException extends RuntimeException {
    public final int code;
    /**
     * Transient, so the response is left out when the exception is serialized.
     */
    public final transient RetrofitResponse response;

    private static String httpMessage(RetrofitResponse response) {
        Response raw = response.raw;
        return "HTTP " + raw.code() + " " + raw.message();
    }

    public HttpException(RetrofitResponse response) {
        super(httpMessage(Objects.requireNonNull(response, "response == null")));
        this.code = response.raw.code();
        response.raw.message();
        this.response = response;
    }
}
