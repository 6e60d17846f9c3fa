/*
 * Empty repository type that serves as FinderViewModel's BaseRepository type argument.
 */
package com.lanlelin.music.ui.finder;

import com.lanlelin.music.mvvm.BaseRepository;

public class FinderRepository extends BaseRepository {}
