/*
 * Null-safe equality: true when both are null, or when o1.equals(o2) holds.
 */
package aee4be0518244410281646abfd479f0c0;

import java.util.Objects;

public class UtilMethods {
    public static boolean checkEquals(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }
}
