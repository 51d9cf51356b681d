package core;

/** The single "no value" result that the app's callbacks return. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
