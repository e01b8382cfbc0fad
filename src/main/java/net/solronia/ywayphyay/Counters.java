package net.solronia.ywayphyay;

public class Counters
{
    public static long countFirst = 0L;
    public static long countSecond = 0L;

    /**
     * This is an instance method, but it clears static counters shared by every caller.
     */
    public void reset()
    {
        countFirst = 0L;
        countSecond = 0L;
    }
}
