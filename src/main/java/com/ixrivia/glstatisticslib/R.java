package com.ixrivia.glstatisticslib;

/**
 * Resource identifiers of the statistics library.
 */
public final class R {
    private R() {}

    public static final class id {
        public static final int view_tree_lifecycle_owner = 0x7f07017c;
        private id() {}
    }
    public static final class xml {
        public static final int network_security_config = 0x7f0e0001;

        private xml() {}
    }
}
