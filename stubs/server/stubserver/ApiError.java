// Stand-in for the app's backend, which can't be had: a failure a route answers.
package stubserver;

/** Thrown by a route: the envelope then carries this code and message (the app toasts the message). */
public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public static final String SUCCESS = "1";
    public static final String FAIL = "0";
    public static final String TOKEN_ERROR = "100";
    public static final String BANNED = "101";
    public static final String NO_ACCOUNT = "102";
    public static final String WRONG_PAY_PASSWORD = "103";
    public static final String BALANCE_TOO_LOW = "104";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError fail(String message) {
        return new ApiError(FAIL, message);
    }
}
