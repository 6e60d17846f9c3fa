/*
 * Static access to the Room database singleton for users and chat sessions. The write helpers wrap
 * their argument in Observable.just, subscribe on the RxJava io scheduler and return at once. They
 * do not wait for the database work to finish. The read helpers build an Observable.create that
 * runs its DAO query only when subscribed, emits one value and passes it through RxUtil.io2Main.
 */
package com.lanlelin.music.mvvm;

import com.androidwind.androidquick.util.RxUtil;
import com.lanlelin.music.MyApplication;
import com.lanlelin.music.module.room.AppRoomDatabase;
import com.lanlelin.music.module.room.IMSession;
import com.lanlelin.music.module.room.User;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppRepository {
    private static final String TAG = "AppRepository";

    /**
     * 添加用户
     * @param user
     */
    public static void insertUser(User user) {
        // The write runs later on an io thread; callers cannot observe when it has finished.
        Observable.just(user)
                .subscribeOn(Schedulers.io())
                .subscribe(user1 -> AppRoomDatabase.getInstance(MyApplication.getInstance()).userDao().insertOrUpdate(user));
    }

    /**
     * 获取最近登录用户
     */
    public static Observable<List<User>> queryLastUser() {
        return Observable.create(emitter -> emitter.onNext(AppRoomDatabase.getInstance(MyApplication.getInstance()).userDao().getLoginUser()))
                .compose(RxUtil.io2Main());
    }

    /**
     * 登出
     */
    public static void logout(User u) {
        // Clears the whole user table with deleteAll.
        Observable.just(u)
                .subscribeOn(Schedulers.io())
                .subscribe(user -> AppRoomDatabase.getInstance(MyApplication.getInstance()).userDao().deleteAll());
    }

    /**
     * 添加回话
     */
    public static void insertIMSession(IMSession session) {
        Observable.just(session)
                .subscribeOn(Schedulers.io())
                .subscribe(session1 -> AppRoomDatabase.getInstance(MyApplication.getInstance()).imSessionDao().insertOrUpdate(session));
    }

    /**
     * 获取所有会话
     */
    public static Observable<List<IMSession>> getAllSession() {
        return Observable.create(emitter -> {
            List<IMSession> allSession = AppRoomDatabase.getInstance(MyApplication.getInstance()).imSessionDao().getAllSession();
            // A null list is swapped for an empty one because RxJava 2 rejects null values in
            // onNext.
            if (allSession == null) {
                allSession = new ArrayList<>();
            }
            emitter.onNext(allSession);
        }).compose(RxUtil.io2Main());
    }

    /**
     *
     * 获取指定会话
     */
    public static Observable<IMSession> getSession(String sessionId){
        return Observable.create(emitter -> {
            IMSession session = AppRoomDatabase.getInstance(MyApplication.getInstance()).imSessionDao().getSession(sessionId);
            // A missing session comes back as a new, empty IMSession, so subscribers never receive
            // null and must check its fields to tell whether it was found.
            if (session == null) {
                session = new IMSession();
            }
            emitter.onNext(session);
        }).compose(RxUtil.io2Main());
    }
}
