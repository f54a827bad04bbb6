/*
 * Holds two selection streams that the home container pushes into and the tab fragments can
 * observe.
 */
package com.calteren.zhicaimall.homepage.bean;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
    /**
     * The home and normal tabs each get their own LiveData. setValue must be called on the main
     * thread, and the getters expose only the read-only LiveData type.
     */
    private final MutableLiveData<Object> selectedHome = new MutableLiveData<>();
    private final MutableLiveData<Object> selectedNormal = new MutableLiveData<>();
    public void selectHome(Object item) {
        selectedHome.setValue(item);
    }
    public void selectNormal(Object item) {
        selectedNormal.setValue(item);
    }
    public LiveData<Object> getSelectedHome() {
        return selectedHome;
    }
    public LiveData<Object> getSelectedNormal() {
        return selectedNormal;
    }
}
