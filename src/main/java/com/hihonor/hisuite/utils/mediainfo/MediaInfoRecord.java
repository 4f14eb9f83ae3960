package com.hihonor.hisuite.utils.mediainfo;

/**
 * Plain holder for one mediainfo row's location and timestamps, filled by MediaInfoDb.readRecord.
 * All accessors are package-private, so only code in the mediainfo package can read or set the
 * fields.
 */
public class MediaInfoRecord {
    private double latitude;
    private double longitude;
    private long dateModified;
    private long dateTaken;

    long getDateModified() {
        return this.dateModified;
    }

    void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    long getDateTaken() {
        return this.dateTaken;
    }

    void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    double getLatitude() {
        return this.latitude;
    }

    double getLongitude() {
        return this.longitude;
    }
}
