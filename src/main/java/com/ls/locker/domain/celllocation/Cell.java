/*
 * Mutable holder for one stored cell: the row id, the four integers cid, mcc, mnc and lac that
 * CellDao matches on to find an existing row, and a used flag kept in the table as 1 or 0.
 */
package com.ls.locker.domain.celllocation;

public final class Cell {

    /**
     * Stays 0 until set; CellDao.insertCell writes the new row id back here.
     */
    private long id;
    private int cid;
    private int mcc;
    private int mnc;
    private int lac;
    private boolean used;

    public final long getId() {
        return id;
    }

    public final void setCid(int id) {
        this.cid = id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setUsed(boolean used) {
        this.used = used;
    }

    public final int getCid() {
        return cid;
    }

    public final void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public final  void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public final boolean isUsed() {
        return used;
    }

    public final int getMcc() {
        return mcc;
    }

    public final void setLac(int lac) {
        this.lac = lac;
    }

    public final int getMnc() {
        return mnc;
    }

    public final int getLac() {
        return lac;
    }
}
