/*
 * Instance front end for skins: save, get and getAll go through the SkinProxy held by
 * ProxyRegistry, and filterAvailable screens purchases against stored skins.
 */
package com.ls.locker.skins.db;

import com.ls.locker.inapppurchase.download.Purchase;
import com.ls.locker.inapppurchase.download.PurchaseStore;
import com.ls.text.ProxyRegistry;

import java.util.LinkedList;
import java.util.List;

public final class SkinService {

    private SkinProxy proxy;

    public SkinService() {
        this.proxy = (SkinProxy)ProxyRegistry.getInstance().getProxy("Skins.proxy");
    }

    public final long save(Skin skin) {
        return proxy.save(skin);
    }

    public final Skin get(long id) {
        return proxy.get(id);
    }

    public final List getAll() {
        return proxy.getAll();
    }

    /**
     * Keeps a purchase, in input order, only when no stored skin has its id as global id and
     * PurchaseStore.canLoad returns false for its amid.
     */
    public final List filterAvailable(List downloads) {

        final List freeSkins = new LinkedList();

        for (Object download : downloads) {
            final Purchase purchase = (Purchase)download;

            if (!SkinRepository.hasGlobalId(purchase.getId()) && !PurchaseStore.canLoad(purchase.getAmid())) {
                freeSkins.add(purchase);
            }
        }

        return freeSkins;
    }
}
