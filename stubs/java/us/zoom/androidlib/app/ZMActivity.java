// Stand-in for the Zoom SDK commonlib's ZMActivity (not served): base activity of the meeting
// SDK's screens.
package us.zoom.androidlib.app;

import androidx.fragment.app.FragmentActivity;

public class ZMActivity extends FragmentActivity {
}
