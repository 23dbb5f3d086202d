/*
 * Collects the four layout settings for a given paint and produces a TextLayoutParams from them;
 * each setter returns the builder so calls can chain.
 */
package text.layout;

import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

public class TextLayoutParamsBuilder {
    private int breakStrategy;
    private int hyphenationFrequency;
    private final TextPaint paint;
    private TextDirectionHeuristic textDirection;

    /**
     * Defaults are break strategy and hyphenation frequency 1 from API 23 and 0 before it;
     * direction takes the first strong character and falls back to left-to-right.
     */
    public TextLayoutParamsBuilder(TextPaint textPaint) {
        this.paint = textPaint;
        if (Build.VERSION.SDK_INT >= 23) {
            this.breakStrategy = 1;
            this.hyphenationFrequency = 1;
        } else {
            this.hyphenationFrequency = 0;
            this.breakStrategy = 0;
        }
        this.textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }

    /**
     * Each build creates a new object from the current settings, so the builder can be reused and
     * later setter calls never change earlier results.
     */
    public TextLayoutParams build() {
        return new TextLayoutParams(this.paint, this.textDirection, this.breakStrategy, this.hyphenationFrequency);
    }

    public TextLayoutParamsBuilder setBreakStrategy(int i) {
        this.breakStrategy = i;
        return this;
    }

    public TextLayoutParamsBuilder setHyphenationFrequency(int i) {
        this.hyphenationFrequency = i;
        return this;
    }

    public TextLayoutParamsBuilder setTextDirection(TextDirectionHeuristic textDirectionHeuristic) {
        this.textDirection = textDirectionHeuristic;
        return this;
    }
}
