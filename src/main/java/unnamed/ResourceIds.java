/*
 * Holds a single fixed int constant, exposed as a public static field.
 */
package unnamed;

public final class ResourceIds{
    public static final int resId = 2131099674;
}
