package net.evmeren.stu;

/**
 * The product's name and version.
 */
public final class Version {

    private static final String PRODUCT_NAME = "STU";
    private static final String DEFAULT_VERSION = "1.0";

    private final Class productClass;

    public Version(final Class c) {
        this.productClass = c;
    }

    public String getProductName() {
        return PRODUCT_NAME;
    }

    /**
     * The implementation version of the class's package, from a jar's manifest; otherwise 1.0.
     *
     * @return the version
     */
    public String getVersionString() {
        final Package p = productClass.getPackage();
        // The package can be null when its loader defines none. The version is null when no
        // manifest gives one, as when run outside a jar.
        final String s = p == null ? null : p.getImplementationVersion();
        return s == null ? DEFAULT_VERSION : s;
    }

}
