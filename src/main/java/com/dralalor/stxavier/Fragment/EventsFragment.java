/*
 * Shows the school's calendar events in a RecyclerView. onCreateView reads the school ID, session
 * and token from the "Student_Login_Data" preferences and, only when the network is available,
 * attaches a HolidayAdapter to calenderDetailArrayList and gets a MyViewModels instance.
 * getEventsList then observes the LiveData that the view model returns for those three values.
 * Each emission with a success status appends its CalenderDetail items to the shared list and
 * notifies the adapter; a different status or a null response shows a toast instead.
 */
package com.dralalor.stxavier.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dralalor.stxavier.Activities.CalenderModule.model.CalenderDetail;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.Adapter.HolidayAdapter;
import com.dralalor.stxavier.ModelClass.HolidayModelClass;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class EventsFragment extends Fragment {
    RecyclerView rv_holiday;
    HolidayAdapter eventAdapter;
    MyViewModels noticeViewModel;
    ArrayList<HolidayModelClass> holidayModelClasses = new ArrayList<>();
    ViewPager viewPager;
    TabLayout tabLayout;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView picname,tv_studentname,sectionid;
    String Student_id, section, Session, JWTToken, SECTIONID, SCHOOLID;
    ProgressDialog progressDialog;
    /**
     * The adapter holds this same list instance, so adding to it followed by notifyDataSetChanged
     * is enough to show new rows.
     */
    ArrayList<CalenderDetail> calenderDetailArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);
        rv_holiday = (RecyclerView) view.findViewById(R.id.rv_holiday);
        SharedPreferences sp = getContext().getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Student_id = sp.getString("STUDENTID", "");
        Log.e("", "students_id::-" + Student_id);
        String imge = sp.getString("IMAGE", "");
        String name = sp.getString("NAME", "");
        section = sp.getString("SECTION", "");
        Session = sp.getString("SESSION", "");
        SCHOOLID=sp.getString("SCHOOLID", "");
        JWTToken = sp.getString("JWTToken", "");
        Log.e("Kestrel","Token present::"+!JWTToken.isEmpty());
        SECTIONID = sp.getString("SECTIONID", "");
        String CLASSNAME = sp.getString("CLASSNAME", "");
        String rollno = sp.getString("STUDENTID", "");

        // When offline neither the adapter nor the view model is set up, so getEventsList must not
        // be called in this branch.
        if(NetworkUtil.isNetworkAvailable(getContext())){
            rv_holiday.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_holiday.setHasFixedSize(true);
            eventAdapter = new HolidayAdapter(view.getContext(), calenderDetailArrayList);
            rv_holiday.setAdapter(eventAdapter);
            // Scoped to this fragment, and it must be assigned before getEventsList, which
            // dereferences it.
            noticeViewModel = ViewModelProviders.of(this).get(MyViewModels.class);
            getEventsList();
        }
        else{
            Utils.T_Short(getContext(), APPConstants.internetMsg);
        }
        return view;
    }

    private void getEventsList() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // each onCreateView registers a new one.
        noticeViewModel.getEventResponseLiveData(SCHOOLID,Session,JWTToken).observe(getViewLifecycleOwner(), responses -> {
            if(responses!=null){
                if(responses.getStatus().equals(APPConstants.SuccessResponse)) {
                    ArrayList<CalenderDetail> calenderDetails = responses.getCalenderDetails();
                    // Nothing here clears the list, so each successful emission adds its items
                    // after those already present, including rows left from an earlier view of the
                    // same fragment instance.
                    calenderDetailArrayList.addAll(calenderDetails);
                    eventAdapter.notifyDataSetChanged();
                }
                else{
                    Utils.T_Short(getContext(), APPConstants.ToastMessage);
                }
            }
            else{
                Utils.T_Short(getContext(), APPConstants.errorTryLater);
            }
        });
    }
}
