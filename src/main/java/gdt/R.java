package gdt;

public final class R {
    private R() {}

    public static final class anim {
        public static final int download_confirm_dialog_slide_right_in = 0x7f010030;
        public static final int download_confirm_dialog_slide_up = 0x7f010031;

        private anim() {}
    }

    public static final class drawable {
        public static final int download_confirm_background_confirm = 0x7f0501b0;
        public static final int download_confirm_background_landscape = 0x7f0501b1;
        public static final int download_confirm_background_portrait = 0x7f0501b2;
        public static final int ic_download_confirm_close = 0x7f0501b5;

        private drawable() {}
    }

    public static final class id {
        public static final int download_confirm_close = 0x7f0601f0;
        public static final int download_confirm_confirm = 0x7f0601f1;
        public static final int download_confirm_content = 0x7f0601f2;
        public static final int download_confirm_holder = 0x7f0601f3;
        public static final int download_confirm_progress_bar = 0x7f0601f4;
        public static final int download_confirm_reload_button = 0x7f0601f5;
        public static final int download_confirm_root = 0x7f0601f6;

        private id() {}
    }

    public static final class layout {
        public static final int download_confirm_dialog = 0x7f0800bb;

        private layout() {}
    }

    public static final class style {
        public static final int DownloadConfirmDialogAnimationRight = 0x7f0b00c4;
        public static final int DownloadConfirmDialogAnimationUp = 0x7f0b00c5;
        public static final int DownloadConfirmDialogFullScreen = 0x7f0b00c6;

        private style() {}
    }
}
