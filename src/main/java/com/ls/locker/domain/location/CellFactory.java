package com.ls.locker.domain.location;

/** The Class CellFactory. */
public class CellFactory {

	/**
	 * Creates the cell.
	 *
	 * @param theMcc the the mcc
	 * @param theMnc the the mnc
	 * @param theCid the the cid
	 * @param theLac the the lac
	 * @return an instance of cell
	 */
	public static Cell create(final int theMcc, final int theMnc, final int theCid, final int theLac) {
		// The cell is not stored. Its id stays at the Cell default until saveData assigns one.
		final Cell cell = new Cell();
		cell.setMcc(theMcc);
		cell.setMnc(theMnc);
		cell.setCid(theCid);
		cell.setLac(theLac);
		cell.setUsed(false);
		return cell;
	}
}
