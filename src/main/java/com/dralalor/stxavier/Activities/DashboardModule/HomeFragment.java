package com.dralalor.stxavier.Activities.DashboardModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dralalor.stxavier.Activities.UI.ModuleId;
import com.dralalor.stxavier.R;

/**
 * Dashboard home (NavHost start destination nav_home): a grid of module tiles. A tap hands the
 * tile's module id to ModuleId, which opens the screen if GetAppIcon.php reports it Active.
 */
public class HomeFragment extends Fragment {

    // Parallel arrays: tile label and module id (see ModuleId.onIdCheck).
    String[] moduleNames = {"Attendance", "Assignments", "E-Notice", "Calendar", "Time Table", "Syllabus",
            "Fees", "Fee Summary", "Pay Fees Online", "Fee Receipts", "Library", "Transport", "Pick and Drop Timing",
            "Online Classes", "Online Test", "Test Sets", "Exam Report", "Personal Details", "My Teachers",
            "SMS History", "Write To School", "Lesson Plan", "Birthdays", "Academic Feedback", "Demo Videos"};
    int[] moduleIds = {1, 6, 10, 11, 12, 13, 14, 15, 16, 17, 18, 21, 23, 25, 28, 29, 30, 34, 38, 39, 40, 41, 42, 43, 46};
    ModuleId moduleId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        GridView gv_modules = root.findViewById(R.id.gv_modules);
        gv_modules.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.home_module_item, moduleNames));
        // ModuleId needs the activity: it starts the screen or shows its popup there.
        gv_modules.setOnItemClickListener((parent, view, position, id) -> moduleId = new ModuleId(moduleIds[position], getActivity()));
        return root;
    }
}
