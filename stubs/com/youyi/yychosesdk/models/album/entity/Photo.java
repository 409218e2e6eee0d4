// Stand-in for the vendor library com.youyi.yychosesdk (not served by any registry): one picked photo,
// given as an absolute file path in app storage.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
