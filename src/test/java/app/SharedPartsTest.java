/*
 * Tests shared helpers under Robolectric: the half-open ranges and refusals of
 * RandomBase.javaRandom, the prefix and debug gating of TaggedLogger, and the single main-looper
 * handler of MainThreadDispatcher with its message callback.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.log.TaggedLogger;
import app.mainthread.MainThreadDispatcher;
import app.random.RandomBase;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    // Draws until every value of [from, until) has come, and none outside it.
    private static void assertCovers(int from, int until) {
        // One flag per value, indexed by value minus from: in [10, 18) the value 13 sets slot 3.
        // left counts the unseen values, and the loop stops once it reaches zero.
        boolean[] seen = new boolean[until - from];
        int left = seen.length;
        for (int draw = 0; draw < 100_000 && left > 0; draw++) {
            int value = RandomBase.javaRandom.nextIntRange(from, until);
            // This check runs before the array index, so a value outside the range fails with this
            // message rather than an ArrayIndexOutOfBoundsException.
            assertTrue(value + " outside [" + from + ", " + until + ")", value >= from && value < until);
            if (!seen[value - from]) {
                seen[value - from] = true;
                left--;
            }
        }
        assertEquals(0, left);
    }

    @Test
    public void randomRangesGiveEveryValueInsideAndNoneOutside() {
        assertCovers(10, 18);
        assertCovers(-3, 10);
        for (int draw = 0; draw < 1000; draw++) {
            // These bounds span 4,000,000,000 values, more than Integer.MAX_VALUE, so the width of
            // the range does not fit in an int.
            int value = RandomBase.javaRandom.nextIntRange(-2_000_000_000, 2_000_000_000);
            assertTrue(value >= -2_000_000_000 && value < 2_000_000_000);
        }
        boolean[] seen = new boolean[2];
        for (int draw = 0; draw < 100; draw++) {
            seen[RandomBase.javaRandom.nextBoolean() ? 1 : 0] = true;
        }
        assertTrue(seen[0] && seen[1]);
    }

    @Test
    public void anEmptyRandomRangeIsRefused() {
        // A range whose bounds are equal is empty and refused, with a message naming both bounds.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> RandomBase.javaRandom.nextIntRange(5, 5));
        assertEquals("Random range is empty: [5, 5).", refused.getMessage());
    }

    private static String lastMessage(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Null when the tag has no logs, else the newest message.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loggerPrefixesItsNamesAndLogsDebugOnlyWhenLoggable() {
        TaggedLogger named = new TaggedLogger("Game", "a", "b");
        assertEquals("[a,b] ", named.prefix);
        named.error("lost %d", 3);
        assertEquals("[a,b] lost 3", lastMessage("Game"));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Game").get(0).type);
        named.debug("hidden");
        // Still the error line: debug output is dropped for a tag not set loggable at DEBUG.
        assertEquals("[a,b] lost 3", lastMessage("Game"));

        // Makes DEBUG loggable for this tag only, so the nameless logger's debug line appears with
        // its empty prefix.
        ShadowLog.setLoggable("Verbose", Log.DEBUG);
        TaggedLogger plain = new TaggedLogger("Verbose");
        assertEquals("", plain.prefix);
        plain.debug("shown");
        assertEquals("shown", lastMessage("Verbose"));
    }

    @Test
    public void dispatcherHandlesOnlyPendingTasksOnTheMainLooper() {
        MainThreadDispatcher dispatcher = MainThreadDispatcher.getInstance();
        assertSame(dispatcher, MainThreadDispatcher.getInstance());
        assertSame(Looper.getMainLooper(), dispatcher.mainHandler.getLooper());
        // Handler's private mCallback field gives the dispatcher's callback to call directly. A
        // what of 0 with a PendingTask is handled, another what returns false, and what 0 with no
        // task throws NullPointerException.
        Handler.Callback callback = ReflectionHelpers.getField(dispatcher.mainHandler, "mCallback");
        assertTrue(callback.handleMessage(Message.obtain(dispatcher.mainHandler, 0, new MainThreadDispatcher.PendingTask())));
        assertFalse(callback.handleMessage(Message.obtain(dispatcher.mainHandler, 1)));
        assertThrows(NullPointerException.class, () -> callback.handleMessage(Message.obtain(dispatcher.mainHandler, 0)));
    }
}
