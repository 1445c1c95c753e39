/*
 * Stands in for the device's geocoding service under Robolectric, whose own Geocoder finds no address: a fix north
 * of 36° is in 北京市, any other in 江苏省南京市. A test takes it with @Config(shadows = CityGeocoder.class).
 */
package stubs.android;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class CityGeocoder {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        boolean beijing = latitude > 36;
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(beijing ? "北京市" : "江苏省");
        address.setLocality(beijing ? "北京市" : "南京市");
        address.setAddressLine(0, beijing ? "北京市东城区东长安街" : "江苏省南京市玄武区中山路");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
