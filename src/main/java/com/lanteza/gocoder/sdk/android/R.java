package com.lanteza.gocoder.sdk.android;

public final class R {

    private R(){}


    public static final class id {
        public static final int back = 0x7f090095;
        public static final int center = 0x7f0900c3;
        public static final int crop = 0x7f090114;
        public static final int fill = 0x7f09015f;
        public static final int frameSize1280x720 = 0x7f09016f;
        public static final int frameSize1920x1080 = 0x7f090170;
        public static final int frameSize320x240 = 0x7f090171;
        public static final int frameSize3840x2160 = 0x7f090172;
        public static final int frameSize640x480 = 0x7f090173;
        public static final int frameSize960x540 = 0x7f090174;
        public static final int front = 0x7f090175;

        private id() {}
    }


    public static final class styleable {
        public static final int[] WZCameraView = { 0x7f04008e, 0x7f0400b4, 0x7f040188 };

        public static final int WZCameraView_defaultCamera = 0;
        public static final int WZCameraView_frameSizePreset = 1;
        public static final int WZCameraView_scaleMode = 2;

        private styleable() {}
    }

    public static final class attr {
        public static final int defaultCamera = 0x7f04008e;
        public static final int frameSizePreset = 0x7f0400b4;
        public static final int scaleMode = 0x7f040188;
        private attr() {}
    }
}
