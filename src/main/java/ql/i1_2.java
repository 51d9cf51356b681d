/*
 * Final class with no fields, constructors or methods declared.
 */
package ql;

public final class i1_2 {
}
