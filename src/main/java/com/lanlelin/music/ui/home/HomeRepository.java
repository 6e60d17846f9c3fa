/*
 * Home repository that adds nothing to BaseRepository; its constructor only delegates.
 */
package com.lanlelin.music.ui.home;

import com.lanlelin.music.mvvm.BaseRepository;

public class HomeRepository extends BaseRepository {


    public HomeRepository() {
        super();
    }

}
