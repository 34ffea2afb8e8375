/*
 * Where SkinManager reads a skin: ASSET from app assets, PROTECTED and CUSTOM from external
 * storage.
 */
package com.ls.skincache;

public enum SkinSource {
	ASSET, PROTECTED, CUSTOM
}
