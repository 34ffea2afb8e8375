/*
 * Enum singleton holding one shared, mutable Situation, created when the enum is first loaded.
 */
package com.ls.locker.domain.situations;

public enum ResultSituation {
	
	INSTANCE;
	
	public Situation situation = new Situation(); 

}
