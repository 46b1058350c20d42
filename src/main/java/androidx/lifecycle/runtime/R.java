package androidx.lifecycle.runtime;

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
}
