/*
 * Contract for any type that exposes a String label through one getter.
 */
package app.core;

public interface Labeled {

	String getLabel();
}
