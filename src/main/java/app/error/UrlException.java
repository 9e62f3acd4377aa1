package app.error;

/**
 * Exception with a numeric code that callers pass to AppHelper.reportParseError.
 */
public class UrlException extends Exception{

    public int code;

    public UrlException(int code,String msg){
        super(msg);
        this.code = code;
    }
}
