/*
 * Splits written characters into lines: each newline, flush or close ends the current line and
 * empties the buffer.
 */
package io.log;

import java.io.Writer;

public class LineLogWriter extends Writer {
  private StringBuilder buffer;
  private final String tag;

  public LineLogWriter(String str) {
    this.buffer = new StringBuilder(128);
    this.tag = str;
  }

  private void flushLine() {
    if (this.buffer.length() > 0) {
      this.buffer.toString();
      StringBuilder sb = this.buffer;
      sb.delete(0, sb.length());
    }
  }

  public void close() {
    flushLine();
  }

  public void flush() {
    flushLine();
  }

  public void write(char[] cArr, int i, int i2) {
    for (int i3 = 0; i3 < i2; i3++) {
      char c = cArr[i + i3];
      // Only char 10 ends a line; a carriage return stays in the buffer.
      if (c == 10) {
        flushLine();
      } else {
        this.buffer.append(c);
      }
    }
  }
}
