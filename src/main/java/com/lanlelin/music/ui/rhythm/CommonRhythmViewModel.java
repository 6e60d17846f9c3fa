/*
 * Passes the repository's LiveData and fetch methods through to the activity unchanged and adds no
 * state of its own.
 */
package com.lanlelin.music.ui.rhythm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.List;

public class CommonRhythmViewModel extends BaseViewModel<CommonRhythmRepository> {

	private LiveData<Data<JSONObject>> liveDataList;
	private LiveData<Data<List<JSONObject>>> liveDataCategoryList;
	private LiveData<Data<JSONObject>> liveDataAction;
	
	{
		// Instance initializers run after super(application) returns, so repository must already
		// be set by BaseViewModel's constructor. These fields then point to the repository's own
		// LiveData objects.
		liveDataList = repository.getLiveDataList();
		liveDataCategoryList = repository.getLiveDataCategoryList();
		liveDataAction = repository.getLiveDataAction();
	}

	public CommonRhythmViewModel(@NonNull Application application) {
		super(application);
	}

	public LiveData<Data<JSONObject>> getLiveDataList() {
		return liveDataList;
	}

	public LiveData<Data<List<JSONObject>>> getLiveDataCategoryList() {
		return liveDataCategoryList;
	}

	public LiveData<Data<JSONObject>> getLiveDataAction() {
		return liveDataAction;
	}

	public LiveData<Data<JSONObject>> getMusicList(int page, int pageSize, int categoryId, String keys, int id){
		// Returns the repository's shared list LiveData, not a new one for each call.
		return repository.getMusicList(page, pageSize, categoryId, keys, id);
	}

	public LiveData<Data<List<JSONObject>>> getMusicCategoryList(){
		return repository.getMusicCategoryList();
	}
}
