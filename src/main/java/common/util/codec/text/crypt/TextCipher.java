package common.util.codec.text.crypt;

/**
 * The app's text cipher. The app's own strings stay as they are given: nothing is decoded here.
 */
public class TextCipher {

    public String decrypt(String text, String key) {
        return text;
    }
}
