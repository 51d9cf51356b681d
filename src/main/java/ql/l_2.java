package ql;

import java.util.Set;

/**
 * Interface with one method, a, that returns a Set of String.
 */
public interface l_2 {
    Set<String> a();
}
