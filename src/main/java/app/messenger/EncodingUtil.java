/*
 * Maps a message encoding to a numeric code and to the Charset used for its text. Windows-1251
 * gets code 17; every other encoding, null included, gets code 1.
 */
package app.messenger;

import app.messenger.model.MessageEncoding;
import com.google.common.base.Charsets;

import java.nio.charset.Charset;

public abstract class EncodingUtil {
    public static short getEncodingCode(MessageEncoding encoding) {
        if (encoding == MessageEncoding.MessageEncodingWindows1251) {
            return (short) 17;
        }
        return (short) 1;
    }

    /**
     * Every encoding other than Windows-1251 falls back to Latin-1.
     */
    public static Charset getCharset(MessageEncoding encoding) {
        if (encoding == MessageEncoding.MessageEncodingWindows1251) {
            return Charset.forName("Windows-1251");
        }
        return Charsets.ISO_8859_1;
    }
}
