// Stand-in for the unserved Matisse image picker (com.zhihu.matisse): where a captured photo is
// stored — public or private storage, the FileProvider authority and the sub-directory.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
