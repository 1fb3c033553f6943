package app.mask;

public final class BitPair {
    public long cursor = 0;
    public long marker = -1;
    public final long low;
    public final long high;

    // Only the low five bits of each value are kept.
    public BitPair(long low, long high) {
        // For example, 37 becomes 5, and -1 becomes 31.
        this.low = low & 0x1FL;
        this.high = high & 0x1FL;
    }
}
