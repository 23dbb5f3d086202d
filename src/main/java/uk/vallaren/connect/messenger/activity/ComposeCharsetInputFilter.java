/*
 * Input filter that makes typed or pasted text fit the message charset. For each edit it encodes
 * the inserted range with a fresh encoder that writes "?" bytes for unmappable characters. It
 * decodes those bytes back into a string and returns that in place of the source, with any spans
 * copied over. If the source holds anything the charset cannot encode, the Compose screen is first
 * told to show its dialog.
 */
package uk.vallaren.connect.messenger.activity;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

import app.messenger.EncodingUtil;
import app.messenger.ProviderInfo;

class ComposeCharsetInputFilter implements InputFilter {
    final Compose compose;
    private final Charset         charset;

    ComposeCharsetInputFilter(final Compose compose) {
        this.compose = compose;
        charset = EncodingUtil.getCharset(ProviderInfo.getMessageEncoding());
    }

    @SuppressWarnings("deprecation")
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest,
                               final int dstart, final int dend) {
        // A new encoder is made on every call because a CharsetEncoder keeps state between encode
        // calls.
        final CharsetEncoder coder = charset.newEncoder();

        // canEncode checks the whole source, not just start to end, and the filtering below goes
        // ahead either way.
        if (!coder.canEncode(source)) {
            compose.showPermissionDeniedDialog();
        }

        coder.onUnmappableCharacter(CodingErrorAction.REPLACE);
        coder.replaceWith("?".getBytes());

        try {
            final ByteBuffer b = coder.encode(CharBuffer.wrap(source, start, end));
            // The encoder's backing array can be longer than its output, so only bytes up to limit
            // are decoded.
            final String out = new String(b.array(), 0, b.limit(), charset);
            if (source instanceof Spanned) {
                final SpannableString sp = new SpannableString(out);
                // Spans from start to end in the source are copied to offset 0 of the new string.
                TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                return sp;
            }
            else {
                return out;
            }
        }
        catch (final CharacterCodingException cex) {
            // Returning an empty string replaces the inserted text with nothing, so a failed
            // encode drops the edit.
            return "";
        }
    }

}
