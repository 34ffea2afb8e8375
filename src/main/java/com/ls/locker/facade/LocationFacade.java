/*
 * Static entry points for cells and locations: most methods first look up a ProxyRegistry entry by
 * key, then delegate to LocationManager. getCurrentLocation is the exception, building a Cell from
 * the TelephonyManager's serving cell through CellFactory without storing it. saveLocation
 * persists such a Cell and then broadcasts an "updated" intent. The link methods tie stored cell
 * ids to location ids, and getSituations follows those links to load whole situations.
 */
package com.ls.locker.facade;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.ls.locker.database.SituationRepository;
import com.ls.locker.domain.celllocation.Cell;
import com.ls.locker.domain.celllocation.CellFactory;
import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.domain.celllocation.LocationManager;
import com.ls.locker.domain.situationhandling.LocationLinkTable;
import com.ls.text.ProxyRegistry;

import java.util.LinkedList;
import java.util.List;

public final class LocationFacade {

    /**
     * The cell is saved before the broadcast is sent, so receivers of "updated" can already read
     * the new row; the returned id is the one from LocationManager.saveCell.
     */
    public static long saveLocation(Context context, Cell cell) {
        ProxyRegistry.getInstance().getProxy("locations.proxy");

        final long id = LocationManager.saveCell(cell);

        final Intent intent = new Intent();
        intent.setAction("updated");
        context.sendBroadcast(intent);

        return id;
    }

    public static long storeLocation(Location location) {
        ProxyRegistry.getInstance().getProxy("locations.proxy");

        return LocationManager.saveLocation(location);
    }

    public static Cell getCurrentLocation(Context context) {
        Cell currentCell = null;
        int cid;
        int lac;
        int mnc = 0;
        int mcc = 0;

        // "phone" is the value of Context.TELEPHONY_SERVICE.
        TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService("phone");

        final String networkOperator = mTelephonyManager.getNetworkOperator();

        if(mTelephonyManager.getCellLocation() instanceof GsmCellLocation) {
            final GsmCellLocation gsmLocation = (GsmCellLocation) mTelephonyManager.getCellLocation();
            if (gsmLocation != null) {
                lac = gsmLocation.getLac();
                cid = gsmLocation.getCid();

                // The operator string is MCC then MNC, e.g. "310260" gives mcc 310 and mnc 260;
                // shorter strings leave both at 0, and non-digit text makes parseInt throw
                // NumberFormatException.
                if (networkOperator != null && networkOperator.length() >= 4) {
                    mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    mnc = Integer.parseInt(networkOperator.substring(3));
                }

                currentCell = CellFactory.newCell(mcc, mnc, cid, lac);
            }
        } else {
            // A null cell location fails the instanceof test and lands here, where casting null
            // succeeds and the null check makes the method return null.
            final CdmaCellLocation cdmaLocation = (CdmaCellLocation) mTelephonyManager.getCellLocation();
            if (cdmaLocation != null) {
                cid = cdmaLocation.getBaseStationId();
                // CDMA supplies only the base station id, so mcc, mnc and lac are passed as 0.
                currentCell= CellFactory.newCell(0, 0, cid, 0);
            }
        }
        return currentCell;
    }

    public static Location getLocation(long id) {
        ProxyRegistry.getInstance().getProxy("locations.proxy");

        return LocationManager.getLocation(id);
    }

    public static List getLocations() {
        ProxyRegistry.getInstance().getProxy("locations.proxy");

        return LocationManager.getAllLocations();
    }

    public static void addLink(long locationId, long cellId) {
        ProxyRegistry.getInstance().getProxy("locations.proxy");

        LocationManager.linkCellToLocation(locationId, cellId);
    }

    /**
     * Uses the "Situations.proxy" key; the linked ids from LocationLinkTable are each loaded
     * through SituationRepository, keeping the link order.
     */
    public static List getSituations(long locationId) {

        ProxyRegistry.getInstance().getProxy("Situations.proxy");

        List situationIds = LocationLinkTable.findSituationIdsForLocation(locationId);
        List situations = new LinkedList();
        for (Object situationId : situationIds) {
            Long id = (Long)situationId;
            situations.add(SituationRepository.getSituation(id));
        }
        return situations;
    }

    public static void updateLink(long id, long cellId) {
        ProxyRegistry.getInstance().getProxy("locations.proxy");

        LocationManager.moveCellToLocation(id, cellId);
    }

    public static void removeLocation(long id) {
        ProxyRegistry.getInstance().getProxy("locations.proxy");

        LocationManager.deleteLocation(id);
    }

    public static void removeLink(long locationId, long cellId) {
        ProxyRegistry.getInstance().getProxy("locations.proxy");

        LocationManager.removeCellFromLocation(locationId, cellId);
    }

    public static Cell findLocation(long cellId) {
        ProxyRegistry.getInstance().getProxy("locations.proxy");

        return LocationManager.getCell(cellId);
    }
}
