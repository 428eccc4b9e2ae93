/*
 * Computes two event times for a place and instant with a closed-form solar approximation, storing
 * them with a status in mutable fields. calculate derives a day count, solar anomaly and ecliptic
 * longitude, then a transit time and declination, and from them the hour angle. The two times sit
 * that hour angle on either side of the transit.
 */
package unnamed;

public final class SunTimes {
    public static SunTimes instance = null;

    public static final SunTimes DEFAULT = new SunTimes(-3, -9223372036854775807L, -1L);

    public int status;

    public long riseTime;

    public long setTime;

    public SunTimes(int status, long riseTime, long setTime) {
        this.status = status;
        this.riseTime = riseTime;
        this.setTime = setTime;
    }

    // Computes both times for the given latitude, longitude and time in milliseconds.
    // status is 0 when the time lies between setTime and riseTime, 1 otherwise;
    // both times are -1 when the hour angle has no solution.
    public void calculate(double latitude, double longitude, long time) {
        float daysSince2000 = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double lngOffset = -longitude / 360.0;
        // This picks the whole day nearest the given time after the longitude shift, then adds
        // back the same offsets.
        double approxTransit = Math.round(daysSince2000 - 0.0009F - lngOffset) + 0.0009F + lngOffset;
        double correctedTransit = Math.sin(anomaly) * 0.0053 + approxTransit;
        double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + correctedTransit;
        double sinLongitude = Math.sin(eclipticLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        double latRad = 0.01745329238474369 * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        double cosHourAngle = numerator / (Math.cos(declination) * cosLat);
        // No crossing exists: a cosine of 1 or more yields status 1, and one of -1 or less yields
        // status 0.
        if (cosHourAngle >= 1.0) {
            this.status = 1;
            this.riseTime = -1L;
            this.setTime = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            this.status = 0;
            this.riseTime = -1L;
            this.setTime = -1L;
            return;
        }
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        // For a transit of 100.5 days and an hour angle of 0.25, riseTime lands at 100.75 days and
        // setTime at 100.25 days past the base offset; since the hour angle is not negative,
        // riseTime is never earlier than setTime.
        this.riseTime = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        if ((this.setTime = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L) < time && this.riseTime > time) {
            this.status = 0;
            return;
        }
        this.status = 1;
    }

    public SunTimes() {}
}
