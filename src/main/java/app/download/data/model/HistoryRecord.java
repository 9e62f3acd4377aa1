/*
 * A record of one submitted link, created by TweetParser when it starts resolving a URL.
 */
package app.download.data.model;

public class HistoryRecord {
    public int errorCode;
    public String name;
    public long timestamp;
    public String url;
    /**
     * Stays -1 when the no-argument constructor is used; TweetParser passes 1.
     */
    public int kind = -1;

    public HistoryRecord() {
    }

    public HistoryRecord(int kind, String url, String name, int errorCode, long timestamp) {
        this.kind = kind;
        this.url = url;
        this.name = name;
        this.errorCode = errorCode;
        this.timestamp = timestamp;
    }
}
