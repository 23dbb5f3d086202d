/*
 * Holds the settings that decide how text is measured and broken into lines: paint, text
 * direction, break strategy and hyphenation frequency. On API 29 and above it also keeps a
 * matching PrecomputedText.Params, either the one it was given or one built from the parts; below
 * that the field is null. matchesParams compares what affects measurement, equals adds the
 * direction, and hashCode hashes the paint attributes each API level can read.
 * TextLayoutParamsBuilder creates instances through the package-private constructor.
 */
package text.layout;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

public final class TextLayoutParams {
    private final int breakStrategy;
    private final int hyphenationFrequency;
    private final TextPaint paint;
    /**
     * Null below API 29 even when constructed from a Params object, so callers must check it
     * before use.
     */
    final PrecomputedText.Params params;
    private final TextDirectionHeuristic textDirection;

    /**
     * Copies each setting out of the given Params so the getters and comparisons work the same way
     * on every API level.
     */
    public TextLayoutParams(PrecomputedText.Params params2) {
        this.paint = params2.getTextPaint();
        this.textDirection = params2.getTextDirection();
        this.breakStrategy = params2.getBreakStrategy();
        this.hyphenationFrequency = params2.getHyphenationFrequency();
        this.params = Build.VERSION.SDK_INT < 29 ? null : params2;
    }

