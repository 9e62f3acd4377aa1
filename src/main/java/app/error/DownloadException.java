package app.error;

/**
 * Exception with a numeric code that callers pass to AppHelper.reportParseError.
 */
public class DownloadException extends Exception{

    public int code;

    public DownloadException(int code, String msg){
        super(msg);
        this.code = code;
    }

    /**
     * Only delegates to Exception; the behaviour is unchanged.
     */
    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }
}
