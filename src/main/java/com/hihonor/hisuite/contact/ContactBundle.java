/*
 * Holds a device profile and two untyped HashMaps, a data map and an id map, through plain
 * accessors with no copying or checks. Each field stays null until its setter is called.
 */
package com.hihonor.hisuite.contact;

import com.hihonor.hisuite.protocol.DeviceProfile;

import java.util.HashMap;

public class ContactBundle {
    private HashMap dataMap;
    private HashMap idMap;
    private DeviceProfile info;

    public HashMap getDataMap() {
        return this.dataMap;
    }

    public void setInfo(DeviceProfile mInfo) {
        this.info = mInfo;
    }

    public void setDataMap(HashMap dataMap) {
        this.dataMap = dataMap;
    }

    public DeviceProfile getInfo() {
        return this.info;
    }

    public void setIdMap(HashMap idMap) {
        this.idMap = idMap;
    }

    public HashMap getIdMap() {
        return this.idMap;
    }
}
