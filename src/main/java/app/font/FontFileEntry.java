/*
 * Describes one font file: its URI, its weight, its index inside a collection file, an italic flag
 * and flags, all fixed at construction.
 */
package app.font;

import android.net.Uri;

import androidx.core.util.Preconditions;

public class FontFileEntry
{
    private final Uri uri;
    private final int ttcIndex;
    private final int weight;
    private final boolean italic;
    private final int flags;

    public FontFileEntry(Uri uri, int weight, int ttcIndex, boolean italic, int flags) {
        // Preconditions.checkNotNull throws NullPointerException for a null URI; the other fields
        // take any value.
        this.uri = (Uri) Preconditions.checkNotNull(uri);
        this.weight = weight;
        this.ttcIndex = ttcIndex;
        this.italic = italic;
        this.flags = flags;
    }
    public int getFlags() { return this.flags; }
    public int getWeight() { return this.weight; }
    public Uri getUri() { return this.uri; }
    public int getTtcIndex() { return this.ttcIndex; }
    public boolean isItalic() { return this.italic; }
}
