package org.fenbelia.studios.cheesechasers.android;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher = 2130903066;
    }

    public static final class string {
        private string() {}
        
        public static int app_id = 2131099648;

        public static int app_name = 2131099649;

        public static int gamehelper_app_misconfigured = 2131099684;

        public static int gamehelper_license_failed = 2131099685;

        public static int gamehelper_sign_in_failed = 2131099686;

        public static int gamehelper_unknown_error = 2131099687;
    }

    public static final class style {
        private style() {}

        public static int GdxTheme = 2131165184;
    }
}
