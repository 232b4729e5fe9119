// Stand-in for com.guoxiaoxing.phoenix.core.model.MediaEntity: one picked image, a file on the device.
package com.guoxiaoxing.phoenix.core.model;

public class MediaEntity {

    private final String localPath;

    public MediaEntity(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }
}
