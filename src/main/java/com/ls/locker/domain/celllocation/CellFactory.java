/*
 * Builds an unsaved Cell from its four network values, with used false and the id left at 0.
 */
package com.ls.locker.domain.celllocation;

public final class CellFactory {

    public static Cell newCell(int mcc, int mnc, int cid, int lac) {
        Cell cell = new Cell();
        cell.setMcc(mcc);
        cell.setMnc(mnc);
        cell.setCid(cid);
        cell.setLac(lac);
        cell.setUsed(false);
        return cell;
    }
}
