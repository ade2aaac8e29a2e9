package com.bribenex.sdk;

public final class R {

    public final static class id {

        public final static int menu_settings = 0x7f0b00f2;

    }

    public final static class dimen {

        public final static int padding_large = 0x7f060002;

        public final static int padding_medium = 0x7f060001;

        public final static int padding_small = 0x7f060000;

    }

    public final static class style {

        public final static int AppTheme = 0x7f080000;

    }

    public final static class menu {

        public final static int activity_splash = 0x7f0c0000;

    }

    public final static class string {

        public final static int app_name = 0x7f070000;

        public final static int hello_world = 0x7f070001;

        public final static int menu_settings = 0x7f070002;

    }
}
