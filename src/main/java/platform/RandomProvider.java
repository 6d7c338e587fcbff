/*
 * Supplies a RandomBase through the shared singleton instance; each getRandom call returns the
 * calling thread's ThreadLocalRandom, so threads share no generator state.
 */
package platform;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.JavaRandom;
import app.random.RandomBase;

// Hands RandomBase the platform's random.
public class RandomProvider {
    public static final RandomProvider instance = new RandomProvider();

    public RandomBase createDefaultRandom() {
        return new PlatformRandom();
    }

    public static final class PlatformRandom extends JavaRandom {
        @Override
        public final Random getRandom() {
            return ThreadLocalRandom.current();
        }
    }
}
