package app.random;

import java.util.Random;

public abstract class JavaRandom extends RandomBase {
    public abstract Random getRandom();

    // Takes the high bitCount bits of a random int; yields 0 when bitCount is 0.
    @Override
    public final int nextBits(int bitCount) {
        // The mask is -1 for bitCount 1 to 32 and 0 for 0, because a shift by 32 would leave the
        // int unchanged rather than giving 0.
        return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextIntBound(int bound) {
        return getRandom().nextInt(bound);
    }

}
