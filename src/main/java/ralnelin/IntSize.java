/*
 * Mutable width and height pair that NativeAdAdapter uses for ad slot sizes, with non-negative
 * values in dp. Equality and hashing use both fields, and EMPTY is a shared zero sentinel that
 * NativeAdAdapter tests by reference (==), not with equals.
 */
package ralnelin;

public final class IntSize {
    public static final IntSize EMPTY = new IntSize(0, 0);
    public int width;
    public int height;

    public IntSize() {
    }

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntSize)) {
            return false;
        }
        IntSize otherSize = (IntSize) other;
        if (this.width == otherSize.width && this.height == otherSize.height) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Swaps the two 16-bit halves of width, then XORs in height; for example 1x2 gives 0x10000
        // ^ 2 = 65538.
        return (this.width << 16 | this.width >>> 16) ^ this.height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
