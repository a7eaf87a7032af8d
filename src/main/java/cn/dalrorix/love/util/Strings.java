package cn.dalrorix.love.util;

/**
 * String checks; null and blank text count as empty.
 */
public final class Strings {

    private Strings() {
    }

    public static boolean isEmpty(Object o) {
        return o == null || o.toString().trim().length() == 0;
    }

    public static boolean notEmpty(Object o) {
        return !isEmpty(o);
    }
}
