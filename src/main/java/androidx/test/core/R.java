package androidx.test.core;

public final class R {

    private R() {
        // This class is not publicly instantiable.
    }

    public static final class id {

        private id() {
            // This class is not publicly instantiable.
        }

        public static int view_tree_lifecycle_owner = 0x7f0a035f;
    }

    public static final class style {

        private style() {
            // This class is not publicly instantiable.
        }

        public static int WhiteBackgroundDialogTheme = 0x7f1202d3;
        public static int WhiteBackgroundTheme = 0x7f1202d4;
    }
}
