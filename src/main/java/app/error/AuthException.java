package app.error;

/**
 * Exception with a numeric code that callers pass to AppHelper.reportParseError.
 */
public class AuthException extends Exception {

    public int code;

    public AuthException(int code,String msg){
        super(msg);
        this.code = code;
    }
}
