/*
 * Plain holder for one stop's name and address, reachable both as public fields and through the
 * getters and setters.
 */
package com.dralalor.stxavier.Activities.TransportModule;

public class RouteNameModel {
    public String stopage_Name, stopage_Address;

    public String getStopage_Name() {
        return stopage_Name;
    }

    public void setStopage_Name(String stopage_Name) {
        this.stopage_Name = stopage_Name;
    }

    public String getStopage_Address() {
        return stopage_Address;
    }

    public void setStopage_Address(String stopage_Address) {
        this.stopage_Address = stopage_Address;
    }
}
