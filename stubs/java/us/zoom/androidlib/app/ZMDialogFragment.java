// Stand-in for the Zoom SDK commonlib's ZMDialogFragment (not served): base dialog fragment of the
// meeting SDK's dialogs.
package us.zoom.androidlib.app;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class ZMDialogFragment extends DialogFragment {

    public ZMDialogFragment() {
    }

    /** The activity this fragment is attached to, or null when detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /** A dialog with no content, for when there is nothing to show. */
    public Dialog createEmptyDialog() {
        return new Dialog(getLifecycleActivity());
    }
}
