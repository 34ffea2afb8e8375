/*
 * Holds one cell log entry: its row id, the id of the cell seen and a time in milliseconds. The
 * label is not written by CellLogDao; LocationManager.getRecentCellLogs fills it with a location
 * name.
 */
package com.ls.locker.domain.celllocation;

public final class CellLog {

    private long id;
    private long cellId;
    private long timestamp;
    private String label;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final long getCellId() {
        return cellId;
    }

    public final void setCellId(long cellId) {
        this.cellId = cellId;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getLabel() {
        return label;
    }

}
