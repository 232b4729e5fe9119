// Stand-in for com.guoxiaoxing.phoenix.core.model.MimeType: the kinds of media the picker offers.
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {

    private MimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
