/*
 * Declares an empty public class with no fields or methods.
 */
package info.dalmedor.navvp.WordModel;

public class B {
}
