/*
 * Plain holder for one purchasable item: display name, price text, preview image URL, global id,
 * market id and loading state. PurchaseHandler fills it from the list XML and PurchaseDAO from
 * database rows, which keep only the name, the ids and the loading state.
 */
package com.ls.locker.inapppurchase.model;

public class PurchaseVO 
{
	private String productName;
	private String price;
	private String previewImageURL;
	private long globalId;
	private String marketId;
	
	/**
	 * New items stay NOT_LOADED until a parsed or stored state replaces it.
	 */
	private LoadingState loading = LoadingState.NOT_LOADED;
	
	
	public long getGlobalId()
	{
		return globalId;
	}
	
	public void setGlobalId(long globalId) 
	{
		this.globalId = globalId;
	}
	
	public String getMarketId()
	{
		return marketId;
	}
	
	public void setMarketId(String theMarketId) 
	{
		this.marketId = theMarketId;
	}
	
	public String getProductName()
	{
		return productName;
	}
	
	public void setProductName(String thePoductName) 
	{
		this.productName = thePoductName;
	}
	
	public String getPrice() 
	{
		return price;
	}
	
	public void setPrice(String thePrice) 
	{
		this.price = thePrice;
	}


	public String getPreviewImageURL()
	{
		return previewImageURL;
	}

	
	public void setPreviewImageURL(String theURL)
	{
		this.previewImageURL = theURL;
	}
	
	
	public LoadingState getLoadingState()
	{
		return loading;
	}
	
	
	public void setLoadingState(LoadingState theState)
	{
		this.loading = theState;
	}
	
	
	@Override
	public String toString()
	{
		return productName + " image URL:" + previewImageURL + " amid=" + marketId;
	}
	
	
	/**
	 * PurchaseDAO stores these by ordinal, so reordering or inserting values changes what existing
	 * rows mean.
	 */
	public static enum LoadingState {
		
		NOT_LOADED, LOADING, LOADED

	}
}