    /**
     * On API 29 and above it builds the platform Params from the same four values, keeping both
     * views of the settings in step.
     */
    TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int i, int i2) {
        this.params = Build.VERSION.SDK_INT < 29 ? null : new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(i).setHyphenationFrequency(i2).setTextDirection(textDirectionHeuristic).build();
        this.paint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = i;
        this.hyphenationFrequency = i2;
    }

    /**
     * Returns false at the first attribute that differs; direction is not compared here, so two
     * objects differing only in direction still match. Break strategy and hyphenation count only
     * from API 23, and letter spacing, font features and elegant height only from API 21, the
     * levels where the platform exposes them.
     */
    public boolean matchesParams(TextLayoutParams textLayoutParams) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.breakStrategy != textLayoutParams.getBreakStrategy()) {
                return false;
            }
            if (this.hyphenationFrequency != textLayoutParams.getHyphenationFrequency()) {
                return false;
            }
        }
        // Floats are compared with !=, so a text size of 12.0 and one of 12.0001 count as
        // different.
        if (this.paint.getTextSize() != textLayoutParams.getPaint().getTextSize()) {
            return false;
        }
        if (this.paint.getTextScaleX() != textLayoutParams.getPaint().getTextScaleX()) {
            return false;
        }
        if (this.paint.getTextSkewX() != textLayoutParams.getPaint().getTextSkewX()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (this.paint.getLetterSpacing() != textLayoutParams.getPaint().getLetterSpacing()) {
                return false;
            }
            // TextUtils.equals treats two null feature strings as equal.
            if (!TextUtils.equals(this.paint.getFontFeatureSettings(), textLayoutParams.getPaint().getFontFeatureSettings())) {
                return false;
            }
            if (this.paint.isElegantTextHeight() != textLayoutParams.getPaint().isElegantTextHeight()) {
                return false;
            }
        }
        if (this.paint.getFlags() != textLayoutParams.getPaint().getFlags()) {
            return false;
        }
        // From API 24 the whole locale list is compared, so en-US,fr differs from en-US alone;
        // earlier levels compare only the single locale.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!this.paint.getTextLocales().equals(textLayoutParams.getPaint().getTextLocales())) {
                return false;
            }
        } else if (!this.paint.getTextLocale().equals(textLayoutParams.getPaint().getTextLocale())) {
            return false;
        }
        // Two null typefaces match, while a null typeface against a set one does not.
        if (this.paint.getTypeface() == null) {
            if (textLayoutParams.getPaint().getTypeface() != null) {
                return false;
            }
        } else if (!this.paint.getTypeface().equals(textLayoutParams.getPaint().getTypeface())) {
            return false;
        }
        return true;
    }

    public int getBreakStrategy() {
        return this.breakStrategy;
    }

    public int getHyphenationFrequency() {
        return this.hyphenationFrequency;
    }

    public TextDirectionHeuristic getTextDirection() {
        return this.textDirection;
    }

    public TextPaint getPaint() {
        return this.paint;
    }

    /**
     * Equal means matchesParams plus the same direction heuristic, compared by reference, so two
     * distinct heuristic objects with the same behaviour are unequal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
        if (!matchesParams(textLayoutParams)) {
            return false;
        }
        return this.textDirection == textLayoutParams.getTextDirection();
    }

    /**
     * Which attributes are hashed depends on the API level: letter spacing and elegant height join
     * from 21, and the locale list replaces the single locale from 24; font feature settings are
     * never hashed.
     */
    public int hashCode() {
        if (Build.VERSION.SDK_INT >= 24) {
            return ObjectsCompat.hash(Float.valueOf(this.paint.getTextSize()), Float.valueOf(this.paint.getTextScaleX()), Float.valueOf(this.paint.getTextSkewX()), Float.valueOf(this.paint.getLetterSpacing()), Integer.valueOf(this.paint.getFlags()), this.paint.getTextLocales(), this.paint.getTypeface(), Boolean.valueOf(this.paint.isElegantTextHeight()), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
        } else if (Build.VERSION.SDK_INT >= 21) {
            return ObjectsCompat.hash(Float.valueOf(this.paint.getTextSize()), Float.valueOf(this.paint.getTextScaleX()), Float.valueOf(this.paint.getTextSkewX()), Float.valueOf(this.paint.getLetterSpacing()), Integer.valueOf(this.paint.getFlags()), this.paint.getTextLocale(), this.paint.getTypeface(), Boolean.valueOf(this.paint.isElegantTextHeight()), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
        } else {
            return ObjectsCompat.hash(Float.valueOf(this.paint.getTextSize()), Float.valueOf(this.paint.getTextScaleX()), Float.valueOf(this.paint.getTextSkewX()), Integer.valueOf(this.paint.getFlags()), this.paint.getTextLocale(), this.paint.getTypeface(), this.textDirection, Integer.valueOf(this.breakStrategy), Integer.valueOf(this.hyphenationFrequency));
        }
    }

    /**
     * Produces a string of the form {textSize=..., ..., hyphenationFrequency=...}; letter spacing
     * and elegant height appear from API 21, the locale list from 24 and font variation settings
     * from 26, so the output differs across devices.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("{");
        stringBuilder.append("textSize=");
        stringBuilder.append(this.paint.getTextSize());
        stringBuilder.append(", textScaleX=");
        stringBuilder.append(this.paint.getTextScaleX());
        stringBuilder.append(", textSkewX=");
        stringBuilder.append(this.paint.getTextSkewX());
        if (Build.VERSION.SDK_INT >= 21) {
            stringBuilder.append(", letterSpacing=");
            stringBuilder.append(this.paint.getLetterSpacing());
            stringBuilder.append(", elegantTextHeight=");
            stringBuilder.append(this.paint.isElegantTextHeight());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            stringBuilder.append(", textLocale=");
            stringBuilder.append(this.paint.getTextLocales());
        } else {
            stringBuilder.append(", textLocale=");
            stringBuilder.append(this.paint.getTextLocale());
        }
        stringBuilder.append(", typeface=");
        stringBuilder.append(this.paint.getTypeface());
        if (Build.VERSION.SDK_INT >= 26) {
            stringBuilder.append(", variationSettings=");
            stringBuilder.append(this.paint.getFontVariationSettings());
        }
        StringBuilder stringBuilder2 = new StringBuilder(", ");
        stringBuilder2.append("textDir=");
        stringBuilder2.append(this.textDirection);
        stringBuilder.append(stringBuilder2.toString());
        StringBuilder stringBuilder3 = new StringBuilder(", ");
        stringBuilder3.append("breakStrategy=");
        stringBuilder3.append(this.breakStrategy);
        stringBuilder.append(stringBuilder3.toString());
        StringBuilder stringBuilder4 = new StringBuilder(", ");
        stringBuilder4.append("hyphenationFrequency=");
        stringBuilder4.append(this.hyphenationFrequency);
        stringBuilder.append(stringBuilder4.toString());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
