/*
 * Pairs a status code with the font file entries it returned; both are fixed at construction, and
 * the array is returned as stored.
 */
package app.font;

public class FontFamilyResult
{
    private final FontFileEntry[] fonts;
    private final int statusCode;

    public FontFamilyResult(int statusCode, FontFileEntry[] fonts) {
        this.statusCode = statusCode;
        this.fonts = fonts;
    }
    public FontFileEntry[] getFonts() { return this.fonts; }
    public int getStatusCode() {
        return this.statusCode;
    }
}
