/*
 * Empty base type that bounds the repository type in BaseViewModel.
 */
package com.lanlelin.music.mvvm;

public class BaseRepository {
    private final String TAG = "BaseRepository";

    public BaseRepository() {
    }
}
