/*
 * Gives callers skin reads and writes through the SkinsProxy fetched from the Model when the
 * object is built. It also trims a purchase list down to items that are neither saved as skins nor
 * already processed.
 */
package com.ls.locker.database.skins;

import com.ls.locker.inapppurchase.model.PurchaseDAO;
import com.ls.locker.inapppurchase.model.PurchaseVO;
import com.ls.model.Model;

import java.util.LinkedList;
import java.util.List;

public class SkinsRegister {
    private SkinsProxy proxy;
    
    public SkinsRegister() {
        // The proxy is looked up once, at construction. A different type under this name fails the
        // cast, and a null result makes every later call throw NullPointerException.
        proxy = (SkinsProxy) Model.instance().getProxy(SkinsProxy.NAME);
    }
    
    public SkinVO getSkin(long theId) {
        return proxy.getSkin(theId);
    }
    
    public List<SkinVO> getAllSkins() {
        return proxy.getAllSkins();
    }
    
    public long saveSkin(SkinVO theSkin) {
        return proxy.saveSkin(theSkin);        
    }
    
    public void removeSkin(long theId) {
        proxy.removeSkin(theId);
    }
    
    /**
     * Keeps an item only if no skin has its global id and its market id is not processed. Because
     * of the short circuit, PurchaseDAO is asked only about items the skins check lets through.
     * Example: three items, where the first is saved as a skin and the second is processed, return
     * only the third. Order is kept, and an empty input gives an empty list.
     */
    public List<PurchaseVO> filterItemsToPurchase(List<PurchaseVO> theItemsToPurchsase) {
        List<PurchaseVO> result = new LinkedList<PurchaseVO>();
        for (PurchaseVO item : theItemsToPurchsase) {
            if (!proxy.containesItemWithGlobalId(item.getGlobalId()) && 
                    !PurchaseDAO.itemWithMarketIdIsProcessed(item.getMarketId())) {
                result.add(item);                
            }            
        }
        return result;
    }

}
