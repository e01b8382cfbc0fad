/*
 * Holds one process-wide start and end time; reset() zeroes both.
 */
package net.solronia.ywayphyay;

public class Counters
{
    public static long startTime = 0L;
    public static long endTime = 0L;

    public void reset()
    {
        startTime = 0L;
        endTime = 0L;
    }
}
