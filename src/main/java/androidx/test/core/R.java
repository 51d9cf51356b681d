package androidx.test.core;

public final class R {
  private R() {}

  public static final class id_2 {
    private id_2() {}

    public static final int view_tree_lifecycle_owner = 2131428853;
  }

  public static final class style {
    private style() {}
    public static final int WhiteBackgroundDialogTheme = 2132083648;
    public static final int WhiteBackgroundTheme = 2132083649;
  }
}
