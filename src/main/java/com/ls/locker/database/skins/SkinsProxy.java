/*
 * Registers itself under a fixed name through the Proxy base and hands each skin operation to the
 * matching static SkinsDAO call, so that SkinsRegister can reach skin storage through the Model.
 */
package com.ls.locker.database.skins;

import com.ls.model.Proxy;

import java.util.List;

public class SkinsProxy extends Proxy {
    /**
     * SkinsRegister looks the proxy up under this key, so the two must match.
     */
    public static final String NAME = "Skins.proxy";
    
    public SkinsProxy() {
        super(NAME);
    }
    
    public SkinVO getSkin(long theId) {
        return SkinsDAO.get(theId);
    }
    
    public List<SkinVO> getAllSkins() {
        return SkinsDAO.getAllSkins();
    }
    
    public long saveSkin(SkinVO theSkin) {
        return SkinsDAO.save(theSkin);
    }
    
    public void removeSkin(long theId) {
        SkinsDAO.removeData(theId);
    }
    
    public boolean containesItemWithGlobalId(long theId) {
        return SkinsDAO.containesItemWithGlobalId(theId);
    }

}
