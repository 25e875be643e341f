// Stand-in for the Zoom SDK commonlib's IUIElement (not served): a screen part that queued
// EventActions are run against.
package us.zoom.androidlib.util;

public interface IUIElement {
}
