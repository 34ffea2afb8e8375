/*
 * Mutable holder for one catalog product. PurchaseListParser fills it from XML, PurchaseStore
 * fills it from database rows, and PurchaseStore.savePurchase writes it back.
 */
package com.ls.locker.inapppurchase.download;

/**
 * Class for representing a single in-app purchase product
 */
public final class Purchase {

    // display name
    private String  name;

    // numeric id and store product id
    private long id;
    private String amid;

    // URL of the thumbnail image
    private String  thumbnailUrl;

    /**
     * New instances start as NOT_LOADED, and PurchaseStore stores the state as its ordinal in the
     * loading column.
     */
    private PurchaseState state = PurchaseState.NOT_LOADED;
    
    public final long getId() {
		return this.id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setState(PurchaseState state) {
		this.state = state;
	}

	public final void setAmid(String amid) {
		this.amid = amid;
	}

	public final String getAmid() {
		return this.amid;
	}
	
    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * PurchaseStore neither saves nor reads the thumbnail, so objects loaded from the database
     * have a null URL.
     */
    public final void setThumbnailUrl(String url) {
        this.thumbnailUrl = url;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final PurchaseState getState() {
    	return this.state;
    }
    
    @Override
    public final String toString() {
        return this.name + " image URL:" + this.thumbnailUrl + " amid=" + this.amid;
    }
}
