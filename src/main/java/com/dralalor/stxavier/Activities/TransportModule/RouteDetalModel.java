/*
 * Plain holder for one route: its name, its description, a list of stop entries and a length
 * value, with getters and setters only for the name and the description.
 */
package com.dralalor.stxavier.Activities.TransportModule;

import java.util.ArrayList;

public class RouteDetalModel {
    public String Route_name;
    public String Discription;
    public ArrayList<RouteNameModel> routeNameModels;

    public int route_length;

    public String getRoute_name() {
        return Route_name;
    }

    public void setRoute_name(String route_name) {
        Route_name = route_name;
    }

    public String getDiscription() {
        return Discription;
    }

    public void setDiscription(String discription) {
        Discription = discription;
    }
}
