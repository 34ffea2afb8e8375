/*
 * Registered under "Skins.proxy"; its static methods pass skin save, lookup and listing straight
 * to SkinRepository.
 */
package com.ls.locker.skins.db;

import com.ls.text.SimpleTextSource;

import java.util.List;

public final class SkinProxy extends SimpleTextSource {

    public SkinProxy() {
        super("Skins.proxy");
    }

    public static long save(Skin skin) {
        return SkinRepository.save(skin);
    }

    public static Skin get(long id) {
        return SkinRepository.findById(id);
    }

    public static List getAll() {
        return SkinRepository.getAll();
    }
}
