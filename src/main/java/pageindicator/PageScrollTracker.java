/*
 * Turns a scroll position into a current page, the next page and the fraction between them, and
 * reports these through updateOffset. It remembers the last pair it reported, and on later calls
 * it deactivates pages that fell behind a forward scroll or beyond the next page after a backward
 * scroll. With fewer than two pages it always returns before doing anything.
 */
package pageindicator;

import kotlin.ranges.RangesKt;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

/**
 * Tracks the pages around the scroll position and deactivates the pages left behind.
 */
public abstract class PageScrollTracker {
    /**
     * Set to -1 until the first reported scroll, so no page is deactivated before a pair has been
     * recorded.
     */
    public int previousPage;
    public int previousNextPage;

    {
        this.previousPage = -1;
        this.previousNextPage = -1;
    }

    public abstract void updateOffset(float offset, int currentPosition, int nextPosition);

    public abstract void deactivatePage(int pagePosition);

    public abstract int getCount();

    /**
     * Example with a count of 5: position 2 and offset 0.5 give w 2.5, so page 2, next page 3 and
     * offset 0.5.
     */
    public final void onPageScrolled(float positionOffset, int position) {
        float w = position + positionOffset;
        int lastIndex = getCount() - 1;
        float maxIndex = lastIndex;
        boolean reachedEnd = w == maxIndex;
        if (reachedEnd) {
            // Example: with a count of 5, position 4 and offset 0 become w 3.9999, so page 3 and
            // next page 4.
            w = maxIndex - 0.0001f; // Stay just below the last index so a next page exists.
        }
        int page = (int) w;
        int nextPage = page + 1;
        // An early return leaves the remembered pair unchanged and calls nothing.
        if (nextPage > maxIndex || page < 0) return;
        float offset = w % 1;
        updateOffset(offset, page, nextPage);
        int previousPage = this.previousPage;
        if (previousPage != -1) {
            // Moving from page 1 to page 3 deactivates pages 1 and 2; the until range excludes the
            // current page.
            if (page > previousPage) {
                for (IntIterator intIterator = RangesKt.until(previousPage, page)
                        .iterator(); intIterator.hasNext(); ) {
                    int i = intIterator.nextInt();
                    deactivatePage(i);
                }
            }

            int previousNextPage = this.previousNextPage;
            // Deactivates previousNextPage, then each page from nextPage + 1 through
            // previousNextPage inclusive. For example, previousNextPage 4 and nextPage 2 gives
            // calls for 4, then 3 and 4.
            if (nextPage < previousNextPage) {
                deactivatePage(previousNextPage);
                for (IntIterator intIterator = (new IntRange(nextPage + 1,
                        this.previousNextPage)).iterator(); intIterator.hasNext(); ) {
                    int i = intIterator.nextInt();
                    deactivatePage(i);
                }
            }
        }

        this.previousPage = page;
        this.previousNextPage = nextPage;
    }
}
