/*
 * Record of a skin with a local row id, global id, source type and name. An id of -1 marks it
 * unsaved, so SkinRepository.save inserts it rather than updating.
 */
package com.ls.locker.skins.db;

import com.ls.locker.inapppurchase.download.Purchase;
import com.ls.skincache.SkinSource;

public final class Skin {

    private long id = -1;
    private long globalId = -1;
    private SkinSource type;
    private String name;

    public Skin() {
    }

    /**
     * Builds an unsaved PROTECTED skin from a purchase, using the purchase id as the global id.
     */
    public Skin(Purchase purchase) {
        this.name = purchase.getName();
        this.globalId = purchase.getId();
        this.type = SkinSource.PROTECTED;
    }

    public final String getName() {
        return name;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setType(SkinSource type) {
        this.type = type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getId() {
        return id;
    }

    public final void setGlobalId(long globalId) {
        this.globalId = globalId;
    }

    public final SkinSource getType() {
        return type;
    }

    public final boolean isSaved() {
        return id != -1;
    }

    public final long getGlobalId() {
        return globalId;
    }

    @Override
    public final String toString() {
        return "Name=" + name + " id=" + id + " globalId=" + globalId;
    }
}
