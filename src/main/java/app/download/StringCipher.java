/*
 * Keeps one shared TextCipher and decrypts strings with a fixed key string.
 */
package app.download;

import common.util.codec.text.crypt.TextCipher;

public final class StringCipher {
  public static final TextCipher cipher = new TextCipher();

  public static String decryptText(String encrypted) {
    return cipher.decrypt(encrypted, "!S3s2dcd");
  }
}
