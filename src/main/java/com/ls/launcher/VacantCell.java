/*
 * Rectangle of free grid cells, with a static pool of instances linked through nextInPool so they
 * can be reused.
 */
package com.ls.launcher;

final class VacantCell {

    int x;
    int y;
    int spanX;
    int spanY;
    private static final Object sPoolLock = new Object();
    private static VacantCell sPool;
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 100;
    private VacantCell nextInPool;

    static VacantCell obtain() {
        VacantCell cell;
        // Takes the head of the pool under the lock, or allocates a new cell when the pool is
        // empty. A reused cell keeps its old fields, so callers must set all four.
        synchronized (sPoolLock) {
            if (sPool == null) {
                cell = new VacantCell();
            } else {
                cell = sPool;
                sPool = cell.nextInPool;
                sPoolSize--;
            }
        }
        return cell;
    }

    final void recycle() {
        synchronized (sPoolLock) {
            // Once 100 cells are pooled, further recycled cells are not kept and are left to
            // garbage collection.
            if (sPoolSize < MAX_POOL_SIZE) {
                sPoolSize++;
                nextInPool = sPool;
                sPool = this;
            }
        }
    }

    @Override
    public final String toString() {
        return (new StringBuilder()).append("VacantCell[x=").append(x).append(", y=").append(y).append(", spanX=").append(spanX).append(", spanY=").append(spanY).append("]").toString();
    }

}
