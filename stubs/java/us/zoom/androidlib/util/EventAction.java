// Stand-in for the Zoom SDK commonlib's EventAction (not served): a named action queued for a
// screen and run against it when it is shown.
package us.zoom.androidlib.util;

public abstract class EventAction {

    private final String name;

    public EventAction(String name) {
        this.name = name;
    }

    public abstract void run(IUIElement ui);
}
