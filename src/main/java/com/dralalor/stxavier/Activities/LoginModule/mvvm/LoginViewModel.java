/*
 * A thin ViewModel that fixes the platform string "APP" and the "1.18" value for each login call
 * and delegates to a new LoginRepo every time, returning its LiveData unchanged. It keeps no
 * state, so calling a method again starts a new request rather than reusing an earlier result.
 */
package com.dralalor.stxavier.Activities.LoginModule.mvvm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;

public class LoginViewModel extends AndroidViewModel {

    public LoginViewModel(Application application) {
        super(application);
    }

    public LiveData<LoginModel> getLoginToken(String username, String password) {
        LoginRepo loginRepo = new LoginRepo();
        return loginRepo.getLoginToken(username, password,"APP");
    }

    public LiveData<LoginModel> getMainLogin(String appUrl, String appUserName, String appPassword, String appKey) {
        LoginRepo loginRepo = new LoginRepo();
        return loginRepo.getMainLogin(appUrl, appUserName, "1.18", appPassword, "APP", appKey);
    }

    /**
     * The two fixed strings fill the third and fourth parameters of LoginRepo.getLogin, and appKey
     * goes into its last parameter, in that method's declared order.
     */
    public LiveData<LoginModel> getLogin(String appUserName, String appPassword, String appKey) {
        LoginRepo loginRepo = new LoginRepo();
        return loginRepo.getLogin(appUserName, appPassword, "1.18", "APP", appKey);
    }

}
