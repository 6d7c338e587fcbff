/*
 * Defines a random source built from four primitive draws, plus a shared default that is created
 * once from the platform RandomProvider when the class loads. DefaultRandom forwards every call to
 * that shared default, so callers can hold a serializable handle while the draws come from the
 * platform source. nextIntRange builds a uniform draw in [from, until) out of the primitives.
 */
package app.random;

import platform.RandomProvider;

import java.io.Serializable;

public abstract class RandomBase {
    public static final DefaultRandom javaRandom = new DefaultRandom();
    public static final RandomBase defaultRandom = RandomProvider.instance.createDefaultRandom();

    public static final class DefaultRandom extends RandomBase implements Serializable {
        @Override
        public final int nextBits(int bitCount) {
            return RandomBase.defaultRandom.nextBits(bitCount);
        }

        @Override
        public final boolean nextBoolean() {
            return RandomBase.defaultRandom.nextBoolean();
        }

        @Override
        public final int nextInt() {
            return RandomBase.defaultRandom.nextInt();
        }

        @Override
        public final int nextIntBound(int bound) {
            return RandomBase.defaultRandom.nextIntBound(bound);
        }

        @Override
        public final int nextIntRange(int from, int until) {
            return RandomBase.defaultRandom.nextIntRange(from, until);
        }
    }

    public abstract int nextBits(int i);

    public abstract boolean nextBoolean();

    public abstract int nextInt();

    public abstract int nextIntBound(int i);

    public int nextIntRange(int from, int until) {
        int nextBits;
        if (until > from) {
            int i = until - from;
            if (i > 0 || i == Integer.MIN_VALUE) {
                // This test holds only for powers of two, so their low bits can be drawn directly.
                // For example, a width of 8 calls nextBits(3) and gives 0..7.
                if ((-i & i) == i) {
                    nextBits = nextBits(31 - Integer.numberOfLeadingZeros(i));
                } else {
                    int value;
                    do {
                        // Shifting drops the sign bit, giving 0..2^31-1. Values in the top partial
                        // block make (i - 1) + (value - nextBits) overflow to a negative number,
                        // so they are redrawn and each remainder stays equally likely.
                        value = nextInt() >>> 1;
                        nextBits = value % i;
                    } while ((i - 1) + (value - nextBits) < 0);
                }
                return from + nextBits;
            }
            // The range width overflows an int, so draw until a value falls inside it.
            while (true) {
                int candidate = nextInt();
                if ((from <= candidate) && (candidate < until)) {
                    return candidate;
                }
            }
        } else {
            // Equal or reversed bounds, such as [5, 5), land here.
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
    }
}
