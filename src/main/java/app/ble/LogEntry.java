/*
 * A mutable record of a log's display text, position and expected size, with a buffer that fills
 * until isReady reports it complete. Sorting goes through Guava's ComparisonChain, with nulls
 * placed first in both compared fields.
 */
package app.ble;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;

/**
 * Display text with rank, offset and size. The natural order uses title first, then rank.
 */
public class LogEntry implements Comparable {

    private String title;
    private String subtitle;
    private Integer rank;
    private Integer offset;
    /**
     * Starts empty and is handed out live by getBuffer, so anything appended through it counts
     * toward isReady.
     */
    private StringBuilder buffer = new StringBuilder();
    /**
     * Boxed false by default; setEnabled accepts null, which getEnabled then returns.
     */
    private Boolean enabled = Boolean.valueOf(false);
    private Integer size = Integer.valueOf(0);

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Rank only breaks ties between equal titles. Subtitle, offset, enabled and the buffer play no
     * part in the order.
     */
    public int compareFields(LogEntry other) {
        // Example: titles "a" and "b" order by title alone; two null titles tie and fall through
        // to rank, where a null rank sorts before 0 and two nulls tie.
        return ComparisonChain.start().compare(title, other.title, Ordering.natural().nullsFirst()).compare(rank, other.rank, Ordering.natural().nullsFirst()).result();
    }

    public int compareTo(Object other) { 
        // Unchecked cast: comparing with anything but a LogEntry throws ClassCastException.
        return compareFields((LogEntry)other); 
    }
    
    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Integer getRank() {
        return this.rank;
    }

    public Integer getSize() {
        return this.size;
    }

    public Integer getOffset() {
        return this.offset;
    }

    /**
     * Returns the builder itself, not a copy, so changes made through it show in isReady and in
     * later getBuffer calls.
     */
    public StringBuilder getBuffer() {
        return this.buffer;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    /**
     * A null buffer is never ready. With the default size of 0, any non-null buffer is ready.
     * size must not be null, or unboxing throws.
     */
    public Boolean isReady() {
        // Example: size 5 with a 3-character buffer is not ready; at 5 characters or more it is.
        return this.buffer != null && this.buffer.length() >= this.size.intValue();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }
}
