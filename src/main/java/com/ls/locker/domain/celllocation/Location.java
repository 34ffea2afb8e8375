/*
 * Holds one location row (id, name, active flag) plus the cells attached to it in memory only; an
 * id of -1 means the location has not been stored yet.
 */
package com.ls.locker.domain.celllocation;

import java.util.ArrayList;
import java.util.List;

public final class Location {

    private long unsetId = -1;
    private long id = unsetId;
    private String name;
    private boolean active;
    /**
     * Starts empty; getCells hands out this same list, and addCells appends, so adding the same
     * cells twice gives duplicates.
     */
    private List cells = new ArrayList();

    public final List getCells() {
        return cells;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void addCells(List cells) {
        this.cells.addAll(cells);
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean hasId() {
        return id != unsetId;
    }
}
