package com.dralalor.stxavier.UtilityTools;

/**
 * Marker interface implemented by OnlineClassesActivity; it declares no members.
 */
public interface AuthConstants {
}
