package com.dralalor.stxavier.ModelClass;

/**
 * Element type of RoutesDetailAdapter and Pick_Drop_Activity's unused route list. Nothing reads
 * its members (the filled route model is Activities.TransportModule.RouteDetalModel).
 */
public class RouteDetalModel {
}
